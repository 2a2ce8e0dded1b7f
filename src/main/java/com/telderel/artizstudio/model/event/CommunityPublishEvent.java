package com.telderel.artizstudio.model.event;

/**
 * 社区界面发布成功事件
 */
public class CommunityPublishEvent {
}
