/*
 * Holds one coupon offered after payment: its value and conditions, its valid period, whether it
 * has been received, and the shop and jump target it belongs to.
 */
package com.telderel.artizstudio.model.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 支付订单获取优惠券
 */
public class PaySucccessCoupons implements Serializable {

    @SerializedName("ID")
    public String id;
    public String name;
    /*price*/
    public String money;
    public String code;
    //使用条件（满*元以上）
    public String orderAmountLower;
    /**
     * The start and end of the coupon's valid period, kept as Strings.
     */
    public String useStarttime;
    public String useEndtime;
    public String remarks;
    public String shareUrl;
    public String storeStyle;
    public String coverPicture;
    /**
     * Whether the current user has already received this coupon.
     */
    public boolean isReceive;
    public String storeID;
    /**
     * Goes with jumpTypeID and decides where tapping the coupon leads.
     */
    public String jumpType;
    public String jumpTypeID;
    //店铺名称
    public String storeName;
}
