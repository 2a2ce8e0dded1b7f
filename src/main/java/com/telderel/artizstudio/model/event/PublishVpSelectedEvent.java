package com.telderel.artizstudio.model.event;

/**
 * 发布成功返回主页后选中发布
 */
public class PublishVpSelectedEvent {
}
