/*
 * Store coupon with its name, the amounts money and orderAmountLower, and send start and end
 * times, all as Strings.
 */
package com.telderel.artizstudio.model.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class StoreCouponEntity implements Serializable {

    @SerializedName("ID")
    public String id;
    public String name;
    public String money;
    public String orderAmountLower;
    public String sendStarttime;
    public String sendEndtime;
}
