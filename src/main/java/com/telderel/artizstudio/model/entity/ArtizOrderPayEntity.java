/*
 * Payable bill line with amount, number, sorting and name; ccid comes from the JSON key CCID.
 */
package com.telderel.artizstudio.model.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ArtizOrderPayEntity implements Serializable {

    public String amount;
    @SerializedName("CCID")
    public String ccid;
    public String number;
    public String sorting;
    public String consumptionName;

}
