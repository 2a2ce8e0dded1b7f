/*
 * Renders coupon rows whose colours and stamp follow the status code. Status 1 keeps the blue and
 * black colours with no stamp, 2 greys the texts and shows the used stamp, and any other value
 * greys them and shows the overdue stamp. Each row also shows amount, name, code, validity range
 * and remarks. The description expands according to the entity's show flag, and a choice marker
 * appears when the adapter was built in choice mode. The show flag is only read here: taps on
 * layout_money are forwarded as child clicks, and the row reflects a changed flag only when it is
 * rebound.
 */
package com.telderel.artizstudio.ui.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telderel.artizstudio.MyApplication;
import com.telderel.artizstudio.R;
import com.telderel.artizstudio.model.entity.CouponEntity;

import java.util.List;

public class CouponListAdapter extends BaseQuickAdapter<CouponEntity, BaseViewHolder> {
    /**
     * This is fixed at construction and has no setter, so switching between choice and plain
     * display needs a new adapter.
     */
    private boolean isChoiceMode;

    public CouponListAdapter(@LayoutRes int layoutResId, @Nullable List<CouponEntity> data, boolean isChoiceMode) {
        super(layoutResId, data);
        this.isChoiceMode = isChoiceMode;
        MyApplication.getContext();

    }

    @Override
    protected void convert(BaseViewHolder holder, CouponEntity item) {
        TextView tvMoney = holder.getView(R.id.tv_money);
        TextView tvMoneyValue = holder.getView(R.id.tv_money_value);
        ImageView ivStatus = holder.getView(R.id.iv_status);
        TextView tvInfoTitle = holder.getView(R.id.tv_info_title);

        // Every branch sets all three colours and the stamp visibility, because a recycled holder
        // keeps whatever a previous coupon left on it.
        if (item.status == 1) { //未使用
            tvMoney.setTextColor(MyApplication.getContext().getResources().getColor(R.color.blue3));
            tvMoneyValue.setTextColor(MyApplication.getContext().getResources().getColor(R.color.blue3));
            tvInfoTitle.setTextColor(MyApplication.getContext().getResources().getColor(R.color.black_3));
            ivStatus.setVisibility(View.GONE);
        } else if (item.status == 2) { //已使用
            tvMoney.setTextColor(MyApplication.getContext().getResources().getColor(R.color.gray_1));
            tvMoneyValue.setTextColor(MyApplication.getContext().getResources().getColor(R.color.gray_1));
            tvInfoTitle.setTextColor(MyApplication.getContext().getResources().getColor(R.color.gray_1));
            ivStatus.setVisibility(View.VISIBLE);
            ivStatus.setImageResource(R.drawable.icon_used);
        } else { //已过期
            tvMoney.setTextColor(MyApplication.getContext().getResources().getColor(R.color.gray_1));
            tvMoneyValue.setTextColor(MyApplication.getContext().getResources().getColor(R.color.gray_1));
            tvInfoTitle.setTextColor(MyApplication.getContext().getResources().getColor(R.color.gray_1));
            ivStatus.setVisibility(View.VISIBLE);
            ivStatus.setImageResource(R.drawable.icon_overdue);
        }
        // money is shown as given, with no formatting; the tv_money label only gets its colour
        // above.
        holder.setText(R.id.tv_money_value, item.money);
        holder.setText(R.id.tv_info_title, item.name);
        holder.setText(R.id.tv_info_code, item.code);
        // Begin and end times are joined with 至 exactly as stored; a null value is printed as the
        // text null by string concatenation.
        holder.setText(R.id.tv_info_date, item.beginTime + " 至 " + item.endTime);
        holder.setText(R.id.tv_description_info1, item.remarks);


        // The expanded description pairs with arrow_up and the collapsed one with arrow_down, both
        // read from the same show flag.
        holder.getView(R.id.layout_description).setVisibility(item.show ? View.VISIBLE : View.GONE);
        holder.setImageResource(R.id.iv_show_description, item.show ? R.drawable.arrow_up : R.drawable.arrow_down);

        holder.setVisible(R.id.iv_choice_flag, isChoiceMode);

        holder.addOnClickListener(R.id.layout_money);

    }
}
