/*
 * Work-order type tag: an id read from "ID", plus tag name, code, class and class id strings.
 */
package com.telderel.artizstudio.model.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class WorkOrderTypeEntity implements Serializable {
    @SerializedName("ID")
    public String id;

    public String tagName, tagCode, tagClass, tagClassID;
}
