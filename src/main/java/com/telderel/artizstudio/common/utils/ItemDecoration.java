/*
 * Pads every list item on all four sides so that neighbouring items end up separated by space
 * pixels.
 */
package com.telderel.artizstudio.common.utils;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 列表项四周各留一半间距，相邻两项之间即为 space（px）
 */
public class ItemDecoration extends RecyclerView.ItemDecoration {

    private final int space;

    public ItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // With an odd space the extra pixel goes to the right and bottom: space 5 gives 2 on the
        // left and top and 3 on the right and bottom, so adjacent items still total 5.
        int half = space / 2;
        outRect.set(half, half, space - half, space - half);
    }
}
