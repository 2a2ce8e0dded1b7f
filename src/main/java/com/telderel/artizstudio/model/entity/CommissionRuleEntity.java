/*
 * Same fields as CommissionCenterInviteEntity: picture, title, link, jump settings, proportion,
 * and int width and height, with id from the JSON key ID.
 */
package com.telderel.artizstudio.model.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CommissionRuleEntity implements Serializable {

    @SerializedName("ID")
    public String id;
    public String title;
    public String picture;
    public String jumpType;
    public String link;
    public String merchantShopID;
    public String jumpTypeID;
    public String storeStyle;
    public String proportion;
    public int width;
    public int height;

}
