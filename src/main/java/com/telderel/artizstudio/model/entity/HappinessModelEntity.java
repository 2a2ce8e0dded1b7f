/*
 * Describes one tag with its class, name and code as public strings, with no logic of its own.
 */
package com.telderel.artizstudio.model.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class HappinessModelEntity implements Serializable {

    public String tagClass;
    public String tagClassID;
    public String tagName;
    public String tagCode;
    @SerializedName("ID")
    public String id;
}
