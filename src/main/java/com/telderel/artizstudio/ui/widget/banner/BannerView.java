/*
 * Runs a banner carousel over a horizontal RecyclerView that snaps one page at a time, with a row
 * of dots laid over its bottom. initBannerView starts the list deep into the adapter's position
 * range. Each adapter position maps to a real page by taking it modulo the page count. A scroll
 * listener keeps the settled position in currentPosition, stops videos when the page changes and
 * moves the dots. The autoPlay runnable reads currentPosition to decide whether to advance;
 * touches, stopVideos, startAutoPlay, re-initialising and detaching each cancel or restart it.
 */
package com.telderel.artizstudio.ui.widget.banner;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.telderel.artizstudio.common.utils.ActivityUtils;
import com.telderel.artizstudio.model.entity.BannerEntity;
import com.telderel.artizstudio.ui.adapter.BannerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片/视频轮播：无限循环翻页，底部圆点指示当前页，停在图片页时每 4 秒自动翻到下一页
 * （停在视频页时不自动翻，以免打断播放）。
 */
public class BannerView<T extends BannerEntity> extends FrameLayout {

    /**
     * Delay in milliseconds between automatic page turns, and after a touch ends.
     */
    private static final long INTERVAL = 4000;

    private RecyclerView recyclerView;
    private LinearLayout llDots;
    private LinearLayoutManager layoutManager;
    private BannerAdapter adapter;
    private List<T> data;
    private int dotOn, dotOff;
    /**
     * Adapter position of the settled page; -1 until a non-empty list is shown.
     */
    private int currentPosition = -1;

    private final Runnable autoPlay = new Runnable() {
        @Override
        public void run() {
            // On a video page nothing scrolls, but the runnable still reposts itself, so automatic
            // paging resumes once the user moves to an image page.
            if (adapter != null && currentPosition >= 0 && !data.get(currentPosition % data.size()).isVideo()) {
                recyclerView.smoothScrollToPosition(currentPosition + 1);
            }
            postDelayed(this, INTERVAL);
        }
    };

    public BannerView(Context context) {
        this(context, null);
    }

    public BannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        recyclerView = new RecyclerView(context);
        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        new PagerSnapHelper().attachToRecyclerView(recyclerView);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView rv, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    onPageSettled();
                }
            }
        });
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        llDots = new LinearLayout(context);
        llDots.setOrientation(LinearLayout.HORIZONTAL);
        LayoutParams dotsParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        dotsParams.bottomMargin = ActivityUtils.dip2px(context, 10);
        addView(llDots, dotsParams);
    }

    /**
     * Shows the pages; dotOn/dotOff are the indicator drawables. An empty list hides the banner.
     */
    public void initBannerView(List<T> data, int dotOn, int dotOff) {
        // Cancels any loop from an earlier list, so re-initialising never runs two loops.
        removeCallbacks(autoPlay);
        this.data = data;
        this.dotOn = dotOn;
        this.dotOff = dotOff;
        if (data == null || data.isEmpty()) {
            adapter = null;
            recyclerView.setAdapter(null);
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        // The adapter gets its own list object, separate from the caller's.
        adapter = new BannerAdapter(getContext(), new ArrayList<BannerEntity>(data));
        recyclerView.setAdapter(adapter);
        // Starts in the middle of the endless range, on the first real page.
        int middle = Integer.MAX_VALUE / 2;
        // Rounds down to a multiple of the page count, so position % size is 0: with 4 pages,
        // 1073741823 becomes 1073741820.
        currentPosition = middle - middle % data.size();
        layoutManager.scrollToPosition(currentPosition);
        // Dot 0 matches that first page.
        showDots(llDots, data.size(), 0, dotOn, dotOff);
        if (data.size() > 1) {
            postDelayed(autoPlay, INTERVAL);
        }
    }

    /**
     * Stops the videos and the automatic paging.
     */
    public void stopVideos() {
        removeCallbacks(autoPlay);
        if (adapter != null) {
            adapter.stopVideos();
        }
    }

    private void onPageSettled() {
        // When no page is fully visible the lookup finds no view and nothing changes.
        View view = layoutManager.findViewByPosition(layoutManager.findFirstCompletelyVisibleItemPosition());
        if (adapter == null || view == null) {
            return;
        }
        int position = layoutManager.getPosition(view);
        // Settling back on the same page leaves a playing video alone.
        if (position != currentPosition) {
            // A video left on the previous page stops when the page changes.
            adapter.stopVideos();
            currentPosition = position;
            showDots(llDots, data.size(), position % data.size(), dotOn, dotOff);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // No automatic paging while a finger is on the banner.
        if (adapter != null && data.size() > 1) {
            // Because dispatch runs before any child, it sees the touch even when a page consumes
            // it.
            if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                removeCallbacks(autoPlay);
            } else if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
                // Lifting the finger restarts the full interval rather than keeping the old
                // schedule.
                removeCallbacks(autoPlay);
                postDelayed(autoPlay, INTERVAL);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Starts the automatic paging again after stopVideos, when the screen comes back.
     */
    public void startAutoPlay() {
        removeCallbacks(autoPlay);
        // The removal above keeps repeated calls from queuing a second loop.
        if (adapter != null && data.size() > 1) {
            postDelayed(autoPlay, INTERVAL);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the loop so it does not keep posting while detached.
        removeCallbacks(autoPlay);
        super.onDetachedFromWindow();
    }

    /**
     * Fills the dot row with count dots, the selected one drawn with dotOn. Also used by
     * AdvertisementView.
     */
    static void showDots(LinearLayout llDots, int count, int selected, int dotOn, int dotOff) {
        Context context = llDots.getContext();
        // The dots are rebuilt only when the count changes; otherwise only their images are
        // switched. A count of 0 removes them all.
        if (llDots.getChildCount() != count) {
            llDots.removeAllViews();
            // 6dp dots with 3dp on each side, which leaves 6dp between neighbours.
            int size = ActivityUtils.dip2px(context, 6);
            int gap = ActivityUtils.dip2px(context, 3);
            for (int i = 0; i < count; i++) {
                ImageView dot = new ImageView(context);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
                lp.setMargins(gap, 0, gap, 0);
                llDots.addView(dot, lp);
            }
        }
        // A single page needs no indicator.
        llDots.setVisibility(count > 1 ? VISIBLE : GONE);
        for (int i = 0; i < count; i++) {
            ((ImageView) llDots.getChildAt(i)).setImageResource(i == selected ? dotOn : dotOff);
        }
    }
}
