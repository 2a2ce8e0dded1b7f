/*
 * Holds one shop hit from the search, with its location and coupon text.
 */
package com.telderel.artizstudio.model.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 新搜索商家
 */

public class NewSearchStoreEntity implements Serializable{


    @SerializedName("ID")
    public String id;
    public String storeName;
    public String company;
    public String popularWord;
    public String remarks;
    public String minPrice;
    public String provinceName;
    public String cityName;
    public String address;
    public String storeStyle;
    /**
     * Free text describing the shop's coupons.
     */
    public String couponRemarks;
    public String coverPicture;

    /**
     * Coordinates come as Strings and must be parsed before any distance or map use.
     */
    public String longitude;
    public String latitude;
}
