/*
 * Spending category tag with code, name, icon and class; the JSON key ID fills id.
 */
package com.telderel.artizstudio.model.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AccountOutTypeEntity implements Serializable {

    @SerializedName("ID")
    public String id;
    public String tagCode;
    public String tagName;
    public String icon;
    public String tagClassID;
    public String tagClass;

}
