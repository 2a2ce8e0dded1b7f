/*
 * Welcome-screen item with a picture, link and title. The jump fields tell where a tap leads; per
 * the field notes, merchantShopID is required when jumpType is 2.
 */
package com.telderel.artizstudio.model.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class WelcomeEntity implements Serializable {
    @SerializedName("ID")
    public String id;
    public String picture;
    public String link;
    public String title;
    public String jumpType;//跳转类型：1=平台（跳转平台商品），2=店铺（跳转商铺）,3=网红(跳转网红已发布商品)
    public String jumpTypeID;//跳转类型ID
    public String merchantShopID;//商家ID跳转类型为2时必传
    public int productJumpType;//渠道id号跳转(单跳转链接)
}
