/*
 * Makes a ListView measure to the full height of all its rows, so it can sit inside a ScrollView
 * without scrolling on its own.
 */
package com.telderel.artizstudio.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * ScrollView 和 ListView 嵌套时 可以直接显示ListView 所有 内容 不用重新计算 高度<br>
 */
public class ListViewInScroll extends ListView {

    public ListViewInScroll(Context context) {
        super(context);
    }

    public ListViewInScroll(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public ListViewInScroll(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 结合ScrollView显示ListView 不然ListView高度不会随着item变化
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // Measure specs keep the mode in the top two bits, so MAX_VALUE >> 2 is the largest size
        // that fits; AT_MOST lets the list report its items' summed height.
        int unspecifiedSize= MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, unspecifiedSize);
    }
}
