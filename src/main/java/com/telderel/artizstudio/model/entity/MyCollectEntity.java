/*
 * Holds one favourite of any kind in a single flat record: shared news-style fields, then store
 * fields, then product fields, as the group comments mark. Fields that do not apply to an entry's
 * kind are simply left null or zero.
 */
package com.telderel.artizstudio.model.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 我的收藏
 */

public class MyCollectEntity implements Serializable{

    @SerializedName("ID")
    public String id;
    public String createTime;
    public String title;
    public String picture;
    public String url;
    public String adminName;
    public String adminImage;
    /**
     * giveNum is an int while collecNum below is a String, so the two counters are read
     * differently.
     */
    public int giveNum;
    public String collecNum;
    public String newsTypeName;
    public String newsTypeID;
    public String coverHigh;
    public String coverWide;
    public String jumpType;
    public String jumpTypeID;
    /**
     * Whether the current user has liked this entry.
     */
    public boolean isGive;

    //商家店铺
    public String storeName;
    public String storeStyle;
    public String company;
    public String minPrice;
    public String shopPictrue;

    //产品
    public String name;
    public String coverPicture;
    public String price;
    public String shoppingTypeValue;
}
