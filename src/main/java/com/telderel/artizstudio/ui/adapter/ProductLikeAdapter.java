/*
 * Shows recommended goods in two columns, each with a square rounded cover, a name, a whole-yuan
 * price and a purchase count. The cover side is fixed once in the constructor and applied on every
 * bind.
 */
package com.telderel.artizstudio.ui.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telderel.artizstudio.MyApplication;
import com.telderel.artizstudio.R;
import com.telderel.artizstudio.common.utils.ActivityUtils;
import com.telderel.artizstudio.common.utils.GlideUtils;
import com.telderel.artizstudio.model.entity.GoodsEntity;

import java.util.List;

public class ProductLikeAdapter extends BaseQuickAdapter<GoodsEntity, BaseViewHolder> {
    private int itemSize;
    public ProductLikeAdapter(@LayoutRes int layoutResId, @Nullable List<GoodsEntity> data) {
        super(layoutResId, data);
        MyApplication.getContext();
        // Half of the width left after 30dp; a 1080px screen at density 3 gives (1080 - 90) / 2 =
        // 495px.
        itemSize = (ActivityUtils.getScreenWidth()-ActivityUtils.dip2px(MyApplication.getContext(),30))/2;
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsEntity item) {
        ImageView imageView = (ImageView)helper.getView(R.id.iv_cover);
        GlideUtils.loadRoundImg(item.coverPicture, imageView, 2, 4, 2);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)imageView.getLayoutParams();
        layoutParams.width = layoutParams.height = itemSize;
        imageView.setLayoutParams(layoutParams);
        helper.setText(R.id.tv_title, item.name);
        // %.0f rounds to a whole number, so a price of 199.6 shows as ￥200.
        helper.setText(R.id.tv_price, String.format("￥%.0f",item.price));
        // buyNum is joined directly to the purchase suffix with no formatting.
        helper.setText(R.id.tv_buy_count,item.buyNum+"人购买");

    }
}
