/*
 * Advert exposed through the BannerEntity interface: getUrl returns picture, and isVideo is always
 * false.
 */
package com.telderel.artizstudio.model.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AdvertisementEntity implements BannerEntity, Serializable {

    @SerializedName("ID")
    public String id;
    /**
     * merchantShopID and jumpTypeID are longs here, so the JSON must give numbers for them.
     */
    public long merchantShopID;
    public String picture;
    public int productJumpType;
    public int jumpType;
    public String link;
    public long jumpTypeID;
    public String title;

    @Override
    public String getUrl() {
        return this.picture;
    }

    @Override
    public boolean isVideo() {
        return false;
    }
}
