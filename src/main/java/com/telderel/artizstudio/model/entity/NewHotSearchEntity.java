/*
 * Holds one hot-search keyword with its id.
 */
package com.telderel.artizstudio.model.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 新版热搜
 */
public class NewHotSearchEntity implements Serializable{

    @SerializedName("ID")
    public String id;
    public String name;
}
