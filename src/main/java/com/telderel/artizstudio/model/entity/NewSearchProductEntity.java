/*
 * Holds one product hit from the search; "ID" maps to id and the other fields match by name.
 */
package com.telderel.artizstudio.model.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 新搜索产品
 */

public class NewSearchProductEntity implements Serializable{

    @SerializedName("ID")
    public String id;
    public String picture;
    public String coverPicture;
    public String name;
    public String price;
    /**
     * Prices and points are Strings and are shown as given.
     */
    public String originalPrice;
    public String integral;
    public String shoppingType;
    public String shoppingTypeValue;
}
