/*
 * A vertical picker that draws the adapter's items around a centre band. One float, scrollPos, is
 * the state every part shares: drawing offsets items by it, touch drags change it, and the
 * Scroller drives it during flings and snaps through computeScroll. A gesture runs as drag, then
 * fling, then snap. Once the fling ends, computeScroll starts a short scroll to the nearest item;
 * when scrollPos lands exactly on it, computeScroll clears the flags and reports the end to the
 * listener. getCurrentItem is always derived by rounding scrollPos, so the item under the band
 * changes as soon as the wheel passes half an item.
 */
package com.telderel.artizstudio.ui.widget.wheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Scroller;

import com.telderel.artizstudio.R;

/**
 * 竖向滚轮选择器：上下拖动或快速滑动，松手后停在最近的一项；中间两条线之间的是当前项。
 */
public class WheelView extends View {

    /**
     * Five rows set the natural height when the parent does not fix it.
     */
    private static final int VISIBLE_ITEMS = 5;

    private ArrayWheelAdapter<?> adapter;
    private OnWheelScrollListener scrollingListener;
    private final int itemHeight;
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint();
    private final Scroller scroller;
    private final int touchSlop;
    /**
     * Kept only from a down event to the matching up or cancel, then recycled.
     */
    private VelocityTracker velocityTracker;

    /** Content position at the centre line: item i is centred when it equals i * itemHeight. */
    private float scrollPos;
    private float lastY, downY;
    /**
     * dragging means the finger moved past the slop in this gesture; scrolling means a started
     * scroll has not yet been reported finished; snapping means the scroll running now is the
     * final snap.
     */
    private boolean dragging, scrolling, snapping;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        itemHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, getResources().getDisplayMetrics());
        textPaint.setTextAlign(Paint.Align.CENTER);
        linePaint.setColor(getResources().getColor(R.color.gray_3));
        linePaint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics()));
        scroller = new Scroller(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setAdapter(ArrayWheelAdapter<?> adapter) {
        this.adapter = adapter;
        // Stops any running fling so computeScroll does not keep moving scrollPos over the new
        // items.
        scroller.forceFinished(true);
        setCurrentItem(0);
    }

    public ArrayWheelAdapter<?> getAdapter() {
        return adapter;
    }

    public void setScrollingListener(OnWheelScrollListener listener) {
        this.scrollingListener = listener;
    }

    /**
     * Moves to the item at once; an index out of range goes to the nearest end.
     */
    public void setCurrentItem(int index) {
        // e.g. with 10 items, index 12 clamps to 9 and index -1 clamps to 0.
        scrollPos = clamp(index) * itemHeight;
        invalidate();
    }

    public int getCurrentItem() {
        // Rounds to the nearest item: a scroll worth 1.6 items gives item 2.
        return clamp(Math.round(scrollPos / itemHeight));
    }

    private int clamp(int index) {
        int count = adapter == null ? 0 : adapter.getItemsCount();
        // With no items this gives max(0, -1) = 0, so the index returned is never negative.
        return Math.max(0, Math.min(index, count - 1));
    }

    private float maxPos() {
        int count = adapter == null ? 0 : adapter.getItemsCount();
        return Math.max(0, count - 1) * itemHeight;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // resolveSize uses five rows when unconstrained, caps that height under AT_MOST, and takes
        // an exact height as given.
        int height = resolveSize(itemHeight * VISIBLE_ITEMS, heightMeasureSpec);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerY = getHeight() / 2f;
        canvas.drawLine(0, centerY - itemHeight / 2f, getWidth(), centerY - itemHeight / 2f, linePaint);
        canvas.drawLine(0, centerY + itemHeight / 2f, getWidth(), centerY + itemHeight / 2f, linePaint);
        if (adapter == null) {
            return;
        }
        int current = getCurrentItem();
        // Covers half the height plus one row, so partly visible rows at the edges are drawn too:
        // a 200px view with 40px rows draws 3 items on each side.
        int half = getHeight() / itemHeight / 2 + 1;
        for (int i = current - half; i <= current + half; i++) {
            if (i < 0 || i >= adapter.getItemsCount()) continue;
            // Item i is drawn i rows below the band, minus the scroll, so at scrollPos = i *
            // itemHeight it sits exactly on centerY.
            float y = centerY + i * itemHeight - scrollPos;
            boolean center = i == current;
            textPaint.setColor(getResources().getColor(center ? R.color.black_3 : R.color.gray));
            textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, center ? 17 : 15,
                    getResources().getDisplayMetrics()));
            canvas.drawText(adapter.getItem(i), getWidth() / 2f, y - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (adapter == null || adapter.getItemsCount() == 0) {
            // With nothing to pick, touches get the default handling and the wheel does not
            // scroll.
            return super.onTouchEvent(event);
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                scroller.forceFinished(true);
                snapping = false;
                lastY = downY = event.getY();
                dragging = false;
                // Keeps a scrolling parent from taking the vertical drag away.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                // Movement within the touch slop stays a tap; the first move past it starts the
                // drag and notifies the scrolling listener.
                if (!dragging && Math.abs(event.getY() - downY) > touchSlop) {
                    dragging = true;
                    startScrolling();
                }
                if (dragging) {
                    // Moving the finger down lowers scrollPos and brings earlier items to the
                    // centre; the result is clamped between the first and last item.
                    scrollPos = Math.max(0, Math.min(maxPos(), scrollPos - (event.getY() - lastY)));
                    invalidate();
                }
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    // Velocity is in pixels per second and is negated, because a downward fling
                    // should lower scrollPos.
                    velocityTracker.computeCurrentVelocity(1000);
                    int velocity = (int) velocityTracker.getYVelocity();
                    // The fling is bounded between 0 and maxPos; computeScroll snaps to an item
                    // once it stops.
                    scroller.fling(0, (int) scrollPos, 0, -velocity, 0, 0, 0, (int) maxPos());
                    postInvalidateOnAnimation();
                } else if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                    // A tap without a drag is a click.
                    performClick();
                    // A tap that stopped a fling leaves scrolling set, so the wheel snaps from
                    // where it stopped.
                    if (scrolling) snapToItem();
                }
                dragging = false;
                velocityTracker.recycle();
                velocityTracker = null;
                break;
        }
        return true;
    }

    private void startScrolling() {
        if (!scrolling) {
            scrolling = true;
            if (scrollingListener != null) scrollingListener.onScrollingStarted(this);
        }
    }

    /** Scrolls to the nearest item; the scrolling ends when it arrives. */
    private void snapToItem() {
        // The target is the rounded item's position; e.g. at 1.6 items the wheel scrolls 0.4 items
        // forward over 200 ms.
        int target = getCurrentItem() * itemHeight;
        snapping = true;
        scroller.startScroll(0, (int) scrollPos, 0, target - (int) scrollPos, 200);
        postInvalidateOnAnimation();
    }

    @Override
    public void computeScroll() {
        // While the Scroller is running, its position is copied into scrollPos and another frame
        // is requested.
        if (scroller.computeScrollOffset()) {
            scrollPos = scroller.getCurrY();
            postInvalidateOnAnimation();
            return;
        }
        // There is nothing to finish while a finger still drags, or when no scroll was started.
        if (!scrolling || dragging) {
            return;
        }
        // A stopped fling, or a snap that did not land exactly on an item, starts a snap. Only a
        // finished snap that lands on the item ends the scrolling.
        if (!snapping || scrollPos != getCurrentItem() * itemHeight) {
            snapToItem();
        } else {
            snapping = false;
            scrolling = false;
            if (scrollingListener != null) scrollingListener.onScrollingFinished(this);
        }
    }
}
