/*
 * One product offered for points, with an isHot flag, and price and deduIntegral kept as Strings;
 * id is read from the JSON key ID.
 */
package com.telderel.artizstudio.model.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PointsOrderProductsEntity implements Serializable {

    @SerializedName("ID")
    public String id;
    public boolean isHot;
    public String productUrl;
    public String storeName;//商品名称
    public String image;//图片
    public String deduIntegral;
    public String price;

}
