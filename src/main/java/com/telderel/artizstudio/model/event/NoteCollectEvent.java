/*
 * Event carrying a note id and its new collected state.
 */
package com.telderel.artizstudio.model.event;

/**
 * 日记收藏事件
 */
public class NoteCollectEvent {
    public String id;
    public boolean isCollect;

    public NoteCollectEvent(String id, boolean isCollect) {
        this.id = id;
        this.isCollect = isCollect;
    }
}
