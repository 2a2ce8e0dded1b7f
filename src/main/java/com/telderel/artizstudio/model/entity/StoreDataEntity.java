/*
 * Store page payload: the shop, its banners under the key Charts, and its goods. groupProduct must
 * run after products is set, because it builds the private map that getProductsByCode and both
 * isMoreData overloads read; before that, they return null or false. Paged results are subList
 * views of the stored lists, capped at MAX_COUNT (3) items.
 */
package com.telderel.artizstudio.model.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

public class StoreDataEntity implements Serializable {

    private static final int MAX_COUNT = 3;

    //店铺信息
    public StoreEntity merchantShop;
    //Banner 列表
    @SerializedName("Charts")
    public List<StoreBannerEntity> banners;
    //店铺下商品列表
    public List<GoodsEntity> products;

    /**
     * Bucket lists keyed by product type code; this stays null until groupProduct sees a non-empty
     * products list.
     */
    private Map<String, List<GoodsEntity>> map;

    //按商品类型编码分组
    public void groupProduct() {
        // With no products, groupProduct returns without touching map, so any earlier grouping
        // stays in place.
        if (products == null || products.size() <= 0) {
            return;
        }

        List<GoodsEntity> hall = new ArrayList<>();
        List<GoodsEntity> menu = new ArrayList<>();
        List<GoodsEntity> planning = new ArrayList<>();
        List<GoodsEntity> photograph = new ArrayList<>();
        List<GoodsEntity> kb = new ArrayList<>();
        List<GoodsEntity> qj = new ArrayList<>();


        // Each product goes into exactly one bucket. StringUtils.equals handles null, so a product
        // with no code, or with any code not tested here, goes to the list stored under
        // hunshasheying.
        for (GoodsEntity product : products) {
            if (StringUtils.equals(product.productTypeCode, "yanhuiting")) {
                hall.add(product);
            } else if (StringUtils.equals(product.productTypeCode, "hunqingtaocan")) {
                menu.add(product);
            } else if (StringUtils.equals(product.productTypeCode, "hunyancaidan")) {
                planning.add(product);
            } else if (StringUtils.equals(product.productTypeCode, "hunshalifu")) {
                kb.add(product);
            } else if (StringUtils.equals(product.productTypeCode, "xifudingzhi")) {
                qj.add(product);
            } else {
                photograph.add(product);
            }
        }

        // A fresh map on each run, so calling groupProduct again replaces the old grouping rather
        // than adding to it.
        map = new HashMap<>();
        map.put("yanhuiting", hall);
        map.put("hunqingtaocan", menu);
        map.put("hunyancaidan", planning);
        map.put("hunshasheying", photograph);
        map.put("hunshalifu", kb);
        map.put("xifudingzhi", qj);
    }

    /**
     * @param isLoadAll 是否需要全数据, 默认会取分页数据
     */
    public List<GoodsEntity> getAllProducts(boolean isLoadAll) {

        if (products == null || products.size() <= 0) {
            // Null or empty input is returned as it is, so callers may get null back.
            return products;
        }

        List<GoodsEntity> newList = new ArrayList<>();
        List<GoodsEntity> list1 = new ArrayList<GoodsEntity>(products);
        for (GoodsEntity entity : list1) {
            newList.add(entity);
        }

        // Full mode returns the stored list itself. Paged mode returns a view of its first items:
        // 7 products give 3, and 2 give 2.
        return isLoadAll?products : (products == null || products.size() <= 0) ? products :
                products.subList(0, Math.min(MAX_COUNT, products.size()));
    }

    /**
     * @param isLoadAll 是否需要全数据, 默认会取分页数据
     */
    public List<GoodsEntity> getProductsByCode(String code, boolean isLoadAll) {

        if (map == null) {
            return null;
        }

        List<GoodsEntity> list = map.get(code);
        // With isLoadAll, the bucket is returned as stored, even if empty, or null for an unknown
        // code. Paged mode turns an empty or missing bucket into null and caps the others at 3.
        return isLoadAll ? map.get(code) : !(list == null || list.size() <= 0) ?
                list.subList(0, Math.min(MAX_COUNT, list.size())) : null;
    }

    /**
     * 判断该类型的产品是否需要显示列表
     */
    public boolean isMoreData(String code) {
        if (map == null) {
            return false;
        }

        List<GoodsEntity> list = map.get(code);
        // True only above MAX_COUNT: 4 items give true, and 3 give false.
        return list == null || list.size() <= MAX_COUNT ? false : true;
    }

    /**
     * 判断当前商家的所有产品是否需要显示列表
     */
    public boolean isMoreData() {
        if (map == null) {
            return false;
        }

        // Counts all products, yet the map check above keeps this false until groupProduct has
        // run.
        List<GoodsEntity> list = this.getAllProducts(true);
        return list == null || list.size() <= MAX_COUNT ? false : true;
    }

}
