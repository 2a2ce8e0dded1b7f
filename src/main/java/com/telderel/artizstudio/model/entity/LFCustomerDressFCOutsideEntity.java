/*
 * Pairs the list of clothing hand-over records with the matters to finish in this stage, with no
 * logic of its own.
 */
package com.telderel.artizstudio.model.entity;

import java.util.List;

public class LFCustomerDressFCOutsideEntity {
	/**
	 * 服装信息
	 */
	public List<LFCustomerDressFCEntity> lFCustomerDressFCs;
	/**
	 * 本阶段需完成事项
	 */
	public List<ServiceProcessMattersNeedsEntity> mattersNeeds;
}
