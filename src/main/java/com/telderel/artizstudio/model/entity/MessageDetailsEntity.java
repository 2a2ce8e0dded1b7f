/*
 * Holds one message-centre entry for the detail screen; Gson maps "ID" to id and matches the other
 * keys by name.
 */
package com.telderel.artizstudio.model.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 消息中心详情
 */

public class MessageDetailsEntity implements Serializable{

    @SerializedName("ID")
    public String id;
    public String userID;
    public String title;
    public String content;
    public String createTime;
    public String messageType;
    public String messageTypeValue;
    /**
     * Kept as a String here, so a caller must compare text rather than test a boolean.
     */
    public String isSee;
    public String jumpType;
    public String jumpTypeID;
    public String url;
}
