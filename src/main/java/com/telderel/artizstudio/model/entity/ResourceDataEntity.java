/*
 * Splits one resource response into two ResourceEntity lists, read from the JSON keys Commons and
 * Attachs.
 */
package com.telderel.artizstudio.model.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ResourceDataEntity implements Serializable {

    @SerializedName("Commons")
    public List<ResourceEntity> mustProducts;
    @SerializedName("Attachs")
    public List<ResourceEntity> attachProducts;
}
