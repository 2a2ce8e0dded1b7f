package com.telderel.artizstudio.model.event;

/**
 * 登录成功事件
 */
public class LoginEvent {
}
