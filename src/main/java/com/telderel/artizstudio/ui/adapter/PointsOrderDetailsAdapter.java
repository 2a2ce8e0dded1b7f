/*
 * Binds each line of a points-order detail: the rounded cover, product name, variant name in
 * tv_total, points, price and quantity.
 */
package com.telderel.artizstudio.ui.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telderel.artizstudio.R;
import com.telderel.artizstudio.common.utils.GlideUtils;
import com.telderel.artizstudio.model.entity.PointsOrderDetailsEntity;

import java.util.List;

public class PointsOrderDetailsAdapter extends BaseQuickAdapter<PointsOrderDetailsEntity.PointsOrderDetailsOrderDetails, BaseViewHolder> {

    public PointsOrderDetailsAdapter(@LayoutRes int layoutResId, @Nullable List<PointsOrderDetailsEntity.PointsOrderDetailsOrderDetails> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PointsOrderDetailsEntity.PointsOrderDetailsOrderDetails item) {
        GlideUtils.loadRoundImg(item.coverPicture, (ImageView) helper.getView(R.id.iv_corver), 5, 3);
        helper.setText(R.id.tv_title, item.productName);
        helper.setText(R.id.tv_total, item.standardsName);

        // tv_points receives item.integral both directly and through the helper, so it ends with
        // that value either way.
        TextView tvPoints = (TextView) helper.getView(R.id.tv_points);
        tvPoints.setText(item.integral);
        helper.setText(R.id.tv_points, item.integral);
        helper.setText(R.id.tv_money, item.price);
        // The quantity is prefixed with x, so a buyCount of 2 reads x2.
        helper.setText(R.id.tv_num, "x" + item.buyCount);
    }

}
