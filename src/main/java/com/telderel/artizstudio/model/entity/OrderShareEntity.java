/*
 * Holds one shared order post: title, content and images, author, counters, the current user's
 * like and collect state, cover size, jump target and share data.
 */
package com.telderel.artizstudio.model.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class OrderShareEntity implements Serializable {

    @SerializedName("ID")
    public String id;
    public String title;
    public String subheading;
    public String picture;
    public String content;
    public String remarks;
    public List<String> contentImg;
    public String adminName;
    public String adminImage;
    /**
     * Counters here are ints, so Gson needs numeric values for them.
     */
    public int collecNum;
    public int browseNum;
    public String jumpType;
    public String productID;
    public String jumpTypeID;
    public int giveNum;
    public boolean isGive;
    public boolean isCollec;
    public int signUpNum;
    /**
     * Cover height and width are ints here, while NewSearchNewsEntity keeps them as Strings.
     */
    public int coverHigh;
    public int coverWide;
    public String storeStyle;
    /**
     * Goes with url below.
     */
    public String urlType;
    public String url;
    public String shareUrl;
    public String shareCover;
    public String cover;
    public String newsTypeID;
    public String newsTypeName;
}
