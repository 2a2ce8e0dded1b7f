/*
 * News entry for a multi-type list. Gson fills the fields, getItemType picks a layout from
 * newsTypeID, and the static indexOf finds an entry's position in a list by id.
 */
package com.telderel.artizstudio.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class HomeStrategyEntity implements MultiItemEntity {
    /**
     * Maps newsTypeID to a layout: 2 gives TYPE_BRAND (1), 3 gives TYPE_EDIT (0), and any other
     * value, including the default 0, gives TYPE_ACT (2).
     */
    @Override
    public int getItemType() {
        if (newsTypeID == 2) {
            return TYPE_BRAND;
        } else if (newsTypeID == 3) {
            return TYPE_EDIT;
        }
        return TYPE_ACT;
    }

    public static final int TYPE_EDIT = 0;
    public static final int TYPE_BRAND = 1;
    public static final int TYPE_ACT = 2;

    public int stateValue;
    public int newsTypeID;
    public String signUpNum;
    public String isTop;
    public String endTime;
    public String beginTime;
    public String jumpTypeID;
    public String subheading;
    public String state;
    public String title;
    public String shareCover;
    public String content;
    public String picture;
    public int coverHigh;
    public String sequence;
    public String jumpType;
    public int browseNum;
    public String adminID;
    public int giveNum;
    public String isShow;
    public int coverWide;
    public String url;
    public String newsTypeName;
    public boolean isGive;
    public String shareUrl;
    public String remarks;
    public String cover;
    public String ContentImg;
    public String adminImage;
    public String adminName;
    @SerializedName("ID")
    public String id;
    public String storeStyle;
    public int collecNum;
    public boolean isCollec;
    public String urlType;

    /**
     * The index of the entry with this id in list, or -1.
     */
    public static int indexOf(List<HomeStrategyEntity> list, String id) {
        // Linear scan that returns the first match, so with ids a, b, b and id b the result is 1;
        // an empty list returns -1.
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).id.equals(id)) {
                return i;
            }
        }
        return -1;
    }
}
