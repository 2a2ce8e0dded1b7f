/*
 * Describes one follower or followed user as public fields, with no logic of its own.
 */
package com.telderel.artizstudio.model.entity;

import java.io.Serializable;

public class FansEntity implements Serializable{

	/**
	 * 用户ID
	 */
	public String userID;
	public String avatar;
	public String nickname;
	/**
	 * 备注
	 */
	public String remarks;
	/**
	 *	是否关注
	 */
	public boolean isFollow;
}
