package com.telderel.artizstudio.ui.widget.calendarview.listener;

import android.view.View;

import com.telderel.artizstudio.ui.widget.calendarview.bean.DateBean;

/**
 * A day was tapped in multiple-choice mode.
 */
public interface OnMultiChooseListener {
    /**
     * @param view  the month page that was tapped
     * @param date  the day
     * @param flag  true when the day is now chosen, false when it was taken out again
     */
    void onMultiChoose(View view, DateBean date, boolean flag);
}
