/*
 * Holds one merchant shop's detail record, filled by Gson with the JSON key "ID" mapped to id and
 * other keys matched by name.
 */
package com.telderel.artizstudio.model.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 商家详情
 */

public class MerchantShopDetailsEntity implements Serializable{

    @SerializedName("ID")
    public String id;
    public String storeName;
    public String company;
    public String popularWord;
    public String address;
    public String remarks;
    public String shopPictrue;
    public String mobile;
    public String phone;
    public String content;
    /**
     * A list of image URLs shown with the content, unlike the single shopPictrue string.
     */
    public List<String> contentImg;
    public String minPrice;
    public String name;
    public String merchantID;
    public String storeStyle;
}
