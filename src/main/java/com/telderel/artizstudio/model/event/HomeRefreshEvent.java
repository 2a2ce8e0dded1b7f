package com.telderel.artizstudio.model.event;

/**
 * 主页刷新事件
 */
public class HomeRefreshEvent {
}
