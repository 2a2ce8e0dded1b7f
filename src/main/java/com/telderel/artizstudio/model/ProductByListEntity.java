/*
 * Product row from a list response. Every field is a plain String, so numeric fields such as
 * market_price, sell_price, stock_quantity and click need parsing by callers. It also names the
 * owning store with its phone and address.
 */
package com.telderel.artizstudio.model;

import java.io.Serializable;

public class ProductByListEntity implements Serializable {

    public String id;
    public String site_id;
    public String channel_id;
    public String category_id;
    public String brand_id;
    public String title;
    public String sub_title;
    public String img_url;
    /**
     * Here imgbody is a single String, unlike WeddingHallEntity, which declares the same field as
     * a list.
     */
    public String imgbody;
    public String goods_no;
    public String market_price;
    public String sell_price;
    public String stock_quantity;
    public String point;
    public String click;
    public String like_count;
    public String content;
    public String zhaiyao;
    public String link_url;
    public String is_top;
    public String is_hot;
    public String is_sys;
    public String status;
    public String sort_id;
    public String add_time;
    public String update_time;
    public String user_name;
    public String tags;
    public String is_msg;
    public String is_slide;
    public String is_red;
    public String call_index;
    public String seo_title;
    public String seo_keywords;
    public String seo_description;
    public String img_url2;
    public String discount;
    public String BusinessType;
    public String storeId;
    public String store;
    public String StorePhone;
    public String StoreAddress;
}
