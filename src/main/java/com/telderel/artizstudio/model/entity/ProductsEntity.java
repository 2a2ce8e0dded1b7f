/*
 * Product list item whose prices stay Strings; unlike ProductEntity, its id is a String and it has
 * no jumpType helper.
 */
package com.telderel.artizstudio.model.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ProductsEntity implements Serializable{

    @SerializedName("ID")
    public String id;
    public String coverPicture;
    public String name;
    public String picture;
    public String originalPrice;
    public String price;
    public int jumpType;
}
