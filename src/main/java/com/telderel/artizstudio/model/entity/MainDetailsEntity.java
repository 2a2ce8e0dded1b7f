/*
 * Holds a detail page's title, cover and remarks with two lists of merged entries, and each list
 * decides its own row kind.
 */
package com.telderel.artizstudio.model.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class MainDetailsEntity implements Serializable {
    @SerializedName("ID")
    public String id;
    public String title;
    public String cover;
    public String remarks;
    /**
     * Both lists use HomeDetailsMergeEntity, whose getItemType decides each entry's row kind.
     */
    public List<HomeDetailsMergeEntity> resourcesMappingProducts;
    public List<HomeDetailsMergeEntity> sYSAttachs;
}
