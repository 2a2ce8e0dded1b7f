/*
 * Minimal store option for work orders: an id read from the JSON key "ID" and a store name.
 */
package com.telderel.artizstudio.model.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class WorkOrderStoreEntity implements Serializable {
    @SerializedName("ID")
    public String id;

    public String storeName;
}
