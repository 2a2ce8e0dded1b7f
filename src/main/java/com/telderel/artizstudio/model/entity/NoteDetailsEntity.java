/*
 * Holds a note's full detail for its detail screen: text, video, topic, author, counters, the
 * current user's collect, like and follow flags, attachments, and linked shops and products. The
 * nested MerchantShopsOrProducts serves both linked lists. Its getItemType tests storeName to tell
 * a list adapter whether each row is a shop or a product.
 */
package com.telderel.artizstudio.model.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import org.jsoup.helper.StringUtil;

public class NoteDetailsEntity implements Serializable {

    @SerializedName("ID")
    public String id;
    public String title;
    public String remarks;
    public String shareUrl;
    public String shareCover;
    public String videoUrl;
    public String topicName;
    public String topicID;
    public String createTime;
    public String adminName;
    public String adminID;
    public String adminImage;
    /**
     * The counters are ints, so Gson needs numeric JSON values for them.
     */
    public int commentNum;
    public int giveNum;
    public int collecNum;
    public int noteType;
    //是否收藏
    public boolean isCollec;
    //是否点赞
    public boolean isGive;
    //是否关注
    public boolean isFollow;
    /**
     * Has no annotation, so the JSON key must be exactly "sYSAttachs".
     */
    public List<SysAttachsEntity> sYSAttachs;
    public List<MerchantShopsOrProducts> merchantShops;
    public List<MerchantShopsOrProducts> products;

    /**
     * These outer constants have the same values as the ones inside MerchantShopsOrProducts, so
     * comparing against either gives the same result.
     */
    public static final int STORE   = 0;
    public static final int PRODUCT = 1;

    /**
     * Shop and product fields live in one class so a single adapter list can mix both kinds.
     */
    public class MerchantShopsOrProducts implements MultiItemEntity {

        public static final int STORE   = 0;
        public static final int PRODUCT = 1;

        @SerializedName("ID")
        public String id;
        public String storeName;
        public String company;
        public String popularWord;//关键词
        public String remarks;
        public String content;
        public String minPrice;//最低标价

        public String shoppingType;
        public String shoppingTypeValue;
        public String jumpType;
        public String merchantShopID;
        public String productNum;
        public boolean isCollec;
        public String shopPictrue;

        //下面属性用于标准数据
        public String merchantID;
        public String productTypeID;
        public String sequence;
        public String storeStyle;
        public String tag;
        public String mobile;
        public String phone;
        public String address;
        public boolean isUpper;
        public boolean isTop;
        public boolean isRecommend;
        public String browseNum;
        public String giveNum;
        public String collecNum;
        public String name;
        public String price;
        public String originalPrice;
        public String integral;
        public String picture;
        public String pictureRemarks;
        public String link;
        /**
         * A list of image URLs here, unlike the single String in NewsDetailsEntity.
         */
        public List<String> contentImg;
        public String adminName;
        public String adminID;
        public String coverPicture;
        public String currencyCode;
        public String productTypeName;
        public String productTypeCode;
        public String setMealPicture;
        public String shareUrl;
        public String shareCover;
        public String distributionType;
        public String orderStyle;
        public String frontMoney;
        public String discount;


        @Override
        public int getItemType() {
            // A blank storeName (null, empty or whitespace) marks a product row; any non-blank
            // name marks a store row.
            if (StringUtil.isBlank(storeName)) {
                return PRODUCT;
            }else {
                return STORE;
            }
        }
    }

}
