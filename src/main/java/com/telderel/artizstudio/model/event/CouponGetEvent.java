package com.telderel.artizstudio.model.event;

/**
 * 领取优惠券成功事件
 */
public class CouponGetEvent {
}
