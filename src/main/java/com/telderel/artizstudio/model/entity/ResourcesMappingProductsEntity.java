/*
 * Product mapped to a resource, with productID, jumpType, link, pictures, price, remarks and
 * customType, all Strings; Name keeps its capital letter.
 */
package com.telderel.artizstudio.model.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ResourcesMappingProductsEntity implements Serializable {
    @SerializedName("ID")
    public String id;
    public String productID;
    public String jumpType;
    public String link;
    public String Name;
    public String picture;
    public String coverPicture;
    public String price;
    public String remarks;
    public String customType;
}
