/*
 * Event telling whether video playback should start (true) or stop (false).
 */
package com.telderel.artizstudio.model.event;

public class VideoStartStopEvent {
    public boolean isStart;

    public VideoStartStopEvent(boolean isStart) {
        this.isStart = isStart;
    }
}
