/*
 * Tracks clothing hand-over in three stages, taking, whole-package theme and returning, each with
 * state, person, time and remark. Every stage has a second set of fields for the men's package,
 * marked by the m prefix. There is no logic of its own, and isComplete is not derived from the
 * state fields.
 */
package com.telderel.artizstudio.model.entity;

import java.io.Serializable;

/**
 * 取送服装
 */
public class LFCustomerDressFCEntity implements Serializable {
	/**
	 * Plain fields whose names start with get; they are not accessor methods.
	 */
	public String getState;
	public String getMan;
	public String getTime;
	public String getRemark;
	/**
	 * The only boolean here; the class does not compute it from any stage state.
	 */
	public boolean isComplete;
	/**
	 * 男包
	 */
	public String mGetState;
	/**
	 * Same four fields as the stage above, repeated for the men's package.
	 */
	public String mGetMan;
	public String mGetTime;
	public String mGetRemark;
	/**
	 * 整包主题
	 */
	public String packAllState;
	public String packAllMan;
	public String packAllTime;
	public String packAllRemark;
	/**
	 * 男包
	 */
	public String mPackAllState;
	public String mPackAllMan;
	public String mPackAllTime;
	public String mPackAllRemark;
	/**
	 * 归还服装
	 */
	public String backState;
	public String backMan;
	public String backTime;
	public String backRemark;
	/**
	 * 男包
	 */
	public String mBackState;
	public String mBackMan;
	public String mBackTime;
	public String mBackRemark;
}
