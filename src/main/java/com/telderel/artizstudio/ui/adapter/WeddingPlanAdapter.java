/*
 * Binds each goods entry to a card, showing a cover loaded through the project's Glide helper, a
 * title, and a price with no decimal places.
 */
package com.telderel.artizstudio.ui.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telderel.artizstudio.R;
import com.telderel.artizstudio.common.utils.GlideUtils;
import com.telderel.artizstudio.model.entity.GoodsEntity;
import com.telderel.artizstudio.ui.widget.PriceTextView;

import java.util.List;

public class WeddingPlanAdapter extends BaseQuickAdapter<GoodsEntity, BaseViewHolder> {

    public WeddingPlanAdapter(@LayoutRes int layoutResId, @Nullable List<GoodsEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsEntity item) {
        GlideUtils.loadRoundImg(item.picture, (ImageView) helper.getView(R.id.iv_corver), 5, 2);
        helper.setText(R.id.tv_title, item.name);
        PriceTextView priceTextView = (PriceTextView) helper.getView(R.id.tv_price);
        // The price is formatted as a Double with no fraction digits, and Formatter rounds half
        // up, so 1299.5 shows as 1300.
        priceTextView.setContent(String.format("%.0f", Double.valueOf(item.price)));
    }
}
