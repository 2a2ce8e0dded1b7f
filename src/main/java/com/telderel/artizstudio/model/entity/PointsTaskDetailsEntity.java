/*
 * Detail of one points task: its text and type code, a jump type, title and URL, and a list of
 * SysAttachsEntity attachments.
 */
package com.telderel.artizstudio.model.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class PointsTaskDetailsEntity implements Serializable{

    /**
     * SerializedName makes Gson read and write this field under the key ID rather than id.
     */
    @SerializedName("ID")
    public String id;
    public String code;
    public String title;//标题
    public String icon;//图标
    public String typeCode;//任务类型编码
    public String remarks;//积分文字描述
    public String integralValueDes;//描述
    public String jumpType;
    public String jumpTitle;
    public String jumpUrl;
    public List<SysAttachsEntity> sYSAttachs;
}
