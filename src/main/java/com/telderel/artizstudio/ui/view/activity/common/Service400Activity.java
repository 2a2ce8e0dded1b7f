/*
 * Shows an online customer-service page in the inherited web view and exposes a JavaScript bridge
 * named "Android" to it. initData prepares the web view, allows mixed content on API 21 and later,
 * registers the bridge, sets the title and then loads the page. Through the bridge, the page can
 * close the activity, store a string under the key "js" in the default shared preferences, and
 * read that string back, using a single ConfigerManagner instance shared across the process.
 * show400 does not open this activity; it hands off to RongIMUtils.toChat instead.
 */
package com.telderel.artizstudio.ui.view.activity.common;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.preference.PreferenceManager;
import android.util.Log;
import android.webkit.JavascriptInterface;

import com.telderel.artizstudio.common.utils.RongIMUtils;

public class Service400Activity extends WebViewActivity {
    private static final String TAG = "Service400Activity";

    public static void show400(Activity context) {
        RongIMUtils.toChat(context);
    }

    @Override
    protected void initData() {
        initWebView();
        // Must run after initWebView because it uses mWebView. It must also run before loadUrl, so
        // the bridge is present when the page loads.
        init53SDK();
        topbar.setTitleText("在线客服");
        url = "https://tb.53kf.com/code/app/YOUR_APP_ID/6?device=android";
        mWebView.loadUrl(url);
    }

    private void init53SDK() {
        // setMixedContentMode exists only from API 21.
        if (Build.VERSION.SDK_INT >= 21) {
            mWebView.getSettings().setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        mWebView.addJavascriptInterface(new JSAndroid(this), "Android");
    }

    /**
     * A single instance, created on first use, that holds the application context. getString
     * returns "" when the key has never been set.
     */
    public static class ConfigerManagner {
        private static Context context;
        private static ConfigerManagner configManger;

        ConfigerManagner(Context paramContext) {
            // Keeps the application context, so the static field does not hold on to the calling
            // activity.
            context = paramContext.getApplicationContext();
        }

        /**
         * Creates the instance on the first call; later calls ignore their argument and return the
         * same instance.
         */
        public static ConfigerManagner getInstance(Context paramContext) {
            if (configManger == null)
                configManger = new ConfigerManagner(paramContext);
            return configManger;
        }

        protected SharedPreferences getMySharedPreferences() {
            return PreferenceManager.getDefaultSharedPreferences(context);
        }

        public boolean setString(String paramString1, String paramString2) {
            return getMySharedPreferences().edit().putString(paramString1, paramString2).commit();
        }

        public String getString(String paramString) {
            return getMySharedPreferences().getString(paramString, "");
        }
    }



    public class JSAndroid {
        private Context context;
        private ConfigerManagner configerManagner;

        public JSAndroid(Context context) {
            super();
            this.context = context;
        }


        /**
         * The page calls this to close the screen; the info argument is ignored.
         */
        @JavascriptInterface
        public void openAndroid(String info) {
            Log.i(TAG, "返回按钮监控");
            finish();
        }

        @JavascriptInterface
        public void writeData(String data) {
            configerManagner = ConfigerManagner.getInstance(context);
            configerManagner.setString("js", data);
        }

        /**
         * The argument is ignored; this returns the value last saved by writeData, or "" if
         * nothing has been written.
         */
        @JavascriptInterface
        public String giveInformation(String data) {
            String name = null;
            configerManagner = ConfigerManagner.getInstance(context);
            name = configerManagner.getString("js");
            return name;
        }

    }



}
