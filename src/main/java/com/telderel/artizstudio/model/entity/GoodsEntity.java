/*
 * Describes one product with its price, images, counters and display flags as public fields. It
 * has no logic of its own; the annotations map the upper-case JSON keys ID and ContentImg onto
 * goodsId and pictures.
 */
package com.telderel.artizstudio.model.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class GoodsEntity implements Serializable {

	/**
	 * 商品ID
	 */
	@SerializedName("ID")
	public long goodsId;
	public String name;
	public double price;
	public String content;
	/**
	 * Mapped from the ContentImg key, so the field name does not match the JSON name.
	 */
	@SerializedName("ContentImg")
	public List<String> pictures;
	public int buyNum;
	public String shareUrl;
	public String shareCover;
	public boolean isCollec;
	public int collecNum;
	/**
	 * Held beside price as a second double; the class does not compare or derive one from the
	 * other.
	 */
	public double originalPrice;
	public boolean isChoice;
	public boolean isRecommend;
	public int productNum;
	public long productTypeID;
	public String productTypeName;
	public int merchantShopID;
	public String mobile;
	public int giveNum;
	public int browseNum;
	public String picture;
	public int orderStyle;
	public int currencyCode;
	public String menuPicture;
	public long merchantID;
	public String coverPicture;
	public String link;
	/**
	 * Typed int here, while ExampleEntity keeps its jumpType as a String.
	 */
	public int jumpType;
	public String setMealPicture;
	public String remarks;
	public String popularWord;
	public String displayType;
	public int distributionType;
	public boolean isUpper;
	public boolean isTop;

	/**
	 * 商品类别编码
	 */
	public String productTypeCode;
}
