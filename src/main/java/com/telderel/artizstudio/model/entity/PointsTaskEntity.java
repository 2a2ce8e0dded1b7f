/*
 * One entry of a points task list. It joins the task's text, type and jump target with progress
 * values such as stateValue, completeNum, isComplete, todayIntegral, tomorrowIntegral and
 * continuitySignIn.
 */
package com.telderel.artizstudio.model.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PointsTaskEntity implements Serializable{
    @SerializedName("ID")
    public String id;
    public String sequence;
    public String title;//标题
    public String icon;//图标
    public String typeCode;//任务类型编码
    public String remarks;
    public String integralValueDes;//描述
    public String jumpType;
    public String jumpUrl;
    public String jumpTitle;
    public String frequency;
    public String code;
    public int stateValue;
    public String operationTitle;
    public String completeNum;
    public String taskShowType;
    public String todayIntegral;
    public boolean isOpen;
    public String tomorrowIntegral;
    public String continuitySignIn;
    public boolean isComplete;
    /**
     * A primitive int, so a response without this key leaves it at 0 rather than null.
     */
    public int storeTaskRecordID;//答题任务ID
}
