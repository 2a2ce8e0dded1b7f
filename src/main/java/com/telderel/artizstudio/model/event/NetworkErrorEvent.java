/*
 * Network-error event; httpCode stays 0 unless a status is assigned.
 */
package com.telderel.artizstudio.model.event;

/**
 * 网络错误事件
 */
public class NetworkErrorEvent {

    public int httpCode = 0;
    public String errorMsg;

}
