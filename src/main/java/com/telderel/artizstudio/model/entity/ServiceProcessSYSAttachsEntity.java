/*
 * Attachment record for service process items. Unlike SysAttachsEntity, height and width stay
 * Strings, the ID goes into sysId, and there is no type helper.
 */
package com.telderel.artizstudio.model.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ServiceProcessSYSAttachsEntity implements Serializable{

    public String customType;
    public String filePath;
    public String height;
    public String width;
    public String bindTableName;
    public String bindTableID;
    @SerializedName("ID")
    public String sysId;

    public String videoCover;
    public String fileName;
    public String fileType;
}
