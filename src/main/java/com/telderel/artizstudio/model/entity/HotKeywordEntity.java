/*
 * Holds one keyword with its integer id and use count, with no logic of its own.
 */
package com.telderel.artizstudio.model.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class HotKeywordEntity implements Serializable {

    @SerializedName("ID")
    public int id;
    public String keyWord;
    public int count;
}
