/*
 * Shows store coupons with the amount and the minimum order both cut to whole numbers, the
 * validity period, and a click hook on the get button.
 */
package com.telderel.artizstudio.ui.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telderel.artizstudio.R;
import com.telderel.artizstudio.model.entity.StoreCouponEntity;

import java.util.List;

/***
 * 优惠券
 */
public class StoreCouponAdapter extends BaseQuickAdapter<StoreCouponEntity, BaseViewHolder> {

    public StoreCouponAdapter(@LayoutRes int layoutResId, @Nullable List<StoreCouponEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, StoreCouponEntity item) {
        // money and orderAmountLower arrive as strings. Casting the parsed double to int drops the
        // fraction, so "20.5" shows as 20. A null or non-numeric string makes Double.parseDouble
        // throw while the row is being bound.
        helper.setText(R.id.tv_amount,""+(int) Double.parseDouble(item.money));
        helper.setText(R.id.tv_limit_money,"满"+(int) Double.parseDouble(item.orderAmountLower)+"可用");
        helper.setText(R.id.tv_date_limit,"有效期: "+item.sendStarttime+"-"+item.sendEndtime);

        helper.addOnClickListener(R.id.ll_get);
    }
}
