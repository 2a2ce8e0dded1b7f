/*
 * Order being built before payment: the chosen store and product, contact names and phones,
 * payment settings, the applied coupon, and the must-have and add-on goods. computeTotalMoney and
 * computeGoodsMoney both sum computeMustMoney and computeAttachMoney, but only the total subtracts
 * couponMoney.
 */
package com.telderel.artizstudio.model;

import com.telderel.artizstudio.model.entity.GoodsEntity;
import com.telderel.artizstudio.model.entity.StoreEntity;

import java.io.Serializable;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class OrderData implements Serializable {

    public long storeId;// 商家id
    public long productId;// 产品id
    public int orderType;
    public double money;//实际支付金额
    public StoreEntity store;
    public String date;

    public String manName;
    public String manPhone;
    public String womanName;
    public String womanPhone;
    public String phone;

    public String payAmount = "1000";//最低支付金额
    public int paymentRatio = 30;//支付比例
    public int paymentType = 10;//支付类型

    public String couponId;// 优惠券id
    public double couponMoney;// 优惠券金额

    public int banquetTypeValue;// 宴会厅类型，
    public int tableCount = 1;// 桌数/台数，
    public List<GoodsEntity> mustProducts;// 必选商品
    public List<GoodsEntity> attachProducts;// 附加商品
    public String remark = "";
    public int distributionType;// 配送方式：2 自提，3 配送

    /**
     * Goods minus coupon, floored at 0. Must 20500 plus attach 300 minus coupon 1000 gives 19800,
     * while a 500 total with a 1000 coupon gives 0.
     */
    public double computeTotalMoney() {
        double totalMoney = 0;

        totalMoney += computeMustMoney();
        totalMoney += computeAttachMoney();

        totalMoney -= couponMoney;

        if (totalMoney < 0) {
            totalMoney = 0;
        }
        return totalMoney;
    }

    public double computeGoodsMoney() {
        double totalMoney = 0;
        totalMoney += computeMustMoney();
        totalMoney += computeAttachMoney();
        if (totalMoney < 0) {
            totalMoney = 0;
        }
        return totalMoney;
    }

    /**
     * Menu items are multiplied by tableCount, Ballroom items add nothing, and any other
     * displayType, including null, adds its price once; matching ignores case. With tableCount 10,
     * a Menu at 2000, a Ballroom and another item at 500 give 20500. A null or empty list gives 0.
     */
    public double computeMustMoney() {
        double totalMoney = 0;
        if (mustProducts != null && mustProducts.size() > 0) {
            for (GoodsEntity entity : mustProducts) {
                if (StringUtils.equalsIgnoreCase(entity.displayType, "Menu")) {
                    totalMoney += (entity.price * tableCount);
                } else if (StringUtils.equalsIgnoreCase(entity.displayType, "Ballroom")) {
                    continue;
                } else {
                    totalMoney += entity.price;
                }
            }
        }
        return totalMoney;
    }


    /**
     * Add-ons count once each, whatever tableCount is.
     */
    public double computeAttachMoney() {
        double totalMoney = 0;
        if (attachProducts != null && attachProducts.size() > 0) {
            for (GoodsEntity entity : attachProducts) {
                totalMoney += entity.price;
            }
        }
        return totalMoney;
    }

}
