package com.telderel.artizstudio.model.event;

/**
 * 未登录事件
 */
public class NoLoginEorrorEvent {
}
