package com.telderel.artizstudio.model.event;

/**
 * 判断是否刷新钱包数据
 */
public class WallerRefreshEvent {
}
