/*
 * Binds each CouponEntity to one row of a coupon list: first the cover, title and amount, then a
 * three-way styling branch on status, then the threshold label and the validity date. Both the
 * status branch and the date branch set every view they touch in each arm. This matters because
 * rows are recycled, and otherwise a previous coupon's color or visibility would carry over. Taps
 * on tv_give_friends are registered as child clicks, so the hosting screen handles them through
 * the adapter's child-click listener.
 */
package com.telderel.artizstudio.ui.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telderel.artizstudio.MyApplication;
import com.telderel.artizstudio.R;
import com.telderel.artizstudio.common.utils.GlideUtils;
import com.telderel.artizstudio.common.utils.NumberUtils;
import com.telderel.artizstudio.common.utils.date.DateUtil;
import com.telderel.artizstudio.model.entity.CouponEntity;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class MineCouponAdapter extends BaseQuickAdapter<CouponEntity, BaseViewHolder> {
    /**
     * layoutResId is the row layout and must contain every view id that convert looks up; data may
     * be null, as the annotation allows.
     */
    public MineCouponAdapter(int layoutResId, @Nullable List<CouponEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CouponEntity item) {
        GlideUtils.loadRoundImg(item.coverPicture, (ImageView) helper.getView(R.id.view_circle), 50, 5);
        helper.setText(R.id.tv_title, item.name);
        RelativeLayout relativeLayout = (RelativeLayout) helper.getView(R.id.rl_title);
        TextView tv_symbol = (TextView) helper.getView(R.id.tv_symbol);
        TextView tv_money = (TextView) helper.getView(R.id.tv_money);
        TextView tv_limit = (TextView) helper.getView(R.id.tv_limit);
        TextView tv_give_friends = (TextView) helper.getView(R.id.tv_give_friends);
        ImageView iv_status = (ImageView) helper.getView(R.id.iv_status);
        // The parsed amount is cast to int, which drops the fraction instead of rounding, so a
        // money value of "99.9" shows as 99.
        tv_money.setText(((int) NumberUtils.parseDouble(item.money)) + "");

        // Status 1 is the only case that shows the action button and hides the status badge.
        // Status 2 and every other value grey out the row and show a badge, and they differ only
        // in the badge image.
        if (item.status == 1) {
            relativeLayout.setBackgroundResource(R.drawable.bj_hui1);
            tv_symbol.setTextColor(MyApplication.getContext().getResources().getColor(R.color.price));
            tv_money.setTextColor(MyApplication.getContext().getResources().getColor(R.color.price));
            tv_limit.setTextColor(MyApplication.getContext().getResources().getColor(R.color.black_3));
            tv_give_friends.setVisibility(View.VISIBLE);
            tv_give_friends.setText("去使用");
            tv_give_friends.setTextColor(MyApplication.getContext().getResources().getColor(R.color.price));
            tv_give_friends.setBackgroundResource(R.drawable.shape_corner_50_stroke_price);
            iv_status.setVisibility(View.GONE);
        } else if (item.status == 2) {
            relativeLayout.setBackgroundResource(R.drawable.icon_after);
            tv_symbol.setTextColor(MyApplication.getContext().getResources().getColor(R.color.gray_1));
            tv_money.setTextColor(MyApplication.getContext().getResources().getColor(R.color.gray_1));
            tv_limit.setTextColor(MyApplication.getContext().getResources().getColor(R.color.gray_1));
            tv_give_friends.setVisibility(View.INVISIBLE);
            iv_status.setVisibility(View.VISIBLE);
            iv_status.setImageResource(R.drawable.icon_used1);
        } else {
            relativeLayout.setBackgroundResource(R.drawable.icon_after);
            tv_symbol.setTextColor(MyApplication.getContext().getResources().getColor(R.color.gray_1));
            tv_money.setTextColor(MyApplication.getContext().getResources().getColor(R.color.gray_1));
            tv_limit.setTextColor(MyApplication.getContext().getResources().getColor(R.color.gray_1));
            tv_give_friends.setVisibility(View.INVISIBLE);
            iv_status.setVisibility(View.VISIBLE);
            iv_status.setImageResource(R.drawable.icon_overdue1);
        }
        // fullMoney is cast straight to int, which truncates it, so 100.5 appears as 100 inside
        // the label.
        helper.setText(R.id.tv_limit, "满" + ((int) item.fullMoney) + "元可用");
        // tv_get is part of the row layout but is hidden on every row of this list.
        helper.getView(R.id.tv_get).setVisibility(View.GONE);
        // Both ends must be non-blank. If either is missing, the date line is cleared rather than
        // left showing a recycled row's range.
        if (StringUtils.isNotBlank(item.beginTime) && StringUtils.isNotBlank(item.endTime)) {
            // Each timestamp is reformatted by DateUtil to the year.month.day pattern with dots,
            // and the two are joined by a spaced dash.
            helper.setText(R.id.tv_date, DateUtil.StringToString(item.beginTime, "yyyy.MM.dd") + " - " + DateUtil.StringToString(item.endTime, "yyyy.MM.dd"));
        } else {
            helper.setText(R.id.tv_date, "");
        }
        helper.addOnClickListener(R.id.tv_give_friends);
    }
}
