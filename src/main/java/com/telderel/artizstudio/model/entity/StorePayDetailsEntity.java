/*
 * One payment record for a store order: the order ID, pay mode code, pay number, amount and date,
 * all as Strings.
 */
package com.telderel.artizstudio.model.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class StorePayDetailsEntity implements Serializable {

    @SerializedName("ID")
    public String id;
    public String orderID;
    public String payModeCode;
    public String payNum;
    public String payAmount;
    public String payDate;
}
