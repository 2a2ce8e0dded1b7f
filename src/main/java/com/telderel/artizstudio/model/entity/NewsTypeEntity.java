/*
 * Holds one news category, with its id, name, code, sort sequence and remarks.
 */
package com.telderel.artizstudio.model.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class NewsTypeEntity implements Serializable{

    @SerializedName("ID")
    public String id;
    public String typeName;
    public String typeCode;
    /**
     * The sort position is a String, so ordering by it compares text unless it is parsed first.
     */
    public String sequence;
    public String remarks;

}
