/*
 * Shows each collected product as a row with a rounded cover, its name, a collector count and a
 * price. The price is rendered through PriceTextView and tinted with the blue3 color. No child
 * clicks are registered, so only whole-row clicks reach the host.
 */
package com.telderel.artizstudio.ui.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telderel.artizstudio.MyApplication;
import com.telderel.artizstudio.R;
import com.telderel.artizstudio.common.utils.GlideUtils;
import com.telderel.artizstudio.model.entity.MyCollectEntity;
import com.telderel.artizstudio.ui.widget.PriceTextView;

import java.util.List;

public class MyCollectProductAdapter extends BaseQuickAdapter<MyCollectEntity, BaseViewHolder> {
    public MyCollectProductAdapter( @LayoutRes int layoutResId, @Nullable List<MyCollectEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyCollectEntity item) {

        GlideUtils.loadRoundImg(item.coverPicture, (ImageView)helper.getView(R.id.iv_corver), 5, 4);
        helper.setText(R.id.tv_title, item.name);
        // The count is joined directly to the suffix label as a plain number, with no thousands
        // grouping or abbreviation.
        helper.setText(R.id.tv_collect_num, item.collecNum + "人收藏");
        PriceTextView priceTextView = helper.getView(R.id.tv_price);
        // The content is set before the color, and both calls run on every bind, so a recycled
        // view always gets this item's price and the same tint.
        priceTextView.setContent(item.price);
        priceTextView.setTextColor(MyApplication.getContext().getResources().getColor(R.color.blue3));
    }
}
