/*
 * Income entry with a name, content and an amount kept as a String; id comes from the JSON key ID.
 */
package com.telderel.artizstudio.model.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AccountInInfoEntity implements Serializable {

    @SerializedName("ID")
    public String id;
    public String name;
    public String amount;
    public String content;

}
