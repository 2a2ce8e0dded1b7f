/*
 * Event carrying an item id, its new like state and the updated like count as a string.
 */
package com.telderel.artizstudio.model.event;

public class LikeEvent {
    public String id, likeNum;
    public boolean isLike;

    public LikeEvent(String id, boolean isLike, String likeNum) {
        this.id = id;
        this.isLike = isLike;
        this.likeNum = likeNum;
    }
}
