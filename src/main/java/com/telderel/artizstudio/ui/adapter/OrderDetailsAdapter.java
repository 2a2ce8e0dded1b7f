/*
 * Binds order line items in a BaseQuickAdapter list: each row gets the product name, a price line
 * and a rounded cover image loaded through GlideUtils.
 */
package com.telderel.artizstudio.ui.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telderel.artizstudio.R;
import com.telderel.artizstudio.common.utils.GlideUtils;
import com.telderel.artizstudio.model.entity.OrderDetailsEntity;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class OrderDetailsAdapter extends BaseQuickAdapter<OrderDetailsEntity.Details, BaseViewHolder> {
    public OrderDetailsAdapter(int layoutResId, @Nullable List<OrderDetailsEntity.Details> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderDetailsEntity.Details item) {
        helper.setText(R.id.tv_goods_title, item.productName);
        // The price line is the yen sign, then the price, then productCompany when it is not
        // blank. For example, price 99 with a blank productCompany gives ¥99.
        helper.setText(R.id.tv_goods_money, "¥"+ item.price + (StringUtils.isNotBlank(item.productCompany) ? item.productCompany : ""));
        GlideUtils.loadRoundImg(item.picture, (ImageView) helper.getView(R.id.iv_goods_cover), 2, 3);

    }

}
