/*
 * Describes one store type with name, remarks and order as strings, with no logic of its own.
 */
package com.telderel.artizstudio.model.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ImportOrderStoreTypeEntity implements Serializable {
    @SerializedName("ID")
    public String id;
    public String typeName;
    public String remarks;
    public String sequence;
}
