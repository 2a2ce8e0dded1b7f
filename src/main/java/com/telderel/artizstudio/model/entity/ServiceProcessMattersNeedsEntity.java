/*
 * One needed matter, with a title, an icon, a type code and its attachments; RefinementsEntity and
 * ServiceProcessEntity both hold this type.
 */
package com.telderel.artizstudio.model.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ServiceProcessMattersNeedsEntity implements Serializable{

    @SerializedName("ID")
    public String id;
    public String title;
    public String icon;
    public String typeCode;
    public List<ServiceProcessSYSAttachsEntity> sYSAttachs;
}
