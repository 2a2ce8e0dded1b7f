/*
 * Bundles the carousel, product types, coupon pop-up and news types for one screen, with no logic
 * of its own.
 */
package com.telderel.artizstudio.model.entity;

import com.telderel.artizstudio.model.Home2BannerEntity;

import java.io.Serializable;
import java.util.List;

public class HomeListEntity implements Serializable {

	public List<Home2BannerEntity> rotationCharts;
	public List<HomeTypeEntity> productTypes;
	public HomeCouponEntity couponWindow;
	public List<NewsTypeEntity> newsTypes;
}
