/*
 * Describes one case or package item for a list that mixes content cards with a "more" entry. The
 * list picks the card kind through the MultiItemEntity contract, based only on whether the item
 * has a positive id.
 */
package com.telderel.artizstudio.model.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ExampleEntity implements Serializable, MultiItemEntity {

	public static final int ITEM_MORE = 0;
	public static final int ITEM_CONTENT = 1;
	@SerializedName("ID")
	public int eid;// 案例id
	public String title;// 方案标题
	public String subheading;// 方案副标题
	@SerializedName("ContentImg")
	public List<String> pictures;
	// 方案封面
	public String picture;
	@SerializedName("latestPrice")
	public double price;
	public double originalPrice;
	public String jumpUrl;
	/**
	 * 套餐类型
	 */
	public int productTypeID;
	public int merchantShopID;
	public String mobile;
	public String productTypeName;
	public String jumpType;
	public String popularWord;

	/**
	 * An id of 7 gives ITEM_CONTENT; an id of 0, which is also the default when none was set, or
	 * any negative id gives ITEM_MORE.
	 */
	@Override
	public int getItemType() {
		return  (eid > 0) ? ITEM_CONTENT : ITEM_MORE;
	}
}
