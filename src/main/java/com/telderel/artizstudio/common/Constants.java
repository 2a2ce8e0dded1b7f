/*
 * Builds H5 page URLs from one host prefix plus a page path ending in an open query parameter that
 * callers complete, and tells whether a URL is on that host.
 */
package com.telderel.artizstudio.common;

import android.net.Uri;

/**
 * H5 页面地址：调用处在后面接上 token、userId 等参数与页面路由（#/...）
 */
public class Constants {

    /**
     * Page paths are appended directly, so this prefix keeps its trailing slash.
     */
    private static final String H5_HOST = "https://openapi.photostudio.example/h5/";

    /**
     * 佣金中心（收益 #/、好友 #/friends、提现 #/withdraw、银行卡 #/card、粉丝 #/fanList、粉丝订单 #/fanOrders）
     */
    public static final String INCOME = H5_HOST + "commission/index.html?token=";
    public static final String FRIENDS = H5_HOST + "commission/index.html?token=";
    public static final String WITHDRAW = H5_HOST + "commission/index.html?token=";
    public static final String BANK_CARD = H5_HOST + "commission/index.html?token=";
    public static final String FANS = H5_HOST + "commission/index.html?token=";
    public static final String FANS_ORDER = H5_HOST + "commission/index.html?token=";

    /**
     * 邀请注册（二维码内容，后接邀请码；扫码时取 key= 之后的部分）
     */
    public static final String SHARE = H5_HOST + "shareRegistration.html?key=";

    /**
     * 积分商城
     */
    public static final String POINTS_MALL = H5_HOST + "pointsMall/index.html?token=";

    /**
     * 座位安排预览与分享（#/seat、#/seat?type=share）
     */
    public static final String SEAT_PREVIEW = H5_HOST + "seat/index.html?token=";
    public static final String SEAT_PREVIEW_SHARE = H5_HOST + "seat/index.html?token=";

    /**
     * 链接是否在 H5 页面所在的主机上：只有这些页面才接上或拿到用户的 token
     */
    public static boolean isH5Host(String url) {
        // Only hosts are compared, ignoring case, scheme, port and path; a null URL, or one with
        // no host, gives false.
        return url != null && Uri.parse(H5_HOST).getHost().equalsIgnoreCase(Uri.parse(url).getHost());
    }
}
