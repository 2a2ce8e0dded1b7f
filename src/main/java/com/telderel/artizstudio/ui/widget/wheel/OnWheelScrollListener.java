package com.telderel.artizstudio.ui.widget.wheel;

/**
 * Start and end of a wheel's scrolling (the end comes once the wheel has settled on an item).
 */
public interface OnWheelScrollListener {
    void onScrollingStarted(WheelView wheel);

    void onScrollingFinished(WheelView wheel);
}
