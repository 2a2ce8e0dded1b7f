/*
 * Binds product cards in a search grid that covers both the normal store and the points store.
 * Each card has a square cover and the title. Depending on the shopping type it also shows either
 * a price with a struck-through original price or a points value.
 */
package com.telderel.artizstudio.ui.adapter;

import android.graphics.Paint;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telderel.artizstudio.MyApplication;
import com.telderel.artizstudio.R;
import com.telderel.artizstudio.common.utils.ActivityUtils;
import com.telderel.artizstudio.common.utils.GlideUtils;
import com.telderel.artizstudio.model.entity.NewSearchProductEntity;

import java.util.List;

public class SearchProductAdapter extends BaseQuickAdapter<NewSearchProductEntity, BaseViewHolder> {

    public SearchProductAdapter(@LayoutRes int layoutResId, @Nullable List<NewSearchProductEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewSearchProductEntity item) {
        ImageView corver = helper.getView(R.id.iv_corver);
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) corver.getLayoutParams();
        // The cover is square: the width is the screen width minus dip2px(48), halved, and the
        // height copies it. For example, if dip2px gives 144 on a 1080-pixel screen, each side is
        // 468.
        lp.width = (ActivityUtils.getScreenWidth() - ActivityUtils.dip2px(MyApplication.getContext(), 48)) / 2;
        lp.height = lp.width;
        corver.setLayoutParams(lp);
        GlideUtils.loadRoundImg(item.coverPicture, corver, 5, 4);
        helper.setText(R.id.tv_title, item.name);
        LinearLayout points = helper.getView(R.id.ll_points);
        LinearLayout store = helper.getView(R.id.ll_store);
        TextView last_price = helper.getView(R.id.tv_last_price);
        // The strike-through bit is OR-ed into the existing flags, so other paint flags survive
        // and binding again changes nothing.
        last_price.setPaintFlags(last_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        // 1 为商店，否则为积分商店
        if (item.shoppingTypeValue.equals("1")) {
            // Each branch shows one price block and blanks the other block's text, so a reused row
            // never keeps a price or points value from a different item. shoppingTypeValue must be
            // non-null.
            points.setVisibility(View.GONE);
            store.setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_points, "");
            helper.setText(R.id.tv_price, item.price);
            helper.setText(R.id.tv_last_price, "¥" + item.originalPrice);

        } else {
            points.setVisibility(View.VISIBLE);
            store.setVisibility(View.GONE);
            helper.setText(R.id.tv_points, item.integral);
            helper.setText(R.id.tv_price, "");
            helper.setText(R.id.tv_last_price, "");
        }
    }
}
