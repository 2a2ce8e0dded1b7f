/*
 * Gson-mapped record for one product in the home choice list, with merchant and shop ids, jump
 * settings, pictures, prices and counters. The JSON key ID maps to id. Every field is a String, so
 * numbers such as price, originalPrice and browseNum must be parsed by callers.
 */
package com.telderel.artizstudio.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class HomeChoiceEntity implements Serializable {

    @SerializedName("ID")
    public String id;
    public String productTypeID;
    public String merchantID;
    public String merchantShopID;
    public String jumpType;
    public String picture;
    public String pictureRemarks;
    public String link;
    public String popularWord;
    public String price;
    public String originalPrice;
    public String isUpper;
    public String isRecommend;
    public String isTop;
    public String browseNum;
    public String giveNum;
    public String collecNum;
    public String currencyCode;
    public String sequence;
    public String remarks;
    public String adminID;
    public String adminName;
    public String name;
    public String content;
    public String productTypeCode;
    public String productTypeName;
    public String productNum;

}
