package com.telderel.artizstudio.model.event;

/**
 * 关注事件
 */
public class WatchEvent {
}
