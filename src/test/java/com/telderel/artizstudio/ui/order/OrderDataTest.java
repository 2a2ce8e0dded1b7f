package com.telderel.artizstudio.ui.order;

import static org.junit.Assert.assertEquals;

import com.telderel.artizstudio.model.OrderData;
import com.telderel.artizstudio.model.entity.GoodsEntity;

import java.util.Arrays;

import org.junit.Test;

/** The price rules of an order: menus per table, halls free, extras once, the coupon off the total down to 0. */
public class OrderDataTest {
    @Test
    public void pricesFollowTheDisplayTypeTheTablesAndTheCoupon() {
        OrderData d = new OrderData();
        assertEquals(0, d.computeTotalMoney(), 0);
        d.tableCount = 10;
        d.mustProducts = Arrays.asList(goods("Ballroom", 30000), goods("menu", 2688), goods("Planning", 500));
        d.attachProducts = Arrays.asList(goods("Photography", 1800), goods("Menu", 100));
        assertEquals(26880 + 500, d.computeMustMoney(), 0);
        assertEquals(1900, d.computeAttachMoney(), 0);     // extras are not counted per table
        d.couponMoney = 1000;
        assertEquals(29280 - 1000, d.computeTotalMoney(), 0);
        assertEquals(29280, d.computeGoodsMoney(), 0);     // before the coupon
        d.couponMoney = 50000;
        assertEquals(0, d.computeTotalMoney(), 0);
    }

    private static GoodsEntity goods(String type, double price) {
        GoodsEntity g = new GoodsEntity();
        g.displayType = type;
        g.price = price;
        return g;
    }
}
