/*
 * Holds one topic type with its id, name and icon, with no logic of its own.
 */
package com.telderel.artizstudio.model.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class IssueTypeEntity implements Serializable {
    /**
     * ID : 72e08c82-df53-43ef-95eb-61e77200382e
     * Name : 新娘跟妆
     * Icon : /Uploads/Topic/c676d5aa-6517-4f23-bb52-e926ab7703b4.png
     */

    @SerializedName("ID")
    public String id;
    /**
     * Mapped by field name alone, while id needs the ID annotation.
     */
    public String name;
    public String icon;
}
