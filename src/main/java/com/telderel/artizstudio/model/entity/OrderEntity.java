/*
 * Holds one row of the order list: shop, amounts, state, payment time and second-order flag.
 */
package com.telderel.artizstudio.model.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 订单
 */
public class OrderEntity implements Serializable{

    @SerializedName("ID")
    public String id;
    /**
     * 店铺id
     */
    public String storeId;
    public String storeStyle;
    public String storeName;
    public String orderAmount;
    /**
     * A String code; OrderDetailsEntity reads the same kind of field as "1", "3" and "6".
     */
    public String orderState;
    public String orderNum;
    public String remarks;
    public String productNum;
    public String shopPictrue;
    public String mobile;
    public String payTime;
    /**
     * Paired with the three amount fields below, which are also Strings.
     */
    public boolean isSecondOrder;
    public String alreadyPayAmount;
    public String stayPayAmount;
    public String payAmount;
}
