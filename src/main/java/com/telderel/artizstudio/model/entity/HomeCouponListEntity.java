/*
 * Describes one coupon with its value, use period, attachments, store and jump settings as public
 * fields. It has no logic; the ID key is mapped onto id and all other fields keep their own names.
 */
package com.telderel.artizstudio.model.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class HomeCouponListEntity implements Serializable {

    @SerializedName("ID")
    public String id;
    public String name;
    /**
     * Money and the lower order amount are kept as text, so nothing in this class can compare or
     * add them.
     */
    public String money;
    public String code;
    public String useStarttime;
    public String useEndtime;
    public List<SysAttachsEntity> sYSAttachs;
    public int receiveType;
    public int integral;
    public int limitProduct;
    public String orderAmountLower;
    public String shareUrl;
    public String coverPicture;
    public String remarks;
    public int storeID;
    public String storeName;
    public int storeStyle;
    public int jumpTypeID;
    public int jumpType;

    /**
     * Defaults to false when not set.
     */
    public boolean isReceive;
}
