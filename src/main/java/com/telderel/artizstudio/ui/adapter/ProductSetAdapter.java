/*
 * Binds goods in a set list with a rounded cover, name, type tag and whole-number price. A
 * struck-through original price appears only for one product type. Taps on the schedule query view
 * go to the base adapter's child click listener.
 */
package com.telderel.artizstudio.ui.adapter;

import android.graphics.Paint;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telderel.artizstudio.MyApplication;
import com.telderel.artizstudio.R;
import com.telderel.artizstudio.common.utils.GlideUtils;
import com.telderel.artizstudio.model.entity.GoodsEntity;

import java.util.List;

public class ProductSetAdapter extends BaseQuickAdapter<GoodsEntity, BaseViewHolder> {
    public ProductSetAdapter(@LayoutRes int layoutResId, @Nullable List<GoodsEntity> data) {
        super(layoutResId, data);
        MyApplication.getContext();
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsEntity item) {
        ImageView imageView = (ImageView)helper.getView(R.id.iv_corver);
        GlideUtils.loadRoundImg(item.coverPicture, imageView, 2, 3);
        helper.setText(R.id.tv_title, item.name);
        helper.setText(R.id.tv_flag, item.productTypeName);
        // %.0f rounds, so a price of 2999.5 shows as 3000.
        helper.setText(R.id.tv_sell_price,String.format("%.0f",item.price));
        TextView tvMarketPrice = helper.getView(R.id.market_price);
        // productTypeName must be non-null; only the one fixed type name shows the market price.
        if(item.productTypeName.equals("婚纱摄影")){
            tvMarketPrice.setVisibility(View.VISIBLE);
        } else {
            tvMarketPrice.setVisibility(View.GONE);
        }
        // OR-ing the strike-through flag keeps the existing paint flags and does no harm when a
        // recycled view already has it.
        tvMarketPrice.setPaintFlags(tvMarketPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        tvMarketPrice.setText(String.format("¥ %.0f",item.originalPrice));
        helper.addOnClickListener(R.id.tv_schedule_query);
    }
}
