/*
 * Hosts web pages in a WebView and acts as the native side of a small bridge to them. A page asks
 * for native work by navigating to a URL that holds the PROTOCOL marker and URL-encoded JSON;
 * shouldOverrideUrlLoading decodes that JSON into an H5Entity and actionH5 dispatches on its
 * action. Native code answers by loading "javascript:h5Callback(json)", either at once or after a
 * presenter callback, an activity result or an EventBus event arrives. Payment state (payType,
 * orderNum, couponOrderNum, isH5Payment) and the upload values (userTemplateID, ratio, poseImg)
 * are stored by one step and read by a later callback. Payment-app links and WeChat web-pay links
 * are handled before the WebView would load them.
 */
package com.telderel.artizstudio.ui.view.activity.common;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.Bind;

import com.telderel.artizstudio.MyApplication;
import com.telderel.artizstudio.R;
import com.telderel.artizstudio.common.Constants;
import com.telderel.artizstudio.common.other.AppClickAgent;
import com.telderel.artizstudio.common.pay.alipay.AliPay;
import com.telderel.artizstudio.common.pay.wechat.WechatPay;
import com.telderel.artizstudio.common.utils.CallUtils;
import com.telderel.artizstudio.common.utils.JsonUtils;
import com.telderel.artizstudio.common.utils.NumberUtils;
import com.telderel.artizstudio.common.utils.PasswordUtil;
import com.telderel.artizstudio.common.utils.PermissionUtil;
import com.telderel.artizstudio.common.utils.PhoteUtils;
import com.telderel.artizstudio.common.utils.PrefserUtil;
import com.telderel.artizstudio.common.utils.RongIMUtils;
import com.telderel.artizstudio.common.utils.ShareXCXUtil;
import com.telderel.artizstudio.common.utils.ToastHelper;
import com.telderel.artizstudio.common.utils.UriUtil;
import com.telderel.artizstudio.model.WechatPayEntity;
import com.telderel.artizstudio.model.entity.H5Entity;
import com.telderel.artizstudio.model.entity.StoreEntity;
import com.telderel.artizstudio.model.entity.UserInfoEntity;
import com.telderel.artizstudio.model.event.ProductShareEvent;
import com.telderel.artizstudio.ui.contract.H5Contract;
import com.telderel.artizstudio.ui.present.H5Present;
import com.telderel.artizstudio.ui.view.activity.MainActivity;
import com.telderel.artizstudio.ui.view.activity.MyBaseActivity;
import com.telderel.artizstudio.ui.view.activity.YunQueActivity;
import com.telderel.artizstudio.ui.view.activity.tab0.Tab0_OrderCreateChoiceDateActivity;
import com.telderel.artizstudio.ui.view.activity.tab0.Tab0_ProductDetailActivity;
import com.telderel.artizstudio.ui.view.activity.tab0.Tab0_StoreDetailActivity;
import com.telderel.artizstudio.ui.view.activity.tab3.CouponListActivity;
import com.telderel.artizstudio.ui.view.activity.tab3.Tab3_HappinessPreviewWebView;
import com.telderel.artizstudio.ui.view.activity.tab3.Tab3_PointsOrderListActivity;
import com.telderel.artizstudio.ui.widget.CommonTopBar;
import com.telderel.artizstudio.ui.widget.dialog.ShareDialog;
import com.yalantis.ucrop.UCrop;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nucleus.factory.RequiresPresenter;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;
import org.jsoup.helper.StringUtil;

@RequiresPresenter(H5Present.class)
public class WebViewActivity extends MyBaseActivity<H5Present> implements H5Contract.View, AliPay.PayListener,
        RongIMUtils.TokenErrListener {

    @Nullable
    @Bind(R.id.webview)
    public WebView mWebView;
    @Nullable
    @Bind(R.id.topbar)
    public CommonTopBar topbar;
    private final static String TAG = "Web 页";
    private static final String FROM = "from";
    /**
     * Set once a payment app has been launched from a page link; from then on back() closes the
     * activity instead of going back in web history.
     */
    private boolean isH5Payment = false;
    private static final int PAY_TYPE_MALL = 0;
    private static final int PAY_TYPE_COUPON = 1;
    /**
     * Chosen by the "pay" or "pay2" bridge action and read later by getPayResult, onPayResult and
     * the pay-failure event to pick the mall or the coupon flow.
     */
    private int payType = PAY_TYPE_MALL;
    private String orderNum;
    private String couponOrderNum;
    /**
     * The URL from the launching intent; it is also the fallback that decode() returns and the
     * address encoded into the share link.
     */
    protected String url;
    /**
     * Marker searched for in intercepted URLs; everything after it plus one separator character is
     * treated as the encoded bridge message.
     */
    private final static String PROTOCOL = "galleria-app//protocol";
    /**
     * These three values are stored by the uploadImg action and read only after the album and crop
     * results return in onActivityResult.
     */
    private String userTemplateID;
    private String ratio;
    private String poseImg;
    private CountDownTimer countDownTimer;
    private boolean isShowRightImg2 = false;
    private String shareTitle;
    private String sharePicture;
    private String shareSwitchUrl;
    private String shareLookId;
    private ShareDialog shareDialog;

    /**
     * Reads isShowRightImg2, which initIntent sets, so initIntent must already have run for the
     * browse timer to start.
     */
    @Override
    protected void initData() {
        if (isShowRightImg2) {
            // After six seconds on the page a logged-in user's view of shareLookId is reported to
            // the presenter; onDestroy cancels the timer if the page is left sooner.
            countDownTimer = new CountDownTimer(6 * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {

                }

                @Override
                public void onFinish() {
                    if (MyApplication.isLogin()) {
                        getPresenter().browseNewsTask(shareLookId);
                    }
                }
            };
            countDownTimer.start();
        }

        shareDialog = new ShareDialog(this, R.style.BottomDialog);
        // The WebView must be configured before the first loadUrl so the clients and JavaScript
        // setting apply to that load.
        initWebView();
        url = getIntent().getStringExtra("url");
        String title = getIntent().getStringExtra("title");
        if (url != null) {
            // Activity pages carry a hash route, so the token is added to the part before '#'. For
            // example "base#/activity/x" becomes "base?token=Bearer%20T#activity/x" for a
            // logged-in user on an H5 host, where T is the stored token; the substring drops the
            // slash after '#'. Only the first two '#' parts are kept, and if the split yields one
            // part nothing is loaded.
            if (url.contains("#/activity")) {
                String[] stringArray = url.split("#");
                if (stringArray.length > 1) {
                    String loadUrl = url;
                    if (MyApplication.isLogin() && Constants.isH5Host(url)) {
                        loadUrl = stringArray[0]
                                + (stringArray[0].contains("?") ? "&" : "?") + "token=" + "Bearer%20" + PrefserUtil.getString("key_token_value")
                                + "#" + stringArray[1].substring(1, stringArray[1].length());
                    }
                    mWebView.loadUrl(loadUrl);
                }
            } else {
                mWebView.loadUrl(url);
            }
        }
        if (StringUtils.isNotBlank(title)) {
            topbar.setTitleText(title);

            //积分商城 显示首页按钮
            if (title.equals("积分商城".trim())) {
                topbar.getTopBarRightImg().setImageResource(R.drawable.home);
                topbar.getTopBarRightImg().setVisibility(View.VISIBLE);
                topbar.getTopBarRightImg().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MainActivity.instance.switchTab(0);
                        finish();
                    }
                });
            }
        }
    }

    /**
     * Reads the launch options and sets up the top bar; with showTopBar false both the bar and its
     * divider are hidden, and without the extra it defaults to shown.
     */
    @Override
    protected void initIntent() {
        isShowRightImg2 = getIntent().getBooleanExtra("isShowRightImg2", false);
        shareTitle = getIntent().getStringExtra("shareTitle");
        sharePicture = getIntent().getStringExtra("sharePicture");
        shareSwitchUrl = getIntent().getStringExtra("shareSwitchUrl");
        shareLookId = getIntent().getStringExtra("shareLookId");

        boolean topbarVisible = getIntent().getBooleanExtra("showTopBar", true);
        if (topbarVisible) {
            topbar.setOnTopbarClickListenerLeft(new CommonTopBar.TopBarClickListenerLeft() {
                @Override
                public void leftClick() {
                    back();
                }
            });
        } else {
            findViewById(R.id.view_divide).setVisibility(View.GONE);
            topbar.setVisibility(View.GONE);
        }
        // The share button passes the current url URL-encoded so the shared entry can reopen this
        // same page.
        if (isShowRightImg2) {
            topbar.getTopBarRightImg().setImageResource(R.drawable.xcx_share);
            topbar.getTopBarRightImg().setVisibility(View.VISIBLE);
            topbar.setOnTopbarClickListenerRight(new CommonTopBar.TopBarClickListenerRight() {

                @Override
                public void rightClick() {
                    ShareXCXUtil.shareXCX(shareTitle, shareSwitchUrl, sharePicture, true, null, PasswordUtil.toURLEncoded(url));
                }
            });
        }
    }

    @Override
    public void onBackPressed() {
        back();
    }

    /**
     * Web history is used first, but once an H5 payment has left the app the page history is
     * skipped and the activity finishes with RESULT_OK.
     */
    private void back() {
        if (mWebView.canGoBack() && !isH5Payment) {
            mWebView.goBack();
        } else {
            setResult(RESULT_OK);
            finish();
        }
    }

    /**
     * 启动这个Activity的Intent
     *
     * @param context
     * @param url     要加载的网页url
     */
    public static void actionStart(Context context, String url) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("url", url);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 启动这个Activity的Intent
     *
     * @param context
     * @param url     要加载的网页url
     * @param showTopBar     顶部导航栏是否显示
     */
    public static void actionStart(Context context, String url,boolean showTopBar) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("showTopBar",showTopBar);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 启动这个Activity的Intent
     *
     * @param context
     * @param url     要加载的网页url
     * @param title   显示标题
     */
    public static void actionStart(Context context, String url, String title) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 启动这个Activity的Intent
     *
     * @param context
     * @param url     要加载的网页url
     * @param title   显示标题
     */
    public static void actionStart(Context context, String url, String title, boolean isShowRightImg2, String shareTitle, String sharePicture,String shareSwitchUrl,String shareLookId) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        intent.putExtra("isShowRightImg2", isShowRightImg2);
        intent.putExtra("shareTitle", shareTitle);
        intent.putExtra("sharePicture", sharePicture);
        intent.putExtra("shareSwitchUrl", shareSwitchUrl);
        intent.putExtra("shareLookId", shareLookId);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 启动这个Activity的Intent
     *
     * @param context
     * @param url     要加载的网页url
     */
    public static void actionStart(Context context, String url, int requestPay) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("url", url);
        ((Activity) context).startActivityForResult(intent, requestPay);
    }

    /**
     * 加载assets/h5下的本地页面
     */
    public static void actionLocalH5(Context context, String h5name) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("url", "file:///android_asset/h5/" + h5name);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * JavaScript must stay enabled for the h5Callback replies to run. Caching is off, so each load
     * fetches the page again, and on Lollipop and later mixed HTTP and HTTPS content is allowed in
     * compatibility mode.
     */
    protected void initWebView() {
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setMediaPlaybackRequiresUserGesture(false);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setAllowFileAccess(true); // 设置允许访问文件数据
        settings.setSupportZoom(true); // 支持缩放
        settings.setBuiltInZoomControls(false);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);//自适应屏幕
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE); //不使用缓存：
        settings.setDomStorageEnabled(true);//打开本地存储提供JS调用
        settings.setDatabaseEnabled(true);   //开启数据库形式的存储
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        mWebView.setWebChromeClient(new MyWebChromeClient());
        mWebView.setWebViewClient(new MyWebViewClient());
    }

    @Override
    protected int getLayoutResId() {
        // The window format is made translucent here because this method is where the layout is
        // chosen for the window.
        getWindow().setFormat(PixelFormat.TRANSPARENT);
        return R.layout.act_common_web;
    }

    //支付宝，微信支付结果
    @Override
    public void onPayResult(boolean flag) {
        if (flag) {
            getPayResult();
        } else {
            if (payType == PAY_TYPE_MALL) {
                Tab3_PointsOrderListActivity.actionStart(WebViewActivity.this);
                finish();
            }
        }
    }

    /**
     * Asks the server for the payment outcome; the mall flow queries by orderNum and the coupon
     * flow by couponOrderNum, and the answer arrives in the two presenter success callbacks at the
     * end.
     */
    private void getPayResult() {
        if (payType == PAY_TYPE_MALL) {
            getPresenter().getPayResultManyIntegral(orderNum);
        } else {
            getPresenter().getDiscountPayResultMany(couponOrderNum);
        }
    }

    /**
     * The page always receives {"action":"paySuccess"}; the flag passed in does not change the
     * message.
     */
    private void onPaySuccess(boolean success) {
        JSONObject object = new JSONObject();
        try {
            object.put("action", "paySuccess");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String param = object.toString();
        mWebView.loadUrl(String.format("javascript:h5Callback(%s)", param));
    }

    private void onCouponPaySuccess() {
        CouponListActivity.actionStart(this);
        finish();
    }

    /**
     * A chat token error sends the user through toChat again, which either opens the chat page or
     * asks for login.
     */
    @Override
    public void onTokenErrListener() {
        toChat();
    }

    /**
     * Fills the top bar from the page title only while the bar title is blank, so a title passed
     * in the intent is never replaced.
     */
    private class MyWebChromeClient extends WebChromeClient {
        @Override
        public void onReceivedTitle(WebView view, String paramString) {
            //标题栏为空时才使用网页标题
            if (StringUtils.isNotBlank(paramString) && StringUtils.isBlank(topbar.getTopBarTitle().getText())) {
                topbar.setTitleText(paramString);
            }
            super.onReceivedTitle(view, paramString);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
        }
    }

    /**
     * 解码，失败时返回当前页面url
     *
     * @param s
     * @return
     */
    private String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return url;
        }
    }

    /**
     * 处理WebView的页面加载、链接跳转和加载出错
     */
    private class MyWebViewClient extends WebViewClient {
        /**
         * 拦截页面内的跳转链接
         *
         * @param view
         * @param url
         * @return
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // A non-blank URL requested while the view reports no hit-test result, for example a
            // script redirect rather than a tap, is swallowed without loading.
            if (!StringUtil.isBlank(url) && mWebView.getHitTestResult() == null) {
                return true;
            }
            //点击指定的按钮或链接后，所执行的动作
            if (StringUtils.contains(url, PROTOCOL)) {
                // For "...galleria-app//protocol/P" the substring starts one character past the
                // marker, so P alone is URL-decoded and parsed; an unparsable P is ignored but the
                // navigation is still blocked.
                int startIndex = StringUtils.indexOf(url, PROTOCOL);
                url = StringUtils.substring(url, startIndex + PROTOCOL.length() + 1);
                if (StringUtils.isNotBlank(url)) {
                    H5Entity h5Entity = JsonUtils.str2Object(decode(url), H5Entity.class);
                    if (h5Entity != null) {
                        actionH5(h5Entity);
                    }
                }
                return true;
            }
            // The Alipay scheme is opened by whatever app handles it, and isH5Payment changes back
            // behaviour for the rest of this activity; if no app can open it the exception is only
            // logged.
            if (StringUtils.startsWithIgnoreCase(url, "alipays://platformapi/startApp?")) {
                try {
                    Intent intent = new Intent("android.intent.action.VIEW",
                            Uri.parse(url));
                    startActivity(intent);
                    isH5Payment = true;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;
            }
            if (StringUtils.startsWithIgnoreCase(url, "https://wx.tenpay.com/cgi-bin/mmpayweb-bin/checkmweb?")
                    || StringUtils.startsWithIgnoreCase(url, "weixin://wap/pay?")) {
                //启动微信客户端
                if (StringUtils.startsWithIgnoreCase(url, "weixin://wap/pay?")) {
                    try {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(url));
                        startActivity(intent);
                        isH5Payment = true;
                    } catch (Exception e) {
                        ToastHelper.showToast("请安装微信客户端");
                        return true;
                    }
                    return true;
                }

                int index = -1;
                Map<String, String> extraHeaders = new HashMap<String, String>();//设置从商户页面跳转时的referer值
                if ((index = url.indexOf("referer")) != -1) {
                    extraHeaders.put("Referer", "https://" + url.substring(index + 8));
                }

                if (url.indexOf("redirect_url") != -1 && index != -1) {
                    String first = url.substring(0, url.indexOf("redirect_url"));
                    String second = url.substring(index + 8);
                    String target = url.substring(url.indexOf("redirect_url") + 13, index - 1);
                    url = first + "redirect_url=" + "http://" + second + target;
                } else {
                    url = "";
                }
                view.loadUrl(url, extraHeaders);
            } else {
                return super.shouldOverrideUrlLoading(view, url);
            }

            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            System.out.println("WebViewActivity 1.2、开始加载, URL地址:" + url);
            //对"+"号进行转码
            String changedURL = url.replace("+", "%2b");
            super.onPageStarted(view, changedURL, favicon);
            // Making the view visible again undoes the hiding done by onReceivedError, so a later
            // successful load shows the page.
            if (mWebView != null) {
                mWebView.setVisibility(android.view.View.VISIBLE);
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            System.out.println("WebViewActivity 1.3、加载完成, URL地址:" + url);
            super.onPageFinished(view, url);
        }

        /**
         * 页面加载出错时隐藏WebView
         *
         * @param view
         * @param errorCode
         * @param description
         * @param failingUrl
         */
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            System.out.println("onReceivedError:" + errorCode + "," + description + "," + failingUrl);
            super.onReceivedError(view, errorCode, description, failingUrl);
            // On Android 6.0 and later this legacy callback returns early and hiding is left to
            // the request-based overload below, which only hides for main-frame failures so a
            // failed image or script keeps the page visible.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {//Android6.0以上这里应该使用onReceivedError(WebView view, WebResourceRequest request, WebResourceError error)
                return;
            }
            mWebView.setVisibility(android.view.View.INVISIBLE);
        }

        @Override
        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);

            if (request.isForMainFrame()) {
                mWebView.setVisibility(android.view.View.INVISIBLE);
            }
        }

        /**
         * Every SSL error cancels the load, so pages with certificate problems never show.
         */
        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            System.out.println("onReceivedSslError:" + error.toString());
            handler.cancel();
        }
    }

    /**
     * Answers the page's earlier "loadStores" request by sending the store list back as the
     * entity's JSON through h5Callback.
     */
    @Override
    public void loadStoresSuccess(List<StoreEntity> list) {
        H5Entity h5Entity = new H5Entity();
        h5Entity.action = "loadStores";
        h5Entity.list = list;
        mWebView.loadUrl(String.format("javascript:h5Callback(%s)", JsonUtils.object2Str(h5Entity)));
    }

    /**
     * Once the presenter has made the user a car user, the page is told to continue its quick
     * order with the user's phone.
     */
    @Override
    public void updateCarUserSuccess() {
        onCreateCarOrder();
    }

    /**
     * h5调用android本地方法
     *
     * @param h5Entity
     */
    private void actionH5(H5Entity h5Entity) {
        String action = h5Entity.action;
        if (StringUtils.equalsIgnoreCase(action, "createOrder")) {
            int storeId = h5Entity.getIntValue("storeId");
            long projectId = h5Entity.getLongValue("productId");
            int jumpType = h5Entity.getIntValue("jumpType");
            // Both ids must be positive, so a missing or non-numeric value, which these getters
            // may return as zero or less, opens nothing.
            if (storeId > 0 && jumpType > 0) {
                Tab0_OrderCreateChoiceDateActivity.actionStart(this, storeId, projectId, jumpType);
            }
        } else if (StringUtils.equalsIgnoreCase(action, "storeDetail")) {
            int storeId = h5Entity.getIntValue("storeId");
            int jumpType = h5Entity.getIntValue("jumpType");
            if (storeId > 0 && jumpType > 0) {
                Tab0_StoreDetailActivity.actionStart(this, storeId, jumpType);
            }
        } else if (StringUtils.equalsIgnoreCase(action, "productDetail")) {
            long projectId = h5Entity.getLongValue("productId");
            if (projectId > 0) {
                Tab0_ProductDetailActivity.actionStart(WebViewActivity.this, projectId);
            }
        } else if (StringUtils.equalsIgnoreCase(action, "loadStores")) {
            int jumpType = h5Entity.getIntValue("jumpType");
            h5Entity.getStringValue("storeStyle");
            // The style sent to the server is the jumpType as text, e.g. jumpType 3 sends "3".
            String styles = String.valueOf(jumpType);
            if (jumpType > 0) {
                getPresenter().loadStores(1, 1, jumpType, styles);
            }
        } else if (StringUtils.equalsIgnoreCase(action, "getContext")) {
            try {
                JSONObject object = new JSONObject();
                object.put("action", action);
                object.put("context", "Android-App");
                String param = object.toString();
                mWebView.loadUrl(String.format("javascript:h5Callback(%s)", param));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (StringUtils.equalsIgnoreCase(action, "play")) {
            VideoActivity.actionStart(this, h5Entity.getStringValue("src"), h5Entity.getStringValue("poster"));
        } else if (StringUtils.equalsIgnoreCase(action, "finish")) {
            finish();
        } else if (StringUtils.equalsIgnoreCase(action, "payScoreOrder")) {
            String orderId = h5Entity.getStringValue("orderId");
            StringUtils.isNotBlank(orderId);
        } else if (StringUtils.equalsIgnoreCase(action, "getToken")) {
            getToken();
        } else if (StringUtils.equalsIgnoreCase(action, "getVersion")) {
            try {
                JSONObject object = new JSONObject();
                object.put("action", action);
                object.put("platform", "android");
                object.put("version", MyApplication.getApp().versionName);
                String param = object.toString();
                mWebView.loadUrl(String.format("javascript:h5Callback(%s)", param));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (StringUtils.equalsIgnoreCase(action, "imChat")) {
            toChat();
        } else if (StringUtils.equalsIgnoreCase(action, "createCarOrder")) {//快速下单
            // A logged-in car user gets the reply at once; other logged-in users are first
            // upgraded through the presenter and answered in updateCarUserSuccess; anyone else is
            // sent to login.
            UserInfoEntity user = MyApplication.getUserInfoEntity();
            if (user != null && user.id > 0) {
                if (user.isCarUser) {
                    onCreateCarOrder();
                } else {
                    getPresenter().updateCarUser();
                }
            } else {
                LoginActivity.actionStart(this);
            }
        } else if (StringUtils.equalsIgnoreCase(action, "invite")) {//邀请好友
            String title = h5Entity.getStringValue("title");
            String content = h5Entity.getStringValue("content");
            String url = h5Entity.getStringValue("url");
            shareDialog.setUrl(url).setTitle(title).setDescribe(content).setThumb(R.drawable.ic_launcher).show();
        } else if (StringUtils.equalsIgnoreCase(action, "login")) {
            LoginActivity.actionStart(this);
        } else if (StringUtils.equalsIgnoreCase(action, "pay")) {//积分商城 0积分购买 1优惠券购买
            payType = PAY_TYPE_MALL;
            payAction(h5Entity);
        } else if (StringUtils.equalsIgnoreCase(action, "pay2")) {
            payType = PAY_TYPE_COUPON;
            payAction(h5Entity);
        } else if (StringUtils.equalsIgnoreCase(action, "preview")) {//实景预览
            Tab3_HappinessPreviewWebView.actionStart(this, h5Entity.getStringValue("url"), "预览", "发送", true, h5Entity.getStringValue("title"), h5Entity.getStringValue("content"), h5Entity.getStringValue("shareurl"));
        } else if (StringUtils.equalsIgnoreCase(action, "uploadImg")) {//从相册选图上传
            // The template id arrives as a number string and is cut to an integer, e.g. "12.0"
            // becomes "12". Request code 4 must match the case in onRequestPermissionsResult,
            // which opens the gallery once storage access is granted.
            userTemplateID = (int) NumberUtils.parseDouble(h5Entity.getStringValue("UserTemplateID")) + "";
            ratio = h5Entity.getStringValue("ratio");
            poseImg = h5Entity.getStringValue("PoseImg");
            if (PermissionUtil.requestPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE, 4)) {
                gallery();
            }

        } else if (StringUtils.equalsIgnoreCase(action, "callPhone")) {//拨打电话
            String num = h5Entity.getStringValue("num");
            CallUtils.call(this, num);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            // Opens the album only when the storage permission asked for by the uploadImg action
            // was granted; a refusal leaves the page waiting.
            case 4:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    gallery();
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled picks and crops stop the upload chain here. The album result leads to a crop
        // whose aspect is 1 divided by the page's ratio, e.g. ratio "0.75" gives about 1.33. The
        // crop result is uploaded as the multipart field "file" together with the template id and
        // pose image stored earlier.
        if (resultCode != RESULT_OK) return;
        switch (requestCode) {
            case PhoteUtils.REQUEST_ALBUM:
                if (data == null || data.getData() == null) return;
                PhoteUtils.startUCropeCropEnabled(this, data.getData(), 1,
                        (float) (1.0 / NumberUtils.parseDouble(ratio)));
                break;
            case UCrop.REQUEST_CROP:
                Uri output = UCrop.getOutput(data);
                File file = new File(UriUtil.getPath(this, output));
                RequestBody requestFile = RequestBody.create(MediaType.parse("image/*"), file);
                MultipartBody.Part body =
                        MultipartBody.Part.createFormData("file", file.getName(), requestFile);
                getPresenter().addTemplateAttach(userTemplateID,poseImg,body);
                break;
        }
    }

    /**
     * Sends the uploaded image's address to the page as the reply to its uploadImg request.
     */
    @Override
    public void addTemplateAttachSuccess(String ossImgUrl) {
        JSONObject object = new JSONObject();
        try {
            object.put("action", "uploadImg");
            object.put("imageUrl", ossImgUrl);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String param = object.toString();
        mWebView.loadUrl(String.format("javascript:h5Callback(%s)", param));
    }

    public void gallery() {
        PhoteUtils.openAlbum(this);
    }

    /**
     * Chat needs both a login flag and loaded user info; otherwise login is shown. The click event
     * is recorded in both cases.
     */
    private void toChat() {
        if (MyApplication.isLogin() && MyApplication.getUserInfoEntity() != null) {
            YunQueActivity.actionStart(this, "http://uclient.yunque360.com/frame.html?company_id=YOUR_COMPANY_ID");
        } else {
            LoginActivity.actionStart(this);
        }
        AppClickAgent.onEvent("customerservice_h5special", "0");
    }

    /**
     * The entity is serialised and split on the first "payCharacter" key, and two characters are
     * trimmed from each end of what follows it. That text must be non-blank for any payment to
     * start, and for WeChat it is parsed as the pay request.
     */
    private void payAction(H5Entity h5Entity) {
        String js = JsonUtils.object2Str(h5Entity);
        String[] strings = js.split("payCharacter");
        // 支付信息
        String payInfo = "";
        if (strings.length > 1) {
            payInfo = strings[1].substring(2, strings[1].length() - 2);//去掉首尾各两个多余字符
        }
        // This local payType is separate from the payType field and selects the payment channel: a
        // value that parses to 1, e.g. "1.0", uses Alipay; anything else uses WeChat.
        String payType = (int) NumberUtils.parseDouble(h5Entity.getStringValue("payType")) + "";
        orderNum = h5Entity.getStringValue("OrderNum");
        // Both order fields hold the same number, so getPayResult has an id whichever flow the
        // field payType selects.
        couponOrderNum = orderNum;
        if (!StringUtil.isBlank(payInfo)) {
            if (payType.equals("1")) {
                // 调用支付宝支付
                AliPay aliPay = new AliPay(this, this);
                aliPay.pay(h5Entity.getStringValue("payCharacter"));
            } else {
                // 微信支付
                WechatPayEntity weChatPayInfo = JsonUtils.str2Object(payInfo, WechatPayEntity.class);
                WechatPay.pay(WebViewActivity.this, weChatPayInfo);
            }
        }
    }


    /**
     * Replies to the page's quick-order request with the user's phone when user info is loaded,
     * and without a phone field otherwise.
     */
    private void onCreateCarOrder() {
        try {
            UserInfoEntity userInfo = MyApplication.getUserInfoEntity();
            JSONObject object = new JSONObject();
            object.put("action", "createCarOrder");
            if (userInfo != null) {
                object.put("phone", userInfo.phone);
            }
            String param = object.toString();
            mWebView.loadUrl(String.format("javascript:h5Callback(%s)", param));
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    private void getToken() {
        // The stored login token is handed only to pages whose current URL passes the H5 host
        // check; other pages get no reply.
        if (!Constants.isH5Host(mWebView.getUrl())) {//其他网站的页面拿不到 token
            return;
        }
        String token = PrefserUtil.getString("key_token_value");
        try {
            JSONObject object = new JSONObject();
            object.put("action", "getToken");
            object.put("token", token);
            String param = object.toString();
            mWebView.loadUrl(String.format("javascript:h5Callback(%s)", param));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles app-wide string events delivered by EventBus on the main thread: login and car-user
     * logins resend data to the page, and pay events from the WeChat flow lead to the result query
     * or the mall order list.
     */
    @Override
    public void onEventMainThread(String name) {
        if ("event_login_car_user".equals(name)) {
            onCreateCarOrder();
        } else if ("event_login".equals(name)) {
            getToken();
        } else if ("event_pay_success".equals(name)) {
            getPayResult();
        } else if ("event_pay_failure".equals(name)) {
            if (payType == PAY_TYPE_MALL) {
                Tab3_PointsOrderListActivity.actionStart(WebViewActivity.this);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Teardown order matters: the timer is stopped so it cannot call the presenter later, and
        // the WebView is blanked, cleared, detached from its parent and only then destroyed and
        // nulled.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (mWebView != null) {
            mWebView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            mWebView.clearHistory();

            ((ViewGroup) mWebView.getParent()).removeView(mWebView);
            mWebView.destroy();
            mWebView = null;
        }
        super.onDestroy();

    }

    @Override
    public void browseNewsTaskSuccess() {

    }

    @Override
    public void browseNewsTaskError() {

    }

    /**
     * A share from this page is reported only when the share button is enabled for it and the user
     * is logged in.
     */
    public void onEventMainThread(ProductShareEvent productShareEvent) {
        if (MyApplication.isLogin() && isShowRightImg2) {
            getPresenter().newsShareTask(shareLookId + "");
        }

    }

    @Override
    public void newsShareTaskSuccess() {

    }

    @Override
    public void newsShareTaskError() {

    }

    @Override
    public void getPayResultManyIntegralSuccess(Boolean isPaySuccess) {
        onPaySuccess(isPaySuccess);
    }

    /**
     * The coupon flow goes to the coupon list and closes this page whatever the returned value is.
     */
    @Override
    public void getDiscountPayResultManySuccess(Boolean isPaySuccess) {
        onCouponPaySuccess();
    }



}
