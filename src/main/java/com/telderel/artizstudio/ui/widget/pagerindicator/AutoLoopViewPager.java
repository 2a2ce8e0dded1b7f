/*
 * A ViewPager that turns pages on its own. The autoScroll runnable advances one page, wraps from
 * the last page to the first, and posts itself again after interval milliseconds. Posting follows
 * the view's life: attaching, a new adapter or a new interval restart the timer, and a finger down
 * or detaching removes it. Lifting the finger restarts it. A replacement Scroller installed by
 * reflection lets the automatic turn run slower than swipes by raising its duration factor only
 * around the setCurrentItem call.
 */
package com.telderel.artizstudio.ui.widget.pagerindicator;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.Interpolator;
import android.widget.Scroller;

import java.lang.reflect.Field;

/**
 * 自动轮播的 ViewPager：每隔 interval 毫秒翻到下一页，最后一页之后回到第一页；手指按住时暂停。
 */
public class AutoLoopViewPager extends ViewPager {

    private long interval = 3000;
    private double autoScrollDurationFactor = 1.0;
    private boolean boundaryCaching;
    private FactorScroller scroller;

    private final Runnable autoScroll = new Runnable() {
        @Override
        public void run() {
            PagerAdapter adapter = getAdapter();
            if (adapter != null && adapter.getCount() > 1) {
                // Wraps around: with 4 pages, page 3 goes to (3 + 1) % 4 = 0.
                int next = (getCurrentItem() + 1) % adapter.getCount();
                // Only the automatic page turn is slowed down, not the user's swipes.
                if (scroller != null) scroller.factor = autoScrollDurationFactor;
                setCurrentItem(next, true);
                if (scroller != null) scroller.factor = 1.0;
            }
            // Reposted even with one page or no adapter, so turning starts on its own once there
            // are enough pages.
            postDelayed(this, interval);
        }
    };

    private static final Interpolator INTERPOLATOR = new Interpolator() {
        @Override
        public float getInterpolation(float t) {
            // Quintic ease-out, f(t) = (t - 1)^5 + 1, which starts fast and slows to a stop; e.g.
            // t = 0.5 gives 0.96875.
            t -= 1.0f;
            return t * t * t * t * t + 1.0f;
        }
    };

    /** Stretches the scroll duration by factor. */
    private static class FactorScroller extends Scroller {
        double factor = 1.0;

        FactorScroller(Context context) {
            super(context, INTERPOLATOR);
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy, int duration) {
            // e.g. a 600 ms turn with factor 2.0 takes 1200 ms.
            super.startScroll(startX, startY, dx, dy, (int) (duration * factor));
        }
    }

    public AutoLoopViewPager(Context context) {
        this(context, null);
    }

    public AutoLoopViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        try {
            // ViewPager keeps its Scroller private; replacing it is the only way to time the turn.
            Field field = ViewPager.class.getDeclaredField("mScroller");
            field.setAccessible(true);
            scroller = new FactorScroller(context);
            field.set(this, scroller);
        } catch (Exception e) {
            // If the field cannot be replaced, the default scroller stays and the duration factor
            // has no effect.
            scroller = null;
        }
    }

    /**
     * Time between automatic page turns, in milliseconds.
     */
    public void setInterval(long interval) {
        this.interval = interval;
        // Restarts the timer so the new interval counts from now rather than after the pending
        // turn.
        restart();
    }

    /**
     * How many times slower than a normal page turn the automatic turn runs.
     */
    public void setAutoScrollDurationFactor(double factor) {
        this.autoScrollDurationFactor = factor;
    }

    /**
     * true keeps every page built, so the first page is ready when the loop returns to it from
     * the last one.
     */
    public void setBoundaryCaching(boolean boundaryCaching) {
        this.boundaryCaching = boundaryCaching;
        updateOffscreenLimit();
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        super.setAdapter(adapter);
        updateOffscreenLimit();
        restart();
    }

    private void updateOffscreenLimit() {
        // With more than two pages the limit keeps every page alive; with two or fewer, the
        // default limit of one already keeps both pages.
        if (boundaryCaching && getAdapter() != null && getAdapter().getCount() > 2) {
            setOffscreenPageLimit(getAdapter().getCount() - 1);
        }
    }

    private void restart() {
        removeCallbacks(autoScroll);
        // Only an attached view posts, since onAttachedToWindow restarts the loop when the view is
        // attached.
        if (isAttachedToWindow()) {
            postDelayed(autoScroll, interval);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            // A finger down cancels the pending turn so it cannot move the page under the user's
            // touch.
            removeCallbacks(autoScroll);
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            // Lifting or cancelling restarts the full interval, so the next turn comes interval ms
            // after release.
            restart();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        restart();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removing the callback stops the runnable from reposting itself while the view is
        // detached.
        removeCallbacks(autoScroll);
        super.onDetachedFromWindow();
    }
}
