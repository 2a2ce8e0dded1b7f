/*
 * Configures WebViews and prepares HTML and URLs for them. setSettings turns on JavaScript, DOM
 * storage and a private database directory, turns off caching and installs MyWebViewClient. That
 * client re-encodes '+' in navigated URLs and cancels loads that hit SSL errors. getNewContent
 * rewrites image sizes with jsoup, and getLoginUrl adds the saved token as a query parameter.
 */
package com.telderel.artizstudio.common.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class WebViewUtils {

    /**
     * Returns the same WebView it was given so calls can be chained; any WebViewClient set earlier
     * is replaced.
     */
    public static WebView setSettings(WebView webView, Context context) {
        WebSettings webViewSettings = webView.getSettings();
        webViewSettings.setJavaScriptEnabled(true);
        webViewSettings.setMediaPlaybackRequiresUserGesture(false);
        webViewSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webViewSettings.setLoadWithOverviewMode(true);
        webViewSettings.setDisplayZoomControls(false);
        webViewSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webViewSettings.setAllowFileAccess(true);
        webViewSettings.setSupportZoom(false);
        webViewSettings.setBuiltInZoomControls(true);
        webViewSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webViewSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // LOAD_NO_CACHE sends every load to the network and ignores cached copies.
        webViewSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // 开启 DOM storage API 功能
        webViewSettings.setDomStorageEnabled(true);
        //开启数据库
        webViewSettings.setDatabaseEnabled(true);
        // getDir creates the app-private db directory if it is absent, giving the database a
        // stable path.
        String dir = context.getDir("db", Context.MODE_PRIVATE).getPath();
        webViewSettings.setDatabasePath(dir);

        webView.setWebViewClient(new MyWebViewClient());

        return webView;
    }

    /**
     * 设置webview自适应手机屏幕大小
     *
     * @param html 原始 html
     * @return 图片宽度改为 100% 后的 html，解析失败时返回原始 html
     */
    public static String getNewContent(String html) {
        try {
            Document doc = Jsoup.parse(html);
            // Every img tag gets width 100% and height auto so images scale to the view width.
            // doc.toString returns the whole document, including the html and body wrappers that
            // Jsoup.parse adds.
            Elements elements = doc.getElementsByTag("img");

            for (Element element : elements) {
                element.attr("width", "100%").attr("height", "auto");
            }

            return doc.toString();
        } catch (Exception e) {
            // Any parsing failure falls back to the untouched input.
            return html;
        }
    }

    /**
     * 获取loginUrl
     *
     * @param url 原始地址
     * @return 附带 token 参数的地址
     */
    public static String getLoginUrl(String url) {
        String newUrl = "";
        // '?' or '&' is chosen by whether a query already exists. The token follows "Bearer " with
        // a literal space, unlike the %20 form that switchUrl builds; e.g. page?a=1 becomes
        // page?a=1&token=Bearer T.
        if (url.contains("?")) {
            newUrl = url + "&" + "token=Bearer " + PrefserUtil.getString("key_token_value");
        } else {
            newUrl = url + "?" + "token=Bearer " + PrefserUtil.getString("key_token_value");
        }
        return newUrl;
    }

    /**
     * Client installed by setSettings on every configured WebView.
     */
    private static class MyWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Literal '+' is escaped to %2b so a server that form-decodes the query does not read
            // it as a space; e.g. q=a+b becomes q=a%2bb. When anything changed, the escaped URL is
            // loaded and returning true stops the original navigation. Otherwise default handling
            // proceeds.
            String temp = url.replace("+", "%2b");
            if (!temp.equals(url)) {
                view.loadUrl(temp);
                return true;
            }
            return super.shouldOverrideUrlLoading(view, temp);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Only what the superclass receives is escaped; the page is already loading under the
            // original URL.
            String temp = url.replace("+", "%2b");
            super.onPageStarted(view, temp, favicon);

        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            System.out.println("onReceivedError:" + errorCode + "," + description + "," + failingUrl);
            super.onReceivedError(view, errorCode, description, failingUrl);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            System.out.println("onReceivedSslError:" + error.toString());
            // The load is cancelled rather than continued, so pages with certificate errors do not
            // load after the message is printed.
            handler.cancel();
        }
    }


}
