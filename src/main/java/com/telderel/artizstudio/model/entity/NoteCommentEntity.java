/*
 * Holds one top-level comment on a note together with a page of its replies.
 */
package com.telderel.artizstudio.model.entity;

import com.google.gson.annotations.SerializedName;
import com.telderel.artizstudio.model.PageData;

import java.io.Serializable;

public class NoteCommentEntity implements Serializable{
    @SerializedName("ID")
    public String id;
    public String content;
    public String userID;
    public String commentTime;
    public boolean isGive;
    public boolean isAuthor;
    public int    giveNum;
    public String nickname;
    public String avatar;
    /**
     * A paged block of replies, shown under this comment.
     */
    public PageData<NoteCommentAgainEntity> comments;
    //是否展开
    public boolean isExpand;
}
