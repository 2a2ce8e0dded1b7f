/*
 * Draws a shipment tracking timeline. Each trace shows its accept time split into month-day and
 * hour-minute, a status name, the station text, and a logo with connector views above and below
 * it. Position 1 uses the price and colorPrimary colours and the sign icon, and its remark is
 * forced to 已揽件. Other positions are gray and choose their logo and name visibility by whether a
 * remark is present. Most visibility, colour and margin settings are reapplied on each bind so
 * that recycled rows take this row's styling.
 */
package com.telderel.artizstudio.ui.adapter;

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
import com.telderel.artizstudio.common.utils.date.DateUtil;
import com.telderel.artizstudio.model.entity.OrderDetailsEntity;

import java.util.List;

import org.jsoup.helper.StringUtil;

public class LogisticsProcessAdapter extends BaseQuickAdapter<OrderDetailsEntity.TracesEntity, BaseViewHolder> {

    private List<OrderDetailsEntity.TracesEntity> data;

    public LogisticsProcessAdapter(int layoutResId, @Nullable List<OrderDetailsEntity.TracesEntity> data) {
        super(layoutResId, data);
        this.data = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderDetailsEntity.TracesEntity item) {
        LinearLayout llTime = helper.getView(R.id.ll_time);
        TextView tvDate = helper.getView(R.id.tv_date);
        TextView tvMinute = helper.getView(R.id.tv_minute);
        TextView tvPhone = helper.getView(R.id.tv_phone);
        TextView tvName = helper.getView(R.id.tv_name);
        TextView tvRemark = helper.getView(R.id.tv_remark);
        ImageView ivLogo = helper.getView(R.id.iv_logo);
        LinearLayout llName = helper.getView(R.id.ll_name);
        View viewTop = helper.getView(R.id.view_logo_top);
        View viewBottom = helper.getView(R.id.view_logo_bottom);

        // Puts the shared views back in their shown state first, because a recycled holder may
        // come from a row that hid them. The phone view is always hidden.
        llTime.setVisibility(View.VISIBLE);
        tvPhone.setVisibility(View.GONE);
        tvMinute.setVisibility(View.VISIBLE);
        tvDate.setVisibility(View.VISIBLE);

        // A blank acceptTime shows the 00-00 and 00:00 placeholders instead of passing the string
        // to DateUtil.
        if (StringUtil.isBlank(item.acceptTime)) {
            tvDate.setText("00-00");
            tvMinute.setText("00:00");
        } else {
            // The same string is formatted twice: once for the MM-dd part and once for the HH:mm
            // part.
            tvDate.setText(DateUtil.StringToString(item.acceptTime, "MM-dd"));
            tvMinute.setText(DateUtil.StringToString(item.acceptTime, "HH:mm"));
        }
        //判断是不是第2项数据
        if (helper.getPosition() == 1)
            item.remark = "已揽件";
        // At position 1 the remark has just been written onto the entity itself, so the change
        // stays in the data list and is not limited to the view.
        tvName.setText(item.remark);
        tvRemark.setText(item.acceptStation);
        LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams) tvDate.getLayoutParams();
        params1.topMargin = ActivityUtils.dip2px(MyApplication.getContext(), 3);
        //重置tv_remark的margintop
        LinearLayout.LayoutParams paramsRemark = (LinearLayout.LayoutParams) tvRemark.getLayoutParams();
        // Only position 1 gets the accent colours, the sign icon, no top connector and a 2dp
        // remark margin.
        if (helper.getPosition() == 1) {
            tvDate.setTextColor(MyApplication.getContext().getResources().getColor(R.color.price));
            tvMinute.setTextColor(MyApplication.getContext().getResources().getColor(R.color.price));
            tvName.setTextColor(MyApplication.getContext().getResources().getColor(R.color.colorPrimary));
            tvRemark.setTextColor(MyApplication.getContext().getResources().getColor(R.color.colorPrimary));
            ivLogo.setImageResource(R.drawable.icon_sign);
            viewTop.setVisibility(View.GONE);
            viewBottom.setVisibility(View.VISIBLE);
            // Since the remark was set to a non-blank value above, the visible branch is the one
            // taken at this position.
            if (StringUtil.isBlank(item.remark)) {//remark为空
                llName.setVisibility(View.GONE);
                tvName.setVisibility(View.GONE);
            } else {
                llName.setVisibility(View.VISIBLE);
                tvName.setVisibility(View.VISIBLE);
            }
            paramsRemark.topMargin = ActivityUtils.dip2px(MyApplication.getContext(), 2);
            tvRemark.setLayoutParams(paramsRemark);
        } else {
            tvDate.setTextColor(MyApplication.getContext().getResources().getColor(R.color.gray_1));
            tvMinute.setTextColor(MyApplication.getContext().getResources().getColor(R.color.gray_1));
            tvName.setTextColor(MyApplication.getContext().getResources().getColor(R.color.gray_1));
            tvRemark.setTextColor(MyApplication.getContext().getResources().getColor(R.color.gray_1));
            // Without a remark, the name is hidden and the logo is the gray shape drawable instead
            // of icon_ash.
            if (StringUtil.isBlank(item.remark)) {
                llName.setVisibility(View.GONE);
                tvName.setVisibility(View.GONE);
                ivLogo.setImageResource(R.drawable.shape_corner_50_solide_gray3);
                viewTop.setVisibility(View.VISIBLE);
                paramsRemark.topMargin = ActivityUtils.dip2px(MyApplication.getContext(), 3);
                tvRemark.setLayoutParams(paramsRemark);
            } else {
                llName.setVisibility(View.VISIBLE);
                tvName.setVisibility(View.VISIBLE);
                ivLogo.setImageResource(R.drawable.icon_ash);
                viewTop.setVisibility(View.VISIBLE);
                //重置view_logo_top的height
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) viewTop.getLayoutParams();
                params.height = ActivityUtils.dip2px(MyApplication.getContext(), 5);
                viewTop.setLayoutParams(params);
                paramsRemark.topMargin = ActivityUtils.dip2px(MyApplication.getContext(), 3);
                tvRemark.setLayoutParams(paramsRemark);
            }
            // This equals the last trace's position only when one row sits before the list's first
            // item, which the position-1 check also assumes.
            if (helper.getPosition() == data.size()) {
                viewBottom.setVisibility(View.INVISIBLE);
            } else {
                viewBottom.setVisibility(View.VISIBLE);
            }
        }
    }
}
