/*
 * Delivery address with name, mobile, region, street address and a default flag; id comes from the
 * JSON key ID.
 */
package com.telderel.artizstudio.model.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AddressListEntity implements Serializable {

    @SerializedName("ID")
    public String id;
    public String name;
    public String mobile;
    public String region;
    public String address;
    public boolean isDefault;

}
