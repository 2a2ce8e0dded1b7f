/*
 * Shows each goods entry as a menu row with its name and its price rounded to a whole number in a
 * PriceTextView.
 */
package com.telderel.artizstudio.ui.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telderel.artizstudio.R;
import com.telderel.artizstudio.model.entity.GoodsEntity;
import com.telderel.artizstudio.ui.widget.PriceTextView;

import java.util.List;

public class WeddingMenuAdapter extends BaseQuickAdapter<GoodsEntity, BaseViewHolder> {
    public WeddingMenuAdapter(@LayoutRes int layoutResId, @Nullable List<GoodsEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsEntity item) {
        helper.setText(R.id.tv_name, item.name);
        PriceTextView textView = helper.getView(R.id.tv_price);
        // Double.valueOf throws on a null or non-numeric price string. Under %.0f, "88.5" rounds
        // to 89.
        textView.setContent(String.format("%.0f", Double.valueOf(item.price)));
    }
}
