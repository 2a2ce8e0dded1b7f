package com.telderel.artizstudio.ui.widget.calendarview.listener;

/**
 * The calendar turned to another month.
 */
public interface OnPagerChangeListener {
    /**
     * @param date {year, month (1-12)} of the month now shown
     */
    void onPagerChanged(int[] date);
}
