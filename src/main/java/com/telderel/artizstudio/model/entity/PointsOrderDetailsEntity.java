/*
 * Gson model of one points order's detail response: a single order header plus a list of line
 * items, each held in a nested class. Every value, including amounts, points, counts and times, is
 * a String, so callers must parse before doing arithmetic or comparing values.
 */
package com.telderel.artizstudio.model.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class PointsOrderDetailsEntity implements Serializable {

    public PointsOrderDetailsOrder order;
    public List<PointsOrderDetailsOrderDetails> orderDetails;

    /**
     * Declared as a non-static inner class, so Java gives each instance a hidden reference to an
     * enclosing PointsOrderDetailsEntity; its id is read from the JSON key ID.
     */
    public class PointsOrderDetailsOrder implements Serializable {
        @SerializedName("ID")
        public String id;
        public String orderNum;
        public String productNumber;
        public String integralTotal;
        public String orderState;
        public String orderAmount;
        public String orderStateValue;
        public String payMode;
        public String integralUse;
        public String userIntegralTotal;
        public String integralSurplus;
        public String orderTime;
        public String payTime;
        public String payAmount;
        public String payNum;
    }

    public class PointsOrderDetailsOrderDetails implements Serializable {
        public String productID;
        public String standardsName;
        public String productName;
        public String productNum;
        public String integral;
        public String price;
        public String remarks;
        public String coverPicture;
        public String buyCount;
        public String totalPrice;
    }
}
