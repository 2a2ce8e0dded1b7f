/*
 * Turns a link type plus its ids or URL from activities, messages, wall items and ads into a call
 * that opens the matching screen. Each public method reads its own numbering of link types, so the
 * same number can open different screens depending on the entry point. Web links from walls and
 * ads go through switchUrl. For a logged-in user whose link is on a host accepted by
 * Constants.isH5Host, switchUrl appends the saved token and the last city code to the URL before
 * opening WebViewActivity.
 */
package com.telderel.artizstudio.common.utils;

import android.app.Activity;
import android.content.Context;

import com.telderel.artizstudio.MyApplication;
import com.telderel.artizstudio.common.Constants;
import com.telderel.artizstudio.ui.view.activity.common.MessageDetailsActivity;
import com.telderel.artizstudio.ui.view.activity.common.VideoActivity;
import com.telderel.artizstudio.ui.view.activity.common.WebViewActivity;
import com.telderel.artizstudio.ui.view.activity.tab0.Tab0_HomeDetailsActivity;
import com.telderel.artizstudio.ui.view.activity.tab0.Tab0_NewsDetailsActivity;
import com.telderel.artizstudio.ui.view.activity.tab0.Tab0_ProductDetailActivity;
import com.telderel.artizstudio.ui.view.activity.tab0.Tab0_StoreDetailActivity;
import com.telderel.artizstudio.ui.view.activity.tab0.Tab0_VideoListActivity;
import com.telderel.artizstudio.ui.view.activity.tab3.NoteDetailActivity;
import com.telderel.artizstudio.ui.view.activity.tab3.OrderDetailActivity;
import com.telderel.artizstudio.ui.view.activity.tab3.Tab3_GalleryOrderDetailsActivity;
import com.telderel.artizstudio.ui.view.activity.tab3.Tab3_PointsOrderDetailsActivity;
import com.telderel.artizstudio.ui.view.activity.tab3.Tab3_ServiceProcessActivity;

import org.jsoup.helper.StringUtil;

public class SwitchUtils {
    /**
     * Title passed to every WebViewActivity launch that switchUrl makes.
     */
    public static final String TITLE = "示例影像馆";

    /**
     * 活动  0:无，1：商品 ，2：门店,3：h5 ,4： 视频
     */
    public static void actSwitch(Context context, int linkType,
                                 int shopId,
                                 String linkUrl,
                                 int productId,
                                 String videoThumbnailsImg) {
        // Type 0 and any number outside 1 to 4 open nothing. Case 1 opens the product screen with
        // shopId, case 2 passes shopId then productId, and types 3 and 4 both read linkUrl, as a
        // page address or as a video address with its thumbnail.
        switch (linkType) {
            case 0:
                break;
            case 1://商品
                Tab0_ProductDetailActivity.actionStart(context, shopId);
                break;
            case 2://门店
                Tab0_StoreDetailActivity.actionStart(context, shopId, productId);
                break;
            case 3://h5
                WebViewActivity.actionStart(context, linkUrl);
                break;
            case 4://视频
                VideoActivity.actionStart(context, linkUrl, videoThumbnailsImg);
                break;
        }
    }

    /**
     * 消息
     */
    public static void msgSwitch(Activity activity, String linkType, String productId, String linkUrl, String shopId, String title) {
        //1：商品详情，2：门店详情，3:H5，4：文档详情，5：普通订单所有详情,6：积分订单所有详情,7：图库订单所有详情,8：笔记详情,9：服务流程
        if (linkType.equals("1")) {//1：商品详情
            // linkType is matched as a decimal string, and values other than "1" to "9" fall
            // through every branch and open nothing. productId carries whichever id the chosen
            // screen needs: product, order, note or service-process id.
            Tab0_ProductDetailActivity.actionStart(activity, NumberUtils.parseLong(productId));
        } else if (linkType.equals("2")) {//2：门店详情
            // For stores the first integer comes from productId and the second from shopId, the
            // reverse of the argument order in actSwitch's store case.
            Tab0_StoreDetailActivity.actionStart(activity, NumberUtils.parseInteger(productId), NumberUtils.parseInteger(shopId));
        } else if (linkType.equals("3")) {//3：H5
            WebViewActivity.actionStart(activity, linkUrl);
        } else if (linkType.equals("4")) {//4：文档详情
            // Document messages open by title alone; no id is passed.
            MessageDetailsActivity.actionStart(activity,title);
        } else if (linkType.equals("5")) {//5：普通订单
            // OrderDetailActivity takes the id first and the activity second, unlike the
            // neighbouring calls.
            OrderDetailActivity.actionStart(productId, activity);
        } else if (linkType.equals("6")) {//6：积分
            Tab3_PointsOrderDetailsActivity.actionStart(activity, productId);
        } else if (linkType.equals("7")) {//7：图库
            Tab3_GalleryOrderDetailsActivity.actionStart(activity, productId);
        } else if (linkType.equals("8")) {//8：笔记详情
            NoteDetailActivity.actionStart(activity, productId);
        }else if (linkType.equals("9")) {//9：服务流程
            Tab3_ServiceProcessActivity.actionStart(activity, productId);
        }

    }

    /**
     * 婚礼墙跳转
     */
    public static void wallSwitch(Activity context, String linkType, String objId, String linkUrl, String coverTitle, String id,
                                  String videoId, boolean needLogin, String tokenKey, String tokenValue, String cityKey) {
        // A blank or null linkType is treated as a plain web link, so switchUrl decides from login
        // state and host; the early return also keeps the equals checks below from running on
        // null.
        if (StringUtil.isBlank(linkType)) {
            switchUrl(context, linkUrl, needLogin, tokenKey, tokenValue, cityKey, id);
            return;
        }
        // Only "0" stops navigation outright; numbers not listed here reach the final else and
        // open as web links.
        if (linkType.equals("0")) {//0-不跳转
            return;
        } else if (linkType.equals("1")) { //1-商品详情
            Tab0_ProductDetailActivity.actionStart(context, NumberUtils.parseLong(objId));
        } else if (linkType.equals("2")) { //  2-门店详情
            // The store screen gets objId and coverTitle, both parsed as integers, so coverTitle
            // must hold a numeric id for this type.
            Tab0_StoreDetailActivity.actionStart(context, NumberUtils.parseInteger(objId), NumberUtils.parseInteger(coverTitle));
        } else if (linkType.equals("3")) { //  3-h5
            switchUrl(context, linkUrl, needLogin, tokenKey, tokenValue, cityKey, id);
        } else if (linkType.equals("4")) { //  4-文档
            // Types 4, 5 and 6 start their screens from the application context rather than the
            // calling activity, keyed by id.
            Tab0_NewsDetailsActivity.actionStart(MyApplication.getContext(), id);
        } else if (linkType.equals("5")) { //  5-视频
            // Without a videoId a video link does nothing; it does not fall back to the URL.
            if (videoId != null) {// 视频
                Tab0_VideoListActivity.actionStart(MyApplication.getContext(), videoId, id);
            }
        } else if (linkType.equals("6")) { //  6-婚礼实况
            // Wall items open HomeDetails with 1 as the third argument, while styleSwitch passes 0
            // to the same screen.
            Tab0_HomeDetailsActivity.actionStart(MyApplication.getContext(), id, 1);
        } else {//其他 自定义
            switchUrl(context, linkUrl, needLogin, tokenKey, tokenValue, cityKey, id);
        }
    }

    /**
     * 广告跳转
     */
    public static void styleSwitch(Activity context, String linkType, String objId, String linkUrl, String coverTitle,
                                   String id, String videoId, boolean needLogin, String tokenKey, String tokenValue, String cityKey) {
        // Same entry rule as wallSwitch: a blank or null linkType goes straight to switchUrl.
        if (StringUtil.isBlank(linkType)) {
            switchUrl(context, linkUrl, needLogin, tokenKey, tokenValue, cityKey, id);
            return;
        }
        if (linkType.equals("0")) {//0-不跳转
            return;
        } else if (linkType.equals("1")) { //1-商品详情
            Tab0_ProductDetailActivity.actionStart(context, NumberUtils.parseLong(objId));
        } else if (linkType.equals("2")) { //  2-门店详情
            Tab0_StoreDetailActivity.actionStart(context, NumberUtils.parseInteger(objId), NumberUtils.parseInteger(coverTitle));
        } else if (linkType.equals("3")) { //  3-h5
            switchUrl(context, linkUrl, needLogin, tokenKey, tokenValue, cityKey, id);
        } else if (linkType.equals("4")) { //  4-婚礼实况
            // Ads number their types differently from wall items: here 4 opens HomeDetails with 0,
            // there is no news-detail type, and 6 reaches the final else as a web link.
            Tab0_HomeDetailsActivity.actionStart(MyApplication.getContext(), id, 0);
        } else if (linkType.equals("5")) { //  5-视频
            if (videoId != null) {// 视频
                Tab0_VideoListActivity.actionStart(MyApplication.getContext(), videoId, id);
            }
        } else {//其他 自定义
            switchUrl(context, linkUrl, needLogin, tokenKey, tokenValue, cityKey, id);
        }
    }

    /**
     * Chooses how to open a web link. For a logged-in user with a non-blank URL, hosts rejected by
     * Constants.isH5Host open unchanged, while H5 hosts get token and cityCode query parameters
     * added. Both of those cases also hand the token key, token value and city key to
     * WebViewActivity. Guests and blank URLs use the three-argument call without them.
     */
    public static void switchUrl(Activity context, String linkUrl, boolean needLogin, String tokenKey, String tokenValue, String cityKey, String id) {
        if (MyApplication.isLogin() && !StringUtil.isBlank(linkUrl)) {
            if (!Constants.isH5Host(linkUrl)) {//其他网站的页面不接 token
                WebViewActivity.actionStart(context, linkUrl, TITLE, needLogin, tokenKey, tokenValue, cityKey, id);
            } else if (linkUrl.contains("#")) {//含有 #号  并且参数需要做处理
                // Only the first '#' splits the URL; any later ones stay in the fragment.
                int index = linkUrl.indexOf("#");
                String urlFront = linkUrl.substring(0, index);
                String urlLast = linkUrl.substring(index + 1, linkUrl.length());
                // '?' starts the query unless the part before the fragment already has one, in
                // which case '&' joins; %20 encodes the space after Bearer.
                String webUrl = urlFront + (urlFront.contains("?") ? "&" : "?") + "token=Bearer%20" + PrefserUtil.getString("key_token_value") + "&cityCode=" + CityUtils.getLastCityCode(context) + "#" + urlLast;
                WebViewActivity.actionStart(context, webUrl, TITLE, needLogin, tokenKey, tokenValue, cityKey, id);
            } else {
                // Without a fragment the parameters go at the end, e.g. page becomes
                // page?token=Bearer%20T&cityCode=C.
                String url = linkUrl + (linkUrl.contains("?") ? "&" : "?") + "token=Bearer%20" + PrefserUtil.getString("key_token_value") + "&cityCode=" + CityUtils.getLastCityCode(context);
                WebViewActivity.actionStart(context, url, TITLE, needLogin, tokenKey, tokenValue, cityKey, id);
            }
        } else {//游客
            WebViewActivity.actionStart(context, linkUrl, TITLE);
        }
    }
}
