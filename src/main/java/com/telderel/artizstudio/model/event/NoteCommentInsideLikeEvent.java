/*
 * Event that syncs a like between nested comment lists. position indexes the inner item and
 * parentPosition indexes the outer item holding it.
 */
package com.telderel.artizstudio.model.event;

//内层和子外层点赞同步事件
public class NoteCommentInsideLikeEvent {
    public int position;
    public int parentPosition;

    public NoteCommentInsideLikeEvent(int position, int parentPosition) {
        this.position = position;
        this.parentPosition = parentPosition;
    }
}
