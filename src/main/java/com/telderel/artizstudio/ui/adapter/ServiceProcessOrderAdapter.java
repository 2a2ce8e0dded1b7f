/*
 * Lists the consumed items of an order, showing each item's name and its amount prefixed with an
 * x; for example, amount 3 shows as x3.
 */
package com.telderel.artizstudio.ui.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telderel.artizstudio.R;
import com.telderel.artizstudio.model.entity.ConsumptionsEntity;

import java.util.List;

public class ServiceProcessOrderAdapter extends BaseQuickAdapter<ConsumptionsEntity, BaseViewHolder> {


    public ServiceProcessOrderAdapter(int layoutResId, @Nullable List<ConsumptionsEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ConsumptionsEntity item) {
        helper.setText(R.id.tv_name,item.consumptionName);
        // String concatenation turns a null amount into the text "xnull" instead of throwing.
        helper.setText(R.id.tv_count,"x"+item.amount);
    }
}
