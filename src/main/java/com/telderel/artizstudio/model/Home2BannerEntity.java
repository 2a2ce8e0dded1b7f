/*
 * Banner item for the XBanner widget, filled from JSON; its picture field serves as the banner
 * image.
 */
package com.telderel.artizstudio.model;

import com.google.gson.annotations.SerializedName;
import com.stx.xhb.xbanner.entity.SimpleBannerInfo;

import java.io.Serializable;

public class Home2BannerEntity extends SimpleBannerInfo implements Serializable {
    @SerializedName("ID")
    public int id;

    public String sourceType;
    public String picture;
    public String sourceTypeCode;
    public String title;// 标题
    public int jumpType;
    public String link;
    public String merchantShopID;
    public String jumpTypeID;
    public int productJumpType;

    /**
     * XBanner loads each slide from this value, so the picture URL is returned directly.
     */
    @Override
    public Object getXBannerUrl() {
        return picture;
    }
}
