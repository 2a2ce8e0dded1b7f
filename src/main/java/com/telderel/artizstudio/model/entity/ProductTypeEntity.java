package com.telderel.artizstudio.model.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Serves as either a product category or a store model; isStore decides what id, typeName and code
 * mean.
 */
public class ProductTypeEntity implements Serializable {

    @SerializedName("ID")
    public String id;//商品类型id-isStore==true时为商家ID
    public String typeName;//商品类型名称-isStore==true时为商品型号名称
    public String url;//跳转链接
    public String icon;//图标
    public String urlType;//跳转链接类型
    public String sequence;//排序号
    public String displayStyle;//显示方式-用于限制显示效果
    public String remarks;//备注
    public String code;//编码-isStore==true时为商品型号编码
    public boolean isStore;//是否是店铺 - 用于区分 ｛产品分类 和 店铺型号｝
}
