/*
 * Display-size helpers that read the context's resource DisplayMetrics.
 */
package com.wsloan.base.utils;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * 界面尺寸工具
 */
public class UIHelper {

    /**
     * dp 转 px
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest pixel for positive values; e.g. at
        // density 2.75, 10dp gives 27.5 + 0.5 = 28.0, so 28 px.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 屏幕尺寸
     */
    public static DisplayMetrics getScreen(Context context) {
        return context.getResources().getDisplayMetrics();
    }
}
