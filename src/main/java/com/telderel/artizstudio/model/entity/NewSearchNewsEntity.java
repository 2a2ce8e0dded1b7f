/*
 * Holds one news hit from the search; "ID" maps to id and the other keys match by name.
 */
package com.telderel.artizstudio.model.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 新搜索资讯
 */

public class NewSearchNewsEntity implements Serializable{

    @SerializedName("ID")
    public String id;
    public String title;
    public String picture;
    public String url;
    public String adminName;
    public String adminImage;
    public String shareUrl;
    public String shareCover;
    /**
     * Counts and cover sizes are Strings here, so they must be parsed before use as numbers.
     */
    public String giveNum;
    public String newsTypeID;
    public String coverHigh;
    public String coverWide;
    public String jumpType;
    public String jumpTypeID;
    public String storeStyle;
    public String urlType;
    /**
     * Whether the current user has liked this item.
     */
    public boolean isGive;
}
