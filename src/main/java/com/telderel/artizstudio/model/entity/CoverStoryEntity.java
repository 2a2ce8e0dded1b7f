/*
 * Type entry with name, code, sequence and remarks, all Strings. id comes from the JSON key ID, as
 * in the sample in its comment.
 */
package com.telderel.artizstudio.model.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CoverStoryEntity implements Serializable {

    /**
     * ID : 15
     * typeName : 婚纱系列
     * typeCode : 29
     * sequence : 1
     * remarks : null
     */

    @SerializedName("ID")
    public String id;
    public String typeName;
    public String typeCode;
    public String sequence;
    public String remarks;

}
