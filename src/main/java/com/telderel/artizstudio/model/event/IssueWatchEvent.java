/*
 * Event carrying an issue id and whether it is now watched.
 */
package com.telderel.artizstudio.model.event;

public class IssueWatchEvent {
    public String id;
    public boolean isWatch;

    public IssueWatchEvent(String id, boolean isWatch) {
        this.id = id;
        this.isWatch = isWatch;
    }
}
