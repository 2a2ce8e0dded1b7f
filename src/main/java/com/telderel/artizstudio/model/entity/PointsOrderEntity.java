/*
 * Summary row of one points order. stateValue is the only numeric field; the points total, product
 * count and create time stay Strings.
 */
package com.telderel.artizstudio.model.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PointsOrderEntity implements Serializable{

    @SerializedName("ID")
    public String id;
    public String name;
    public String createTime;
    public String orderState;
    public String orderNum;
    public String integralTotal;
    public int stateValue;
    public String payModeValue;
    public String productNum;
    public String coverPicture;
}
