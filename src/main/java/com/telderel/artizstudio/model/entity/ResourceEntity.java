/*
 * One group of goods of a single type, with paging helpers for a list. Gson fills products, typeId
 * and productNum. reset then builds subs, the list that is shown, from products and isOpen, so it
 * must run again after either of them changes. hasMore and isLoadAll compare the server count
 * productNum with MIN_SIZE or with the loaded list, and getLayoutId picks a row layout from the
 * first product's displayType.
 */
package com.telderel.artizstudio.model.entity;

import com.google.gson.annotations.SerializedName;
import com.telderel.artizstudio.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ResourceEntity implements Serializable{

    /**
     * Gson reads either key, Products or SubscribeProducts, into this field; typeId accepts TypeId
     * or TypeID in the same way.
     */
    @SerializedName(value = "Products", alternate = {"SubscribeProducts"})
    public List<GoodsEntity> products;
    @SerializedName(value = "TypeId", alternate = {"TypeID"})
    public long typeId;
    public List<GoodsEntity> subs;
    public String typeName;
    //产品数 - 用于查看更多按钮
    public int productNum;
    // 驱动类型
    public String style;
    // 是否展开显示全部产品
    public boolean isOpen;

    public static final int MIN_SIZE = 3;

    //加载全部完成
    public boolean isLoadAll() {
        // True when the loaded count equals productNum (5 of 5 gives true, 3 of 5 false). With no
        // list, it needs productNum 0.
        return (products != null && productNum == products.size()) ||
                (products == null && productNum == 0);
    }

    //重置分页数据
    public void reset() {
        if (products == null) {
            return;
        }

        if (isOpen) {
            // When open, subs is the same list object as products, not a copy, so any edit to subs
            // also changes products.
            subs = products;
        } else {
            List<GoodsEntity> list = new ArrayList<>();
            // When closed, subs keeps at most MIN_SIZE items: 5 products give 3, and 2 give 2.
            for (int i = 0, len = Math.min(MIN_SIZE, products.size()); i < len; i++) {
                list.add(products.get(i));
            }
            subs = list;
        }
    }

    //判断 显示更多
    public boolean hasMore() {
        // Uses the server count rather than the loaded list, so productNum 4 gives true even if
        // only 3 items have loaded.
        return productNum > MIN_SIZE;
    }

    public int getLayoutId() {
        if (products != null && products.size() > 0) {
            String displayType = products.get(0).displayType;
            int code = -1;
            // A null displayType becomes "" because switching on a null String throws. An unknown
            // type keeps code -1 and falls through to the plan layout.
            switch (displayType == null ? "" : displayType) {
                case "Ballroom":
                    code = 0;
                    break;
                case "Menu":
                    code = 1;
                    break;
                case "Planning":
                    code = 2;
                    break;
                case "Photography":
                    code = 3;
                    break;
            }
            if (code == 0) {
                return R.layout.item_resource_hall;
            } else if (code == 1) {
                return R.layout.item_resource_menu;
            } else if (code == 2 || code == 3) {
                return R.layout.item_resource_plan;
            }
        }
        return R.layout.item_resource_plan;
    }
}
