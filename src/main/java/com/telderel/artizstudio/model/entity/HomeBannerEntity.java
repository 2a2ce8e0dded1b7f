/*
 * Bundles the carousel entries with the optional coupon pop-up, with no logic of its own.
 */
package com.telderel.artizstudio.model.entity;

import com.telderel.artizstudio.model.Home2BannerEntity;

import java.io.Serializable;
import java.util.List;

public class HomeBannerEntity implements Serializable {

	public List<Home2BannerEntity> rotationCharts;
	public HomeCouponEntity couponWindow;
}
