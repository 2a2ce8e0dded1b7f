/*
 * Holds one row of the message list, mapped by Gson with "ID" renamed to id.
 */
package com.telderel.artizstudio.model.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 消息
 */

public class MessageEntity implements Serializable{

    @SerializedName("ID")
    public String id;
    public String userID;
    public String createTime;
    public String messageType;
    public String messageTypeValue;
    public String jumpType;
    public String jumpTypeID;
    public String title;
    public String content;
    /**
     * A boolean here, unlike the String isSee in MessageDetailsEntity, so the JSON value must be
     * true or false.
     */
    public boolean isSee;
    public String url;
    public String storeStyle;
}
