/*
 * Holds one photo-selection stage as public string fields plus the matters to finish in that
 * stage, with no logic of its own.
 */
package com.telderel.artizstudio.model.entity;

import java.io.Serializable;
import java.util.List;

public class CustomerPhotoSelEntity implements Serializable{
	/**
	 * 选片状态
	 */
	public String sPState;
	/**
	 * Display text kept beside sPState; the class does not derive one from the other.
	 */
	public String sPStateText;
	/**
	 * 选片人
	 */
	public String sPtMan;
	/**
	 * 选片日期
	 */
	public String sPDate;
	/**
	 * 选片电
	 */
	public String sPDian;
	/**
	 * 本阶段需完成事项
	 */
	public List<ServiceProcessMattersNeedsEntity> mattersNeeds;
}
