/*
 * Holds one keyword with a string id, with no logic of its own.
 */
package com.telderel.artizstudio.model.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class HotSearchEntity implements Serializable {
    @SerializedName("ID")
    public String id;
    public String keyWord;
}
