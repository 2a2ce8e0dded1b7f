/*
 * Holds one leave-request stage as plain public string fields together with the list of matters to
 * finish in that stage, with no logic of its own.
 */
package com.telderel.artizstudio.model.entity;

import java.io.Serializable;
import java.util.List;

public class CustomerPhotoQJEntity implements Serializable{
	//qJState（String）请假状态
	public String qJState;
	/**
	 * Display text kept beside qJState; nothing in this class keeps the two in step.
	 */
	public String qJStateText;
	//QJMan（String）请假人
	public String qJMan;
	//qJDate（String）请假日期
	public String qJDate;
	//qJDian（String）请假点
	public String qJDian;
	//qJPlace（String）请假地
	public String qJPlace;
	public String jiaJiText;
	/**
	 * 本阶段需完成事项
	 */
	public List<ServiceProcessMattersNeedsEntity> mattersNeeds;
}
