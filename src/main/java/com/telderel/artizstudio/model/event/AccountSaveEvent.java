package com.telderel.artizstudio.model.event;

/**
 * 保存账号成功事件
 */
public class AccountSaveEvent {
}
