/*
 * Describes one tag entry with its icon, class and code as public strings, with no logic of its
 * own.
 */
package com.telderel.artizstudio.model.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class HomeColumnsEntity implements Serializable {
	@SerializedName("ID")
	public String id;
	public String tagName;
	public String icon;
	public String tagClassID;

	public String tagClass;
	public String tagCode;
}
