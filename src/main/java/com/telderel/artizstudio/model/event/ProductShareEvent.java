package com.telderel.artizstudio.model.event;

/**
 * 分享商品事件
 */
public class ProductShareEvent {
}
