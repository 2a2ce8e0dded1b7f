/*
 * Holds one note card for a feed: type, title, cover size, like state and the poster's basic
 * profile.
 */
package com.telderel.artizstudio.model.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 笔记
 */

public class NoteEntity implements Serializable{

    @SerializedName("ID")
    public String id;
    /**
     * An int whose meaning comes from the server.
     */
    public int type;
    /**
     * 视频或图集
     */
    public String title;
    public String cover;
    /**
     * Cover height and width let a list size the card before the image loads.
     */
    public int coverHeight;
    public int coverWidth;

    public int giveNum;

    public boolean isGive;
    /**
     * 用户信息
     */
    public String nickName;
    public String avatar;
    public String userID;
    
}
