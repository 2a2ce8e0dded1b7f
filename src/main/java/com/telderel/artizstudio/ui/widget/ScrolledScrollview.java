/*
 * ScrollView that forwards each scroll position change to one optional listener after the
 * framework has handled it. Setting a new listener replaces the old one, and null turns reporting
 * off.
 */
package com.telderel.artizstudio.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class ScrolledScrollview extends ScrollView {

    public ScrolledScrollview(Context context) {
        super(context);
    }

    public ScrolledScrollview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrolledScrollview(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private ScrollViewListener scrollViewListener = null;

    public void setScrollViewListener(ScrollViewListener scrollViewListener) {
        this.scrollViewListener = scrollViewListener;
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldx, int oldy) {
        super.onScrollChanged(x, y, oldx, oldy);
        if (scrollViewListener != null) {
            scrollViewListener.onScrollChanged(this, x, y, oldx, oldy);
        }
    }

    /**
     * Receives the view itself plus the new and previous horizontal and vertical scroll offsets,
     * as ScrollView reports them.
     */
    public interface ScrollViewListener {
        void onScrollChanged(ScrolledScrollview scrollView,
                             int x, int y, int oldx, int oldy);
    }

}
