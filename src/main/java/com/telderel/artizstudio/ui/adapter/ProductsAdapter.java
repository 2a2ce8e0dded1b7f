/*
 * Binds products in a two-column grid with a square rounded cover, a name, a price and an optional
 * struck-through original price. The cover side is recomputed from the screen width on each bind.
 * Both prices are shown as the strings given rather than as formatted numbers.
 */
package com.telderel.artizstudio.ui.adapter;

import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telderel.artizstudio.MyApplication;
import com.telderel.artizstudio.R;
import com.telderel.artizstudio.common.utils.ActivityUtils;
import com.telderel.artizstudio.common.utils.GlideUtils;
import com.telderel.artizstudio.common.utils.NumberUtils;
import com.telderel.artizstudio.model.entity.ProductsEntity;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class ProductsAdapter extends BaseQuickAdapter<ProductsEntity, BaseViewHolder> {
    public ProductsAdapter(int layoutResId, @Nullable List<ProductsEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProductsEntity item) {
        ImageView iv = helper.getView(R.id.iv_cover);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) iv.getLayoutParams();
        // Half of the width left after 48dp; a 1080px screen at density 3 gives (1080 - 144) / 2 =
        // 468px.
        int imageWidth = (ActivityUtils.getScreenWidth() - ActivityUtils.dip2px(MyApplication.getContext(), 48)) / 2;
        layoutParams.width = imageWidth;
        layoutParams.height = imageWidth;
        iv.setLayoutParams(layoutParams);
        GlideUtils.loadRoundImg(item.coverPicture,iv,5, 4);
        helper.setText(R.id.tv_title, item.name);
        helper.setText(R.id.tv_sell_price, item.price);
        TextView tv_original_price=helper.getView(R.id.tv_original_price);
        // The original price shows only when it is non-blank and parses to a non-zero number; "0"
        // is hidden, while "399" shows as ¥399 struck through.
        if (StringUtils.isNotBlank(item.originalPrice) && NumberUtils.parseDouble(item.originalPrice) != 0) {
            tv_original_price.setVisibility(View.VISIBLE);
            tv_original_price.setText("¥"+item.originalPrice);
            tv_original_price.setPaintFlags(tv_original_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }else {
            tv_original_price.setVisibility(View.GONE);
        }
    }
}
