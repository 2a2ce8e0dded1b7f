/*
 * Shows products as square cover images with a title and subtitle. The cell size is computed once
 * in the constructor from the screen width. convert applies that size to each cover while
 * GlideUtils loads the rounded image, and getItemId maps a row to the product's pId.
 */
package com.telderel.artizstudio.ui.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.util.DisplayMetrics;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telderel.artizstudio.MyApplication;
import com.telderel.artizstudio.R;
import com.telderel.artizstudio.common.utils.GlideUtils;
import com.telderel.artizstudio.model.entity.ProductEntity;
import com.wsloan.base.utils.UIHelper;

import java.util.List;

public class ProductAdapter extends BaseQuickAdapter<ProductEntity, BaseViewHolder> {

    private int itemSize;
    private List<ProductEntity> list;

    public ProductAdapter(@LayoutRes int layoutResId, @Nullable List<ProductEntity> data) {
        super(layoutResId, data);
        this.list=data;
        Context context = MyApplication.getContext();
        DisplayMetrics screen = UIHelper.getScreen(context);
        // Two columns share the width left after 130dp of margins; at 1080px and density 3 that is
        // (1080 - 390) / 2 = 345px.
        itemSize = (screen.widthPixels - UIHelper.dip2px(context, 80) - UIHelper.dip2px(context, 50)) / 2;
    }

    @Override
    protected void convert(BaseViewHolder helper, ProductEntity item) {
        ImageView imageView = (ImageView)helper.getView(R.id.iv_cover);
        GlideUtils.loadRoundImg(item.coverPicture, imageView, 5, 4);

        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams)imageView.getLayoutParams();
        // The same side length is used for width and height, so every cover is square whatever its
        // source image.
        layoutParams.width = layoutParams.height = itemSize;
        imageView.setLayoutParams(layoutParams);

        helper.setText(R.id.tv_title, item.title);
        helper.setText(R.id.tv_sell_price,item.subTitle);

    }

    @Override
    public long getItemId(int position) {
        // Reads from the list passed to the constructor, so position must be in range for that
        // list.
        return list.get(position).pId;
    }
}
