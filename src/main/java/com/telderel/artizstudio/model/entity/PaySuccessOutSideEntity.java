/*
 * Pairs a post-payment coupon picture with the list of coupons offered.
 */
package com.telderel.artizstudio.model.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 支付成功获取外延优惠券
 */

public class PaySuccessOutSideEntity implements Serializable {

    public String couponPicture;
    public List<PaySucccessCoupons> coupons;
}
