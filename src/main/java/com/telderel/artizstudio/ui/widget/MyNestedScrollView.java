/*
 * Reports a vertical swipe distance to an optional OnScrollListener when a touch ends. Every event
 * still goes to NestedScrollView, so normal scrolling is unchanged.
 */
package com.telderel.artizstudio.ui.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class MyNestedScrollView extends NestedScrollView {
    private float y1;
    private float y2;
    private float scrollY;
    private OnScrollListener listener;
    public interface OnScrollListener {
        void onScroll(int scrollY);
    }

    public void setOnScrollListener(OnScrollListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            y1 = ev.getY();
        }
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            y2 = ev.getY();
            // Start Y minus end Y minus a fixed 50. A touch down at 400 and up at 200 gives 150,
            // and an upward swipe shorter than 50 pixels gives a negative value.
            scrollY = y1 - y2 - 50;
            if (listener != null) {
                listener.onScroll((int) (scrollY));
            }
        }
        return super.onTouchEvent(ev);
    }

    public MyNestedScrollView(@NonNull Context context) {
        super(context);
    }

    public MyNestedScrollView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
