/*
 * Shows a customer service chat page in a WebView under a top bar. initData sizes and configures
 * the web view, then picks the chat link for the last city from the application's customer service
 * entity. If there is none, it uses the default link and then a fixed address, and loads the
 * result. The two client classes keep the bar title and the web view's visibility in step with
 * page loads and errors. onDestroy empties, detaches and destroys the web view and clears the
 * field.
 */
package com.telderel.artizstudio.ui.view.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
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
import android.widget.RelativeLayout;

import butterknife.Bind;

import com.telderel.artizstudio.MyApplication;
import com.telderel.artizstudio.R;
import com.telderel.artizstudio.common.utils.ActivityUtils;
import com.telderel.artizstudio.common.utils.CityUtils;
import com.telderel.artizstudio.model.entity.MainEntity;
import com.telderel.artizstudio.ui.widget.CommonTopBar;

import de.greenrobot.event.EventBus;

import org.apache.commons.lang3.StringUtils;
import org.jsoup.helper.StringUtil;

/**
 * 雲鵲客服界面
 */
public class YunQueActivity extends MyBaseActivity {

    /**
     * Set by the view binder and cleared in onDestroy; initData and initWebView use it without a
     * null check, so they rely on the layout having this view.
     */
    @Nullable
    @Bind(R.id.webview)
    public WebView mWebView;

    @Nullable
    @Bind(R.id.topbar)
    public CommonTopBar topbar;
    protected String url;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_yunque;
    }

    @Override
    protected void initIntent() {

    }

    @Override
    protected void initData() {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mWebView.getLayoutParams();
        // The margin is the converted value of 50 plus 1 minus 60, which is 59 less than whatever
        // px2dip returns.
        layoutParams.topMargin = ActivityUtils.px2dip(this, 50.0F) + 1 - 60;
        mWebView.setLayoutParams(layoutParams);
        initWebView();
        MainEntity.CustomerServiceCityEntity kfEntity = MyApplication.getKFEntity();
        // 按当前城市查找客服链接
        for (int i = 0; kfEntity.CustomerServices != null && i < kfEntity.CustomerServices.size(); i++) {
            if (kfEntity.CustomerServices.get(i) != null && kfEntity.CustomerServices.get(i).CityCode.equals(CityUtils.getLastCityCode(this))) {
                url = kfEntity.CustomerServices.get(i).ChatLink;
            }
        }
        // Blank covers null, empty and whitespace-only text, so with no city match the default
        // link is tried first and the fixed address last.
        if (StringUtils.isBlank(url))
            url = kfEntity.DefaultChatLink;
        if (StringUtils.isBlank(url)) {
            url = "http://uclient.yunque360.com/frame.html?company_id=YOUR_COMPANY_ID";
        }

        // A non-blank title extra sets the bar title here; otherwise the chrome client fills it
        // from the page title once that arrives.
        String title = getIntent().getStringExtra("title");
        mWebView.loadUrl(url);
        if (StringUtils.isNotBlank(title)) {
            topbar.setTitleText(title);
        }

    }

    public static void actionStart(Context context, String url) {
        Intent intent = new Intent(context, YunQueActivity.class);
        intent.putExtra("url", url);
        // NEW_TASK lets callers start this screen from a context that is not an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void actionStart(Context context, String url, String title) {
        Intent intent = new Intent(context, YunQueActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    protected void initWebView() {
        //启用js功能
        WebSettings webSetting = mWebView.getSettings();
        webSetting.setJavaScriptEnabled(true);
        webSetting.setMediaPlaybackRequiresUserGesture(false);
        webSetting.setJavaScriptCanOpenWindowsAutomatically(true);
        webSetting.setAllowFileAccess(true);
        webSetting.setSupportZoom(true);
        webSetting.setBuiltInZoomControls(false);
        webSetting.setJavaScriptCanOpenWindowsAutomatically(true);
        webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // With no cache, every load fetches the chat page from the network.
        webSetting.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSetting.setDomStorageEnabled(true);
        webSetting.setDatabaseEnabled(true);


        mWebView.setWebChromeClient(new MyWebChromeClient());
        mWebView.setWebViewClient(new MyWebViewClient());
    }

    /**
     * 自定义WebChromeClient
     */
    private class MyWebChromeClient extends WebChromeClient {

        @Override
        public void onReceivedTitle(WebView view, String title) {
            // Only an empty bar title is filled, so a title passed in the intent is never replaced
            // by the page's title.
            if (StringUtils.isNotBlank(title) && StringUtils.isBlank(topbar.getTopBarTitle().getText())) {
                topbar.setTitleText(title);
            }
            super.onReceivedTitle(view, title);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {

            super.onProgressChanged(view, newProgress);
        }
    }

    /**
     * 自定义WebViewClient
     */
    private class MyWebViewClient extends WebViewClient {
        /**
         * 是否重写url加载
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning true stops the WebView from loading the address, which happens for a
            // non-blank address with no hit test result; otherwise the default lets it load.
            if (!StringUtil.isBlank(url) && mWebView.getHitTestResult() == null) {
                // 无点击结果时拦截加载
                return true;
            }

            return super.shouldOverrideUrlLoading(view, url);
        }

        /**
         * 开始加载
         */
        @Override
        public void onPageStarted(WebView view, String url,
                                  Bitmap favicon) {
            System.out.println("WebViewActivity 1.2、开始加载, URL地址:" + url);
            // The base class receives the address with plus signs encoded as %2b, and the view is
            // shown again so a page hidden after an error reappears when a new load starts.
            super.onPageStarted(view, url.replace("+", "%2b"), favicon);
            if (mWebView != null) {
                mWebView.setVisibility(View.VISIBLE);
            }
        }

        /**
         * 加载完成
         */
        @Override
        public void onPageFinished(WebView view,
                                   String url) {
            System.out.println("WebViewActivity 1.3、加载完成, URL地址:" + url);
            super.onPageFinished(view, url);
        }

        /**
         * 加载错误
         */
        @Override
        public void onReceivedError(WebView view, int errorCode,
                                    String description, String failingUrl) {
            System.out.println("onReceivedError:" + errorCode + "," + description + "," + failingUrl);
            super.onReceivedError(view, errorCode, description, failingUrl);
            // From SDK 23 on, hiding is left to the request-based overload below, so this one
            // hides the view only on older versions, and for any error.
            if (Build.VERSION.SDK_INT >= 23) {
                return;
            }
            mWebView.setVisibility(View.INVISIBLE);
        }

        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request,
                                    WebResourceError error) {
            super.onReceivedError(view, request, error);
            // Only a failing main frame hides the view; a failed image or script leaves the page
            // shown.
            if (request.isForMainFrame()) {
                mWebView.setVisibility(View.INVISIBLE);
            }
        }

        /**
         * 加载Https错误
         */
        @Override
        public void onReceivedSslError(WebView view,
                                       SslErrorHandler handler, SslError error) {
            System.out.println("onReceivedSslError:" + error.toString());
            // Cancelling refuses the certificate error, so the page does not load over that
            // connection.
            handler.cancel();

        }
    }

    @Override
    protected void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (mWebView != null) {
            // An empty page is loaded and the history is cleared before the view is detached and
            // destroyed; the field is then nulled so onPageStarted's null check skips it.
            mWebView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            mWebView.clearHistory();
            ((ViewGroup) mWebView.getParent()).removeView(mWebView);
            mWebView.destroy();
            mWebView = null;
        }
        super.onDestroy();
    }

}
