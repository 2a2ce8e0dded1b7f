/*
 * A non-focusable popup window that calls the listener passed at construction each time dismiss is
 * called, after the window has closed.
 */
package com.telderel.artizstudio.ui.widget.dialog;

import android.view.View;
import android.widget.PopupWindow;

import com.telderel.artizstudio.common.Interface.PopDismissListener;

public class DismissPopUpWindow extends PopupWindow {

    private PopDismissListener mDismissListener;

    public DismissPopUpWindow( PopDismissListener dismissListener, View contentView,int width, int height) {
        super(contentView, width, height, false);
        this.mDismissListener = dismissListener;
    }


    @Override
    public void dismiss() {
        super.dismiss();
        // Called without a null check, so the constructor needs a non-null listener.
        mDismissListener.OnDismissListener();
    }
}
