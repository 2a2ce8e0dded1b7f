/*
 * Coupon record with type, validity times, jump target and usage text. fullMoney is a double, but
 * money stays a String and must be parsed before any arithmetic.
 */
package com.telderel.artizstudio.model.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CouponEntity implements Serializable {

    @SerializedName("ID")
    public String id;
    public String couponID;
    public String couponTypeID;
    public String name;
    public double fullMoney;
    public String endTime;
    public String remarks;
    public String coverPicture;
    public int jumpType;
    public int jumpTypeID;
    public String merchantShopID;
    public String code;
    public int storeStyle;
    public String beginTime;
    public int status;// 是否可以使用状态 0否 1是
    public String money;// 优惠金额
    public String usageMode;// 优惠券使用规则
    public boolean show;// 标记是否选中

}
