package com.telderel.artizstudio.model.event;

/**
 * 获取广告
 */
public class GetAdEvent {
}
