/*
 * Binds coupons shown after payment: the amount, the spending threshold and the name, with taps on
 * the claim area forwarded to the child-click listener.
 */
package com.telderel.artizstudio.ui.adapter;

import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telderel.artizstudio.R;
import com.telderel.artizstudio.common.utils.NumberUtils;
import com.telderel.artizstudio.model.entity.PaySucccessCoupons;

import java.util.List;

public class PayResultCouponAdapter extends BaseQuickAdapter<PaySucccessCoupons,BaseViewHolder> {
    public PayResultCouponAdapter(int layoutResId, @Nullable List<PaySucccessCoupons> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PaySucccessCoupons item) {
        // Casting to int drops the fraction, so money "10.9" shows 10 and a threshold of "100.00"
        // shows 满100可用.
        helper.setText(R.id.tv_amount,""+(int)NumberUtils.parseDouble(item.money));
        helper.setText(R.id.tv_limit_money,"满" + (int)NumberUtils.parseDouble(item.orderAmountLower) + "可用");
        ((TextView)helper.getView(R.id.tv_date_limit)).setText(item.name);

        helper.addOnClickListener(R.id.ll_get);
    }
}
