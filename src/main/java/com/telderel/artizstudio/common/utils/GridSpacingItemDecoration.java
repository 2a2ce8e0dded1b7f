/*
 * Gives RecyclerView items offsets so that every column keeps the same width and each gap between
 * columns equals spacing. The column comes from the span index in grid or staggered-grid layout
 * params, and otherwise from position modulo spanCount. Each column's left and right shares are
 * then taken proportionally from spacing.
 */
package com.telderel.artizstudio.common.utils;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

/**
 * 网格等间距：各列之间为 spacing（px），includeEdge 时外边也留 spacing
 */
public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

    private final int spanCount;
    private final int spacing;
    private final boolean includeEdge;

    public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // A negative position means the view has no adapter position, for example while it is
        // being removed, so outRect is left unchanged.
        int position = parent.getChildAdapterPosition(view);
        if (position < 0) {
            return;
        }
        // 瀑布流与网格按所在列计算，其他按位置计算
        int column = -1;
        Object params = view.getLayoutParams();
        if (params instanceof StaggeredGridLayoutManager.LayoutParams) {
            column = ((StaggeredGridLayoutManager.LayoutParams) params).getSpanIndex();
        } else if (params instanceof GridLayoutManager.LayoutParams) {
            column = ((GridLayoutManager.LayoutParams) params).getSpanIndex();
        }
        if (column < 0) {
            // This fallback assumes one item per span in adapter order; a spanCount of 0 would
            // throw ArithmeticException here.
            column = position % spanCount;
        }
        if (includeEdge) {
            // With spanCount 3 and spacing 30, column 0 gets left 30 and right 10, column 1 gets
            // 20/20, and column 2 gets 10/30. Each item gives up 40 px, and each gap totals 10+20
            // = 30.
            outRect.left = spacing - column * spacing / spanCount;
            outRect.right = (column + 1) * spacing / spanCount;
            // Only the first spanCount positions get a top offset; every later row gets its top
            // gap from the bottom offset of the row above.
            if (position < spanCount) {
                outRect.top = spacing;
            }
            outRect.bottom = spacing;
        } else {
            // Without edges, the same example gives column 0 0/20, column 1 10/10 and column 2
            // 20/0. Each item gives up 20 px, the inner gaps are 30 and the outer edges are 0.
            outRect.left = column * spacing / spanCount;
            outRect.right = spacing - (column + 1) * spacing / spanCount;
            // From the second row on, the gap between rows comes from the top offset; this mode
            // sets no bottom offset.
            if (position >= spanCount) {
                outRect.top = spacing;
            }
        }
    }
}
