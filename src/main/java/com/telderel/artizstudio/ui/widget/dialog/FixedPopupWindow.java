package com.telderel.artizstudio.ui.widget.dialog;

import android.graphics.Rect;
import android.os.Build;
import android.view.View;

import com.telderel.artizstudio.common.Interface.PopDismissListener;

/**
 * A DismissPopUpWindow that, from Android 7.0 on, keeps a full-height popup shown as a drop-down
 * below its anchor instead of over it.
 */
public class FixedPopupWindow extends DismissPopUpWindow {

    public FixedPopupWindow(PopDismissListener dismissListener, View contentView, int width, int height) {
        super(dismissListener, contentView, width, height);
    }

    @Override
    public void showAsDropDown(View anchor) {
        if (Build.VERSION.SDK_INT >= 24) {
            // The height is cut to the visible area below the anchor.
            Rect visibleFrame = new Rect();
            anchor.getGlobalVisibleRect(visibleFrame);
            int height = anchor.getResources().getDisplayMetrics().heightPixels - visibleFrame.bottom;
            setHeight(height);
        }
        super.showAsDropDown(anchor);
    }
}
