/*
 * Holds one reply under a note comment, with the replier's details and the user being replied to.
 */
package com.telderel.artizstudio.model.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class NoteCommentAgainEntity implements Serializable{
    @SerializedName("ID")
    public String id;
    public String content;
    public String userID;
    public String commentTime;
    public boolean isGive;
    /**
     * Whether the reply's author is the note's author.
     */
    public boolean isAuthor;
    public int    giveNum;
    public String nickname;
    public String avatar;
    /**
     * Both reply fields name the user this reply answers.
     */
    public String replyUserID;
    public String replyNickname;
}
