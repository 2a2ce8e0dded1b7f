/*
 * Opens the dialer with the number filled in and shows a toast when no app can handle it.
 */
package com.telderel.artizstudio.common.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

/**
 * 拨打电话（打开拨号界面，不需要权限）
 */
public class CallUtils {

    public static void call(Activity activity, String phone) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastHelper.showToast("无法拨打电话");
        }
    }
}
