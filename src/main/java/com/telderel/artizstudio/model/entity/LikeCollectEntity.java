/*
 * Pairs an operation type with a list position for like and collect actions.
 */
package com.telderel.artizstudio.model.entity;

import java.io.Serializable;

// 点赞 收藏实体
public class LikeCollectEntity implements Serializable{

	public String operationType;
	public int position;
}
