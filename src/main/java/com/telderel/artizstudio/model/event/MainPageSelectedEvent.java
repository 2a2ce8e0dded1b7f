package com.telderel.artizstudio.model.event;

/**
 * 主页选中哪个页面的事件
 */
public class MainPageSelectedEvent {
}
