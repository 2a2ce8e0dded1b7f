/*
 * One merchant shop address, with province, city, String coordinates and consultation time; the
 * key ID fills id.
 */
package com.telderel.artizstudio.model.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class StoreAddressEntity implements Serializable{

    @SerializedName("ID")
    public String id;
    public String merchantShopID;
    public String merchantShopName;
    public String provinceName;
    public String cityName;
    public String longitude;
    public String latitude;
    public String address;
    public String consultationTime;
}
