/*
 * Event telling whether the comment at a list position is expanded.
 */
package com.telderel.artizstudio.model.event;

public class CommentExpandEvent {
    public boolean isExpand;
    public int position;

    public CommentExpandEvent(boolean isExpand, int position) {
        this.isExpand = isExpand;
        this.position = position;
    }
}
