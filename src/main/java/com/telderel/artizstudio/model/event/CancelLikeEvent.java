/*
 * Event carrying an item id and its new like state.
 */
package com.telderel.artizstudio.model.event;

public class CancelLikeEvent {
    public String id;
    public boolean isLike;

    public CancelLikeEvent(String id, boolean isLike) {
        this.id = id;
        this.isLike = isLike;
    }
}
