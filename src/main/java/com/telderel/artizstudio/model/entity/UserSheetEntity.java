/*
 * Gson model for a user's public page: profile basics, follower and like counters, the photo list,
 * whether the viewer follows, and one page of notes.
 */
package com.telderel.artizstudio.model.entity;

import com.google.gson.annotations.SerializedName;
import com.telderel.artizstudio.model.HomeStrategyEntity;
import com.telderel.artizstudio.model.PageData;

import java.io.Serializable;
import java.util.List;

//用户的作品和相册
public class UserSheetEntity implements Serializable {
    @SerializedName("ID")
    public String id;
    public String nikeName, remarks;
    public String age, gender, avatar;
    public int attentNum, fabulousNum, fansNum;
    public List<SheetPhotosEntity> photos;
    public boolean isFollow;
    /**
     * Notes arrive wrapped in PageData, one page at a time.
     */
    public PageData<HomeStrategyEntity> notes;
}
