/*
 * Coupon type with a name and an icon; id comes from the JSON key ID.
 */
package com.telderel.artizstudio.model.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 优惠券类型
 */

public class CouponTypeEntity implements Serializable {


    @SerializedName("ID")
    public String id;
    public String typeName;
    public String icon;

}
