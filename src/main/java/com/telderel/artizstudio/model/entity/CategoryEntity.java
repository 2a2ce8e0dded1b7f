/*
 * Category entry whose JSON keys ID and TypeName fill categoryId and title. It also holds display
 * style, icon, code, URL, parentID, sequence and an isStore flag.
 */
package com.telderel.artizstudio.model.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CategoryEntity implements Serializable {

    @SerializedName("ID")
    public int categoryId;
    @SerializedName("TypeName")
    public String title;
    public String displayStyle;
    public String icon;
    public String code;
    public String url;
    public String urlType;
    public int parentID;
    public int sequence;
    public String remarks;
    public boolean isStore;

}
