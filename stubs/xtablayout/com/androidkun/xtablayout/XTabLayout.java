// Stand-in for XTabLayout (com.androidkun, not served): only what this app calls.
package com.androidkun.xtablayout;

import android.content.Context;
import android.content.res.ColorStateList;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A scrollable row of text tabs with a bar under the selected one. setupWithViewPager makes one
 * tab per page from the pager adapter's titles (again whenever the adapter changes) and keeps the
 * selected tab and the current page together.
 */
public class XTabLayout extends HorizontalScrollView {
    private static final int COLOR_SELECTED = 0xFF333333;
    private static final int COLOR_NORMAL = 0xFF999999;
    private static final int COLOR_BAR = 0xFFE8505B;

    private final TabStrip mStrip;
    private final List<Tab> mTabs = new ArrayList<>();
    private final float mDensity;
    private Tab mSelectedTab;
    private ViewPager mViewPager;
    private PagerAdapter mPagerAdapter;
    private OnTabSelectedListener mListener;

    private final DataSetObserver mAdapterObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            populateFromPagerAdapter();
        }
    };

    public XTabLayout(Context context) {
        this(context, null);
    }

    /**
     * This stub reads no XML attributes, so the tab text colours, text size and bar colour are the
     * fixed values above. The library takes them from attributes such as xTabTextColor,
     * xTabSelectedTextColor, xTabTextSize and xTabIndicatorColor.
     */
    public XTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDensity = context.getResources().getDisplayMetrics().density;
        setHorizontalScrollBarEnabled(false);
        setFillViewport(true);
        mStrip = new TabStrip(context);
        addView(mStrip, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public void setOnTabSelectedListener(OnTabSelectedListener listener) {
        mListener = listener;
    }

    public Tab getTabAt(int index) {
        return index >= 0 && index < mTabs.size() ? mTabs.get(index) : null;
    }

    public void setupWithViewPager(ViewPager viewPager) {
        if (mPagerAdapter != null) {
            mPagerAdapter.unregisterDataSetObserver(mAdapterObserver);
        }
        mViewPager = viewPager;
        mPagerAdapter = viewPager.getAdapter();
        if (mPagerAdapter == null) {
            throw new IllegalArgumentException("ViewPager does not have a PagerAdapter set");
        }
        mPagerAdapter.registerDataSetObserver(mAdapterObserver);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (mViewPager == viewPager) {
                    Tab tab = getTabAt(position);
                    if (tab != null && tab != mSelectedTab) {
                        selectTab(tab);
                    }
                }
            }
        });
        populateFromPagerAdapter();
    }

    private void populateFromPagerAdapter() {
        mTabs.clear();
        mStrip.removeAllViews();
        mSelectedTab = null;
        for (int i = 0; i < mPagerAdapter.getCount(); i++) {
            final Tab tab = new Tab(this, i);
            TextView view = new TextView(getContext());
            view.setText(mPagerAdapter.getPageTitle(i));
            view.setGravity(Gravity.CENTER);
            view.setTextSize(15);
            view.setTextColor(new ColorStateList(
                    new int[][]{new int[]{android.R.attr.state_selected}, new int[0]},
                    new int[]{COLOR_SELECTED, COLOR_NORMAL}));
            int padding = (int) (12 * mDensity);
            view.setPadding(padding, 0, padding, 0);
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    tab.select();
                }
            });
            tab.view = view;
            mTabs.add(tab);
            mStrip.addView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT, 1));
        }
        // The current page's tab shows selected; its next select() reports a new selection.
        Tab current = getTabAt(mViewPager.getCurrentItem());
        if (current != null) {
            current.view.setSelected(true);
        }
        mStrip.invalidate();
    }

    private void selectTab(Tab tab) {
        if (tab == mSelectedTab) {
            if (mListener != null) {
                mListener.onTabReselected(tab);
            }
            return;
        }
        Tab previous = mSelectedTab;
        mSelectedTab = tab;
        for (Tab t : mTabs) {
            t.view.setSelected(t == tab);
        }
        if (previous != null && mListener != null) {
            mListener.onTabUnselected(previous);
        }
        mStrip.invalidate();
        smoothScrollTo(tab.view.getLeft() - (getWidth() - tab.view.getWidth()) / 2, 0);
        if (mViewPager != null && mViewPager.getCurrentItem() != tab.position) {
            mViewPager.setCurrentItem(tab.position);
        }
        if (mListener != null) {
            mListener.onTabSelected(tab);
        }
    }

    /** Holds the tab views and draws the bar under the selected one. */
    private class TabStrip extends LinearLayout {
        private final Paint mBarPaint = new Paint();

        TabStrip(Context context) {
            super(context);
            setOrientation(HORIZONTAL);
            setWillNotDraw(false);
            mBarPaint.setColor(COLOR_BAR);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            for (int i = 0; i < getChildCount(); i++) {
                View view = getChildAt(i);
                if (!view.isSelected()) {
                    continue;
                }
                float barWidth = view.getWidth() / 3f;
                float left = view.getLeft() + (view.getWidth() - barWidth) / 2f;
                canvas.drawRect(left, getHeight() - 3 * mDensity, left + barWidth, getHeight(), mBarPaint);
            }
        }
    }

    public static class Tab {
        private final XTabLayout parent;
        private final int position;
        private TextView view;

        Tab(XTabLayout parent, int position) {
            this.parent = parent;
            this.position = position;
        }

        public int getPosition() {
            return position;
        }

        public void select() {
            parent.selectTab(this);
        }
    }

    public interface OnTabSelectedListener {
        void onTabSelected(Tab tab);

        void onTabUnselected(Tab tab);

        void onTabReselected(Tab tab);
    }
}
