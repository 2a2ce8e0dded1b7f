/*
 * Video entry with URL, title, cover and author. giveNum is an int while collecNum is a String,
 * and isGive and isCollec are flags. id comes from the JSON key ID.
 */
package com.telderel.artizstudio.model.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AliVideoEntity implements Serializable {

    @SerializedName("ID")
    public String id;
    public String videoUrl;
    public String title;
    public String remarks;
    public String cover;
    public int giveNum;
    public String collecNum;
    public String adminImage;
    public String adminName;
    public String newsVideoType;
    public boolean isGive;
    public String merchantShopID;
    public boolean isCollec;
    public String storeStyle;

}
