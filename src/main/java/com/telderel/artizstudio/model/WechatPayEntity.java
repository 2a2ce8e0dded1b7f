/*
 * Holds the WeChat Pay fields from the order response as strings. Gson maps the JSON key "package"
 * to packageValue because package is a reserved word in Java.
 */
package com.telderel.artizstudio.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 微信支付参数（服务端下单返回的 payCharacter）
 */
public class WechatPayEntity implements Serializable {
    public String appid;
    public String partnerid;
    public String prepayid;
    @SerializedName("package")
    public String packageValue;
    public String noncestr;
    public String timestamp;
    public String sign;
}
