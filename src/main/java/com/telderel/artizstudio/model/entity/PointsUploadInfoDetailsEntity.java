/*
 * Status and attachments of one uploaded item; every scalar, even stateValue, is a String.
 */
package com.telderel.artizstudio.model.entity;

import java.io.Serializable;
import java.util.List;

public class PointsUploadInfoDetailsEntity implements Serializable {
    public String fabulousNum;
    public String activityDate;
    public String state;
    public String stateValue;
    public List<SysAttachsEntity> sYSAttachs;
}
