/*
 * Progress update for a button. With the one-argument constructor, max stays 0, meaning no maximum
 * was given.
 */
package com.telderel.artizstudio.model.event;

public class ProgressButtonEvent {
    public int progress;
    public int max = 0;

    public ProgressButtonEvent(int progress) {
        this.progress = progress;
    }

    public ProgressButtonEvent(int progress, int max) {
        this.progress = progress;
        this.max = max;
    }
}
