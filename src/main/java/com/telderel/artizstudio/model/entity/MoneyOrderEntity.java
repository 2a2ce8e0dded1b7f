/*
 * Holds one deposit-order record; Gson maps "ID" to id and matches the other keys by name,
 * including the attachment list.
 */
package com.telderel.artizstudio.model.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 定金订单
 */

public class MoneyOrderEntity implements Serializable{

    @SerializedName("ID")
    public String id;
    public String userID;
    public String businessName;
    public String businessCategoryName;
    /**
     * Amounts are Strings, so they must be parsed before any arithmetic.
     */
    public String totalAmount;
    public String earnestAmount;
    public String state;
    public String stateValue;
    public String returnAmount;
    public String paymentType;
    public String paymentTypeValue;
    /**
     * Has no annotation, so the JSON key must be exactly "SYSAttachs".
     */
    public List<SysAttachsEntity> SYSAttachs;
}
