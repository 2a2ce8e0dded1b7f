/*
 * Puts one compound drawable on a chosen side of a TextView at an explicit pixel size, optionally
 * setting the gap to the text. setDrawable forwards to the square setDrawableWithPadding. Both
 * overloads share the same side switch and the same clearing rule for null.
 */
package com.telderel.artizstudio.common.utils;

import android.graphics.drawable.Drawable;
import android.widget.TextView;

public class WidgetUtils {


    /**
     * Side codes read by the gravity switch; any other value places the drawable on the left.
     */
    public static final int GRAVITY_LEFT = 0;
    public static final int GRAVITY_RIGHT = 1;
    public static final int GRAVITY_TOP = 2;
    public static final int GRAVITY_BOT = 3;

    public static void setDrawable(Drawable drawable, int size, TextView textView, int gravity) {
        // Passes -1 as the padding, so the TextView's existing drawable padding is kept.
        setDrawableWithPadding(drawable, size, textView, gravity, -1);
    }

    /**
     * 设置卡片 drawable并设置了padding值。
     *
     * @param drawable    要设置的 drawable，为 null 时清除
     * @param size        drawable 的宽高
     * @param textView    目标控件
     * @param gravity     drawable 所在方位
     * @param textPadding drawable 与文字的间距，-1 表示不设置
     */
    public static void setDrawableWithPadding(Drawable drawable, int size, TextView textView, int gravity, int textPadding) {
        if (drawable != null) {
            // setCompoundDrawables draws with the drawable's own bounds, so they must be set
            // first; e.g. size 48 gives bounds 0,0,48,48.
            drawable.setBounds(0, 0, size, size);
            switch (gravity) {
                case GRAVITY_LEFT:
                    // Each call sets all four sides, so any drawable previously on another side is
                    // removed.
                    textView.setCompoundDrawables(drawable, null, null, null);
                    break;
                case GRAVITY_RIGHT:
                    textView.setCompoundDrawables(null, null, drawable, null);
                    break;
                case GRAVITY_TOP:
                    textView.setCompoundDrawables(null, drawable, null, null);
                    break;
                case GRAVITY_BOT:
                    textView.setCompoundDrawables(null, null, null, drawable);
                    break;
                default:
                    textView.setCompoundDrawables(drawable, null, null, null);
            }
            // -1 is the value that leaves the padding unchanged; 0 sets it to zero.
            if (textPadding != -1) {
                textView.setCompoundDrawablePadding(textPadding);
            }

        } else {
            // A null drawable clears every side, not just the one named by gravity.
            textView.setCompoundDrawables(null, null, null, null);
        }
    }

    /**
     * 设置卡片 drawable并设置了padding值。
     *
     * @param drawable    要设置的 drawable，为 null 时清除
     * @param width       drawable 的宽
     * @param height      drawable 的高
     * @param textView    目标控件
     * @param gravity     drawable 所在方位
     * @param textPadding drawable 与文字的间距，-1 表示不设置
     */
    public static void setDrawableWithPadding(Drawable drawable, int width, int height, TextView textView, int gravity, int textPadding) {
        if (drawable != null) {
            // Same as the square overload except the bounds take separate width and height, e.g.
            // 40 by 24 gives 0,0,40,24.
            drawable.setBounds(0, 0, width, height);
            switch (gravity) {
                case GRAVITY_LEFT:
                    textView.setCompoundDrawables(drawable, null, null, null);
                    break;
                case GRAVITY_RIGHT:
                    textView.setCompoundDrawables(null, null, drawable, null);
                    break;
                case GRAVITY_TOP:
                    textView.setCompoundDrawables(null, drawable, null, null);
                    break;
                case GRAVITY_BOT:
                    textView.setCompoundDrawables(null, null, null, drawable);
                    break;
                default:
                    textView.setCompoundDrawables(drawable, null, null, null);
            }
            if (textPadding != -1) {
                textView.setCompoundDrawablePadding(textPadding);
            }

        } else {
            textView.setCompoundDrawables(null, null, null, null);
        }
    }
}
