/*
 * Banner item that plugs into the banner view through SimpleBannerInfo and the BannerEntity
 * interface. isVideo checks jumpType, and getUrl follows it. For example, jumpType 4 returns link
 * and jumpType 1 returns picture.
 */
package com.telderel.artizstudio.model.entity;

import com.google.gson.annotations.SerializedName;
import com.stx.xhb.xbanner.entity.SimpleBannerInfo;

import java.io.Serializable;

public class StoreBannerEntity extends SimpleBannerInfo implements Serializable, BannerEntity {

    @SerializedName("ID")
    public int id;
    public String title;
    public String link;
    public String picture;
    // 4 为视频广告
    public int jumpType;
    public int productJumpType;
    public int jumpTypeID;
    public int advertSpaceID;
    public int sourceType;
    public String sourceTypeCode;
    public String remarks;


    @Override
    public Object getXBannerUrl() {
        // Always the picture, even for a video banner, so the banner view shows an image in both
        // cases.
        return picture;
    }

    @Override
    public String getUrl() {
        return isVideo() ? link : picture;
    }

    @Override
    public boolean isVideo() {
        return jumpType == 4;
    }
}
