/*
 * Binds goods cards: a rounded cover image, the goods name in both the title and attribute fields,
 * a whole-number price, and a schedule-query button reported as a child click.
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

public class WeddingHallAdapter extends BaseQuickAdapter<GoodsEntity, BaseViewHolder> {
    public WeddingHallAdapter(@LayoutRes int layoutResId, @Nullable List<GoodsEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsEntity item) {

        GlideUtils.loadRoundImg(item.picture, (ImageView) helper.getView(R.id.iv_corver), 5, 2);
        helper.setText(R.id.tv_title, item.name );
        helper.setText(R.id.tv_attr, item.name);
        PriceTextView priceTextView = helper.getView(R.id.tv_price);
        // price is a string parsed with Double.valueOf, so it must be numeric. %.0f rounds half up
        // to a whole number, so "1299.6" shows as 1300.
        priceTextView.setContent(String.format("%.0f", Double.valueOf(item.price)));


        helper.addOnClickListener(R.id.tv_schedule_query);
    }
}
