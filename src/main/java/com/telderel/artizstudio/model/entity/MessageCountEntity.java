/*
 * Holds three message counters (seen, total, not seen), each kept as a String rather than a
 * number.
 */
package com.telderel.artizstudio.model.entity;

import java.io.Serializable;

/**
 * 消息
 */

public class MessageCountEntity implements Serializable{

    public String messageSeeNum;
    public String messageTotalNum;
    public String messageNotSeeNum;

}
