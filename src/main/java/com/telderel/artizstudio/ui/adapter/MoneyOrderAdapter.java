/*
 * Fills one order row per MoneyOrderEntity. Text fields are copied straight through, the first
 * attachment becomes a rounded thumbnail, and stateValue picks the status label, its color and the
 * styling of the tv_cash button. The click on tv_cash is registered on every row whatever the
 * state. The handler that receives it therefore decides what a tap means for each state.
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
import com.telderel.artizstudio.model.entity.MoneyOrderEntity;

import java.util.List;

public class MoneyOrderAdapter extends BaseQuickAdapter<MoneyOrderEntity, BaseViewHolder> {
    public MoneyOrderAdapter(int layoutResId, @Nullable List<MoneyOrderEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MoneyOrderEntity item) {
        helper.setText(R.id.tv_store_name, item.businessName);
        helper.setText(R.id.tv_pay_type, item.paymentType);
        // earnestAmount and totalAmount go to setText as they are, so they appear exactly as
        // stored, with no formatting.
        helper.setText(R.id.tv_money, item.earnestAmount);
        helper.setText(R.id.tv_total_money, item.totalAmount);
        helper.setText(R.id.tv_store_type, item.businessCategoryName);
        TextView tv_cash = helper.getView(R.id.tv_cash);
        RelativeLayout rl_img = helper.getView(R.id.rl_img);
        // The image block is collapsed with GONE when there is no attachment, so the row shrinks
        // instead of keeping an empty frame. Only the first attachment is ever shown.
        if (item.SYSAttachs == null || item.SYSAttachs.size() == 0) {
            rl_img.setVisibility(View.GONE);
        } else {
            rl_img.setVisibility(View.VISIBLE);
            GlideUtils.loadRoundImg(item.SYSAttachs.get(0).filePath, (ImageView) helper.getView(R.id.iv_img), 5, 5);
        }
        TextView tv_earn_money = helper.getView(R.id.tv_earn_money);
        // stateValue must be non-null, since equals is called on it. "0" and "1" each get their
        // own styling; any other string, including an empty one, takes the last branch.
        if (item.stateValue.equals("0")) {
            tv_earn_money.setText("审核中");
            tv_earn_money.setTextColor(MyApplication.getContext().getResources().getColor(R.color.red));
            tv_cash.setBackgroundResource(R.drawable.shape_corner_50_solide_gray_7);
            tv_cash.setTextColor(MyApplication.getContext().getResources().getColor(R.color.gray_1));
        } else if (item.stateValue.equals("1")) {
            tv_earn_money.setText("返利\u00A5" + item.returnAmount);
            tv_earn_money.setTextColor(MyApplication.getContext().getResources().getColor(R.color.black_3));
            tv_cash.setBackgroundResource(R.drawable.shape_corner_50_solide_primary);
            tv_cash.setTextColor(MyApplication.getContext().getResources().getColor(R.color.white));
        } else {
            tv_earn_money.setText("审核失败");
            tv_earn_money.setTextColor(MyApplication.getContext().getResources().getColor(R.color.yellow));
            tv_cash.setBackgroundResource(R.drawable.shape_corner_50_solide_gray_7);
            tv_cash.setTextColor(MyApplication.getContext().getResources().getColor(R.color.gray_1));
        }
        helper.addOnClickListener(R.id.tv_cash);
    }
}
