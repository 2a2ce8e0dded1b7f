/*
 * Reads the status bar height from the system dimension and uses it, or the window's display
 * cutout, to decide whether the screen has a notch.
 */
package com.telderel.artizstudio.common.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.WindowInsets;

/**
 * 设备屏幕特性
 */
public class DeviceUtil {

    /**
     * 状态栏高度（px）
     */
    public static int getStateBarHeight(Context context) {
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // A missing resource id gives 0.
        return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
    }

    /**
     * 是否为刘海屏/挖孔屏。窗口已附着时看系统给出的刘海区域；
     * 否则按状态栏高度判断（刘海屏的状态栏高于常规的 24dp）
     */
    public static boolean hasNotchScreen(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // Root insets are null until the decor view is attached, so early calls fall through
            // to the height check.
            WindowInsets insets = activity.getWindow().getDecorView().getRootWindowInsets();
            if (insets != null) {
                return insets.getDisplayCutout() != null;
            }
        }
        // E.g. at density 3, a status bar taller than 72 px counts as a notch.
        return getStateBarHeight(activity) > ActivityUtils.dip2px(activity, 24);
    }
}
