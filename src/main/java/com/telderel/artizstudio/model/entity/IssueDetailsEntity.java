/*
 * Describes one topic with its counters and follow flag, plus one page of its posts. It has no
 * logic of its own; the page wrapper carries the posts.
 */
package com.telderel.artizstudio.model.entity;

import com.google.gson.annotations.SerializedName;
import com.telderel.artizstudio.model.HomeStrategyEntity;
import com.telderel.artizstudio.model.PageData;

import java.io.Serializable;

public class IssueDetailsEntity implements Serializable {

    @SerializedName("ID")
    public String id;
    public String name;
    public String cover;
    public String remarks;
    public int browseNum;
    public int partakeNum;
     public int noteNum;
    public boolean isFollow;
    /**
     * One page of posts wrapped in PageData, not a plain list.
     */
    public PageData<HomeStrategyEntity> communitys;
}
