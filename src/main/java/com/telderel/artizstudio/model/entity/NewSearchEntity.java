/*
 * Holds one search response as three paged result sets: shops, products and news.
 */
package com.telderel.artizstudio.model.entity;

import com.telderel.artizstudio.model.PageData;

import java.io.Serializable;

/**
 * 新搜索
 */

public class NewSearchEntity implements Serializable{

    public PageData<NewSearchStoreEntity> globalMerchantShops;
    public PageData<NewSearchProductEntity> globalProducts;
    public PageData<NewSearchNewsEntity> globalNews;
}
