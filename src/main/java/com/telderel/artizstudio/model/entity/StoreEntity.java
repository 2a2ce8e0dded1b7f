/*
 * Shop profile: identity, descriptions, content pictures read from ContentImg, contact details, an
 * isCollec flag, a minimum price read from MinPrice as a double, and a banquet type with its
 * numeric value.
 */
package com.telderel.artizstudio.model.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class StoreEntity implements Serializable {

    @SerializedName("ID")
    public int storeId;
    public String shopPictrue;
    public String storeName;
    public String popularWord;
    public String remarks;
    public String name;
    public String content;
    @SerializedName("ContentImg")
    public List<String> pictures;

    @SerializedName("Company")
    public String unit="";
    public String mobile;
    public String address;
    public String phone;
    public boolean isCollec;

    @SerializedName("MinPrice")
    public double price;

    public int merchantID;
    public int orderStyle;
    public String publicMerchantID;

    // 宴会类型
    public String banquetType;
    public int banquetTypeValue;

    public String getUnit() {
        // A null, empty or whitespace-only unit gives an empty suffix; otherwise unit "table"
        // gives " / table".
        return StringUtils.isBlank(unit)?"":" / "+unit;
    }
}
