/*
 * Holds a news article's detail: text, author, like and collect state, share data, attached media,
 * and the linked shops and products. SYSAttachs.type() turns each attachment's MIME-style FileType
 * into one of the TYPE_ constants declared on the outer class. MerchantShopsOrProducts serves both
 * linked lists, and its getItemType lets one adapter draw a shop row or a product row by testing
 * storeName.
 */
package com.telderel.artizstudio.model.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import org.jsoup.helper.StringUtil;

/**
 * 资讯详情
 */

public class NewsDetailsEntity implements Serializable{

    public String title;
    public String remarks;
    public String adminName;
    public String adminImage;
    public boolean isGive;
    public boolean isCollec;
    public int giveNum;
    public String shareUrl;
    /**
     * Has no annotation, so the JSON key must be exactly "sYSAttachs".
     */
    public List<SYSAttachs> sYSAttachs;
    public String shareCover;
    /**
     * merchantShops and products share one element type; getItemType decides each row's layout.
     */
    public List<MerchantShopsOrProducts> merchantShops;
    public List<MerchantShopsOrProducts> products;
    @SerializedName("ID")
    public String id;
    public String createTime;

    /**
     * These are the values type() returns. Callers compare against them rather than against the
     * raw FileType.
     */
    public static final int TYPE_GIF = 0;
    public static final int TYPE_PIC = 1;
    public static final int TYPE_VIDEO = 2;


    public class SYSAttachs implements Serializable {

        @SerializedName("ID")
        public String id;
        public String BindTableID;
        public String BindTableName;
        public String FileName;
        public String FilePath;
        public String FileType;
        public String CustomType;

        /**
         * FileType must be non-null, since startsWith is called on it directly.
         */
        public int type(){
            // The checks run on prefixes in order: "video/mp4" gives TYPE_VIDEO and "image/gif"
            // gives TYPE_GIF. Any other value, such as "image/png", falls through to TYPE_PIC.
            if (FileType.startsWith("video")){
                return TYPE_VIDEO;
            }else if (FileType.startsWith("image/gif")){
                return TYPE_GIF;
            }else {
                return TYPE_PIC;
            }
        }

    }


    /**
     * One class carries both shop and product fields, so a single mixed list can hold both.
     */
    public class MerchantShopsOrProducts implements MultiItemEntity, Serializable {

        public static final int STORE   = 0;
        public static final int PRODUCT = 1;

        @SerializedName("ID")
        public String id;
        public String sequence;
        public String merchantID;
        public String productTypeID;
        public String storeName;
        public String storeStyle;
        public String popularWord;
        public String minPrice;
        public String company;
        public String tag;
        public String merchantShopID;
        public String productNum;
        public String mobile;
        public String phone;
        public String address;
        public String remarks;
        public String content;
        /**
         * A single String here, while NoteDetailsEntity's matching class keeps contentImg as a
         * list.
         */
        public String contentImg;
        public boolean isUpper;
        public boolean isTop;
        public boolean isRecommend;
        public String browseNum;
        public String giveNum;
        public String collecNum;
        public String shoppingType;
        public String shoppingTypeValue;
        public String jumpType;
        public String name;
        public String price;
        public String originalPrice;
        public String integral;
        public String picture;
        public String pictureRemarks;
        public String link;
        public String productTypeName;
        public String productTypeCode;
        public String setMealPicture;
        public String shopPictrue;
        public String coverPicture;
        public String adminName;
        public String adminID;
        public String currencyCode;
        public boolean isCollec;

        @Override
        public int getItemType() {
            // A null, empty or whitespace-only storeName marks the row as a product; any other
            // value makes it a store.
            if (StringUtil.isBlank(storeName)) {
                return PRODUCT;
            }else {
                return STORE;
            }
        }
    }
}
