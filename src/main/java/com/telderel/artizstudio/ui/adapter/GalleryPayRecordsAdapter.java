/*
 * Lists one payment record per row, showing the store name passed at construction beside each
 * payment's cashier, amount, pay type and date.
 */
package com.telderel.artizstudio.ui.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telderel.artizstudio.R;
import com.telderel.artizstudio.common.utils.NumberUtils;
import com.telderel.artizstudio.model.entity.ArtizOrderEntity;

import java.util.List;

public class GalleryPayRecordsAdapter extends BaseQuickAdapter<ArtizOrderEntity.PaymentContents, BaseViewHolder> {

    /**
     * The same value appears in every row; changing it affects only rows bound afterwards.
     */
    public String storeName;

    public GalleryPayRecordsAdapter(@LayoutRes int layoutResId, @Nullable List<ArtizOrderEntity.PaymentContents> data,String storeName) {
        super(layoutResId, data);
        this.storeName=storeName;
    }

    @Override
    protected void convert(BaseViewHolder helper, ArtizOrderEntity.PaymentContents entity) {
        helper.setText(R.id.tv_store,storeName);    //门店
        helper.setText(R.id.tv_target,entity.Cashier);  //收银员
        // Two decimals in the default locale, e.g. "12.5" becomes "12.50".
        helper.setText(R.id.tv_amount,String.format("%.2f",NumberUtils.parseDouble(entity.totalmoney)));  //实收金额
        helper.setText(R.id.tv_pay_type,entity.PayType_str);    //支付类型
        helper.setText(R.id.tv_date,entity.PayDate);    //时间
    }
}
