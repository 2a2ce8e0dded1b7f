/*
 * Holds an order notice with shop name, order number and order id; the capitalized names must
 * match the JSON keys exactly.
 */
package com.telderel.artizstudio.model.entity;

import java.io.Serializable;

public class OrderMessageEntity implements Serializable {
    /**
     * 商家名称
     */
    public String MerchantShopName;
    /**
     * 商家订单
     */
    public String OrderNum;
    /**
     * 订单ID
     */
    public String OrderID;




}
