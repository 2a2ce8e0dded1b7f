/*
 * Content of a note to publish: its type and title, a linked topic, store and product (each as an
 * ID and name pair), a location given as address, latitude, longitude, position and city, and the
 * attached media in sYSAttachs. The coordinates are Strings.
 */
package com.telderel.artizstudio.model.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class PublishContentEntity implements Serializable{

    @SerializedName("ID")
    public String id;
    public String noteType;
    public String title;//标题
    public String topicID;
    public String topicName;
    public String storeID;//关联商家店铺
    public String storeName;
    public String productID;//关联商品
    public String productName;
    public String address;
    public String latitude;
    public String longitude;
    public String position;
    public String remarks;
    public String cityID;
    public String cityName;

    public List<SysAttachsEntity> sYSAttachs;
}
