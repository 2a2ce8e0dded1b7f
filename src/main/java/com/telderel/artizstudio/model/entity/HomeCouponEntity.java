/*
 * Holds a pop-up image address with a flag saying whether the pop-up is open, with no logic of its
 * own.
 */
package com.telderel.artizstudio.model.entity;

import java.io.Serializable;

public class HomeCouponEntity implements Serializable {

	public String imageUrl;
	public boolean isOpen;
}
