// Plain stand-in for the Umeng share SDK (not served; sharing is not rebuilt): answers as on a phone without WeChat.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class UMShareAPI {

    private static final UMShareAPI INSTANCE = new UMShareAPI();

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    /** No share client is installed. */
    public boolean isInstall(Activity activity, SHARE_MEDIA platform) {
        return false;
    }
}
