package com.telderel.artizstudio.model.event;

/**
 * 账号列表页删除账号
 */
public class AccountDeleteEvent {
}
