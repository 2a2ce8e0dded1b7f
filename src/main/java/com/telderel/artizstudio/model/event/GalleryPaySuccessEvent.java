package com.telderel.artizstudio.model.event;

/**
 * 购买相册支付成功
 */
public class GalleryPaySuccessEvent {
}
