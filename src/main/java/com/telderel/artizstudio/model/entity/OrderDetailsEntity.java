/*
 * Holds one order's full detail: amounts, state, payment, line items, shop address with delivery
 * traces, and banquet and delivery options. getOrderStatusName turns the state code into a Chinese
 * label.
 */
package com.telderel.artizstudio.model.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * 订单详情
 */

public class OrderDetailsEntity implements Serializable{

    @SerializedName("ID")
    public String id;
    public String userID;
    public String merchantShopName;
    public String merchantShopID;
    public String orderAmount;
    public String orderState;
    public String orderNum;
    public String remarks;
    public String payMode;
    public String createTime;
    @SerializedName("details")
    public List<Details> details;
    public String discountMoney;
    public boolean isSecondOrder;
    /**
     * Paid, unpaid and payable amounts are all Strings, as are the other money fields.
     */
    public String alreadyPayAmount;
    public String stayPayAmount;
    public String payAmount;
    public String payTime;
    public ShopAddressEntity shopAddress;
    /**
     * 婚宴类型(1中式婚宴 2西式婚宴 3鸟巢 4草坪 5海景 6森林 7度假海岛 8别墅 9故宫 10连锁酒店)
     */
    public String banquetType;
    /**
     * The int form of the banquet type, kept beside the String banquetType.
     */
    public int banquetTypeValue;
    public String marryTime;
    /**
     * 配送方式(0 顺丰到付，自取，1 重返自提 2 重返常温 3 送货上门 4常温统配 ）
     */
    public String distributionType;

    /**
     * StringUtils.equals is null-safe: "1" gives 未支付, "3" gives 已过期, "6" gives 已支付. Any other
     * code, such as "2", and a null code both give an empty string.
     */
    public String getOrderStatusName(){
        if (StringUtils.equals("1",orderState)){
            return "未支付";
        }else if (StringUtils.equals("3",orderState)){
            return "已过期";
        }else if (StringUtils.equals("6",orderState)){
            return "已支付";
        }
        return "";
    }

    /**
     * One line item of the order.
     */
    public class Details{

        @SerializedName("ID")
        public String id;
        public String productNum;
        public String productID;
        public String productName;
        public String price;
        public String totalPrice;
        public String picture;
        public String buyCount;
        public String productCompany;

    }

    /**
     * Where the order is fulfilled, with contact details, appointment time and delivery traces.
     */
    public class ShopAddressEntity {
        public String latitude;
        public String longitude;
        public String address;
        public String name;
        public String mobile;
        public String merchantShopName;
        /**
         * 预约咨询
         */
        public String consultationTime;
        public String region;
        public String cityName;
        public String provinceName;
        /**
         * 物流信息
         */
        public List<TracesEntity> traces;
    }

    /**
     * One delivery tracking step: where it happened and when.
     */
    public class TracesEntity {
        public String acceptStation;
        public String acceptTime;
        /**
         * 物流信息时间描述
         */
        public String remark;
    }


}
