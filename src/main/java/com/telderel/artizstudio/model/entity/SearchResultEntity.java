/*
 * Search result with product fields (name, remarks, productID, word, cover) and shop fields
 * (company, storeStyle, shop ID, city, province, coordinates, minPrice, couponRemarks). All are
 * Strings, so minPrice and the coordinates need parsing before use.
 */
package com.telderel.artizstudio.model.entity;

import java.io.Serializable;

public class SearchResultEntity implements Serializable {
    public String name;
    public String remarks;
    public String productID;
    public String word;
    public String coverPicture;

    public String company;
    public String storeStyle;
    public String merchantShopID;
    public String cityName;
    public String minPrice;
    public String provinceName;
    public String longitude;
    public String latitude;
    public String couponRemarks;
}
