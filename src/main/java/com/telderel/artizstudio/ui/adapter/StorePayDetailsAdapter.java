/*
 * Shows one payment record per row: its number, its amount formatted as a yuan figure, the payment
 * method and the payment time.
 */
package com.telderel.artizstudio.ui.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telderel.artizstudio.R;
import com.telderel.artizstudio.common.utils.FormatUtils;
import com.telderel.artizstudio.common.utils.NumberUtils;
import com.telderel.artizstudio.model.entity.StorePayDetailsEntity;

import java.util.List;

public class StorePayDetailsAdapter extends BaseQuickAdapter<StorePayDetailsEntity, BaseViewHolder> {
    private List<StorePayDetailsEntity> dataList;

    public StorePayDetailsAdapter(@LayoutRes int layoutResId, @Nullable List<StorePayDetailsEntity> data) {
        super(layoutResId, data);
        this.dataList = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, StorePayDetailsEntity item) {
        helper.setText(R.id.tv_no,item.payNum);
        // payAmount arrives as a string. It is converted through NumberUtils.parseDouble, then
        // formatted by FormatUtils.get2Decimal and given a ¥ prefix.
        helper.setText(R.id.tv_amount,"¥ " + FormatUtils.get2Decimal(NumberUtils.parseDouble(item.payAmount)));
        // Only the exact code Alipay gets the Alipay label; every other code is labelled as WeChat
        // payment. payModeCode must not be null, since equals is called on it.
        if (item.payModeCode.equals("Alipay")) {
            helper.setText(R.id.tv_pay_way,"支付宝支付");
        } else {
            helper.setText(R.id.tv_pay_way,"微信支付");
        }
        helper.setText(R.id.tv_pay_time,item.payDate);
    }
}
