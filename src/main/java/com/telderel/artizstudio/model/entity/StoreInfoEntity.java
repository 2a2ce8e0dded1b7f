/*
 * Store entry holding contact details, address, coordinates and city, display texts, a storeStyle,
 * an isJump flag and a distance. The coordinates and distance are Strings, so they must be parsed
 * before any calculation.
 */
package com.telderel.artizstudio.model.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class StoreInfoEntity implements Serializable {

    @SerializedName("ID")
    public String id;
    public String phone;
    public String address;
    public String latitude;
    public String longitude;
    public String name;
    public String storeName;
    public String popularWord;
    public String remarks;
    public String coverPicture;
    public String cityID;
    public String cityName;
    public String shopPictrue;
    public String storeStyle;

    public boolean isJump;
    public String tag;
    public String subheading;
    public String businessHours;
    public String distance;

    public String brand;
    public String mobile;
}
