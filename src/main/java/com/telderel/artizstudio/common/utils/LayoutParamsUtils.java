/*
 * Sets a view's width and height, in pixels or as the MATCH_PARENT or WRAP_CONTENT constants. When
 * params already exist they are reused, so margins, weights and rules stay as they were.
 */
package com.telderel.artizstudio.common.utils;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

/**
 * 设置控件宽高（父布局为 LinearLayout / RelativeLayout）
 */
public class LayoutParamsUtils {

    public static void setLinearLayoutParams(View view, int width, int height) {
        // The cast throws ClassCastException if the view holds params of another type, so the view
        // must belong to a LinearLayout or have no params yet.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view.getLayoutParams();
        if (params == null) {
            params = new LinearLayout.LayoutParams(width, height);
        } else {
            params.width = width;
            params.height = height;
        }
        // setLayoutParams is needed even when the same object was changed in place, because it
        // makes the view request a new layout.
        view.setLayoutParams(params);
    }

    public static void setRelativeLayoutParams(View view, int width, int height) {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) view.getLayoutParams();
        if (params == null) {
            params = new RelativeLayout.LayoutParams(width, height);
        } else {
            params.width = width;
            params.height = height;
        }
        view.setLayoutParams(params);
    }
}
