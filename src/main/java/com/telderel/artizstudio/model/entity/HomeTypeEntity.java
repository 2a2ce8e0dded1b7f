/*
 * Describes one product type with its parent, display switches, address, order and icon, all held
 * as strings; it has no logic, so flags and order are not parsed here.
 */
package com.telderel.artizstudio.model.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class HomeTypeEntity implements Serializable {

    @SerializedName("ID")
    public String id;
    public String parentID;
    public String typeName;
    public String isShow;
    public String isHomeShow;
    public String url;
    public String urlType;
    public String sequence;
    public String icon;
    public String code;
    public String remarks;

}
