/*
 * Holds the home-page response: Gson fills the public fields from JSON, and each nested type maps
 * one block of that JSON (customer-service links, design tiles, new photography series, carousel
 * slides). Two of the nested types also feed list and banner widgets. NewPhotographys tells a list
 * adapter whether a row is a series or a "more" entry. RotationCharts hands its Picture to XBanner
 * as the image to show.
 */
package com.telderel.artizstudio.model.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;
import com.stx.xhb.xbanner.entity.SimpleBannerInfo;

import java.io.Serializable;
import java.util.List;

import org.jsoup.helper.StringUtil;

/**
 * 首页
 */

public class MainEntity implements Serializable{

    /**
     * Per-city customer-service chat links, with DefaultChatLink for a city that has no entry of
     * its own.
     */
    public CustomerServiceCityEntity customerServiceCity;
    public List<HomeColumnsEntity> homeColumns;
    public MainAdvertEntity mainAdvert;
    public MainAdvertEntity mainAdvertOne;
    public MainAdvertEntity mainAdvertTwo;
    /**
     * Each design tile carries its own size, jump target and attached products and files.
     */
    public List<MainDesigns> mainDesigns;
    public List<NewPhotographys> newPhotographys;
    public List<RotationCharts> rotationCharts;

    public class CustomerServiceCityEntity implements Serializable{

        public List<CustomerServicesEntity> CustomerServices;
        public String DefaultChatLink;
    }
    public class CustomerServicesEntity implements Serializable{
        public String ID;
        public String ChatLink;
        public String CityCode;
    }
    public class MainDesigns implements Serializable{

        /**
         * Only "ID" is renamed here, to id; every other field must match its JSON key exactly,
         * including the leading capital.
         */
        @SerializedName("ID")
        public String id;
        public String Cover;
        public int Height;
        public int Width;
        /**
         *   1:精品店铺  2：品牌设计师  3：品牌首席摄影  4：新锐设计师  5：新锐摄影师  6：父婚专家 7：成长型店铺
         */
        public int JumpType;
        /**
         * Together with JumpType, this picks the screen a tile opens.
         */
        public int JumpTypeID;
        public String JumpUrl;
        public String MiniProgramsJumpUrl;
        public String Remarks;
        public List<ResourcesMappingProductsEntity> ResourcesMappingProducts;
        public List<SYSAttachsEntity> SYSAttachs;
        public int StoreStyle;
        public String Title;
    }
    public class ResourcesMappingProductsEntity implements Serializable{

        @SerializedName("ID")
        public String id;
        public String CoverPicture;
        public String CustomType;
        public String JumpType;
        public String Link;
        public String Name;
        public String Picture;
        public String Price;
        public String ProductID;
    }
    public class SYSAttachsEntity implements Serializable{

        @SerializedName("ID")
        public String id;
        public String BindTableID;
        public String BindTableName;
        public String CustomType;
        public String FileName;
        public String FilePath;
        public String FileType;
    }
    /**
     * Declared static, so a list can create and hold rows without an enclosing MainEntity
     * instance, unlike the sibling nested classes.
     */
    public static class NewPhotographys implements MultiItemEntity,Serializable{

        //系列
        public static final int SERIES = 0;
        //更多
        public static final int MORE = 1;

        @SerializedName("ID")
        public String id;
        public String Link;
        public String Name;
        public String Picture;
        @SerializedName("ProductTypeID")
        public String typeId;
        /**
         * 0:仅封面 1：综合型
         */
        public String CoverPictureType;
        public String CoverPicture;
        public String DesignPicture;
        /**
         * 店铺类型  1：精品店铺  2：品牌设计师  3：品牌首席摄影  4：新锐设计师  5：新锐摄影师  6：父婚专家 7：成长型店铺
         */
        public int JumpType;

        @Override
        public int getItemType() {
            // jsoup's isBlank treats null, empty and whitespace-only as blank, so id null or "  "
            // gives MORE and id "12" gives SERIES.
            if (StringUtil.isBlank(id)) {
                return MORE;
            }else {
                return SERIES;
            }
        }
    }
    /**
     * Extends SimpleBannerInfo so XBanner can take slides straight from rotationCharts.
     */
    public class RotationCharts extends SimpleBannerInfo implements Serializable{

        @SerializedName("ID")
        public String id;
        public String Link;
        public String Picture;
        /**
         * Stored as a float so that fractional ratios such as 1.5 survive parsing.
         */
        public float Proportion;
        /**
         *  0产品  1跳转H5 2切图后跳转 3 店铺
         */
        public int JumpType;
        public String Title;
        public String MerchantShopID;
        /**
         *  1：请求url的值 2：传id
         */
        public String JumpTypeID;
        public int ProductJumpType;

        public int Height;
        public int Width;

        @Override
        public Object getXBannerUrl() {
            // The URL string is passed through unchanged, so a null Picture reaches the banner as
            // null.
            return Picture;
        }
    }
}
