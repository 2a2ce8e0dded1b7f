/*
 * Describes one entry of a detail screen that can be either a media attachment or a product, and
 * the list adapter picks the row kind through the MultiItemEntity contract. An entry with a
 * non-blank bindTableID is treated as media; otherwise it is treated as products, and productsList
 * holds entries of this same type.
 */
package com.telderel.artizstudio.model.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class HomeDetailsMergeEntity implements Serializable, MultiItemEntity {

    public static final int IMG_VIDEO = 1;
    public static final int PRODUCTS = 2;
	@SerializedName("ID")
	public String id;
	public String bindTableID;
	public String bindTableName;
	public int customType;
	public String filePath;
	public String fileName;
	public String fileType;
	public String remarks;
	public String videoCover;
	public String productID;
	public String name;
	public String picture;
	public String coverPicture;
	public String link;
	public int width;
	public int height;
	public String price;
	public String jumpType;
	/**
	 * Nested entries of this same type; the class does not limit how deep they go.
	 */
	public List<HomeDetailsMergeEntity> productsList;

	/**
	 * Uses StringUtils.isBlank, so null, an empty string or whitespace such as "  " all give
	 * PRODUCTS, while any other text gives IMG_VIDEO.
	 */
	@Override
    public int getItemType() {
        return StringUtils.isBlank(bindTableID) ? PRODUCTS : IMG_VIDEO;
    }
}
