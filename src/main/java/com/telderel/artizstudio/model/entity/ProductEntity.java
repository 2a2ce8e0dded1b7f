/*
 * Product card with an int id read from the JSON key ID.
 */
package com.telderel.artizstudio.model.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ProductEntity implements Serializable{

    @SerializedName("ID")
    public int pId;
    public String title;
    public String coverPicture;
    public String subTitle;
    public String picture;
    public String popularWord;
    public int jumpType;

    /**
     * True only when jumpType is 2, so jumpType 1 gives false.
     */
    public boolean isWeddingStore() {
        return jumpType == 2;
    }
}
