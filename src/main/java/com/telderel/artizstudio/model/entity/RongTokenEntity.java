/*
 * Token response whose JSON keys code, userId, token and errorMessage are renamed through
 * SerializedName onto rong-prefixed fields.
 */
package com.telderel.artizstudio.model.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RongTokenEntity implements Serializable{

    @SerializedName("code")
    public String rongCode;
    @SerializedName("userId")
    public String rongUserId;
    @SerializedName("token")
    public String rongToken;
    @SerializedName("errorMessage")
    public String rongErrorMessage;
}
