/*
 * Event to show or hide loading; the constructor always overwrites the false default.
 */
package com.telderel.artizstudio.model.event;

/**
 * 显示loading
 */
public class LoadingEvent {
    public boolean isShow = false;

    public LoadingEvent(boolean isShow) {
        this.isShow = isShow;
    }
}
