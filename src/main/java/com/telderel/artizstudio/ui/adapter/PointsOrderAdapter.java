/*
 * Binds points-mall orders: cover, name, item count, creation time, and a status label with an
 * operation button whose text, colors and background depend on stateValue. Both views are reset to
 * visible before the switch, and most codes then hide them again. A divider line is hidden under
 * the last row, and taps on the operation button go to the child-click listener.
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
import com.telderel.artizstudio.common.utils.GlideUtils;
import com.telderel.artizstudio.model.entity.PointsOrderEntity;

import java.util.List;

public class PointsOrderAdapter extends BaseQuickAdapter<PointsOrderEntity, BaseViewHolder> {

    /**
     * This is the same list given to super; convert reads its size to find the last row.
     */
    private List<PointsOrderEntity> data;

    public PointsOrderAdapter(@LayoutRes int layoutResId, @Nullable List<PointsOrderEntity> data) {
        super(layoutResId, data);
        this.data = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, PointsOrderEntity item) {

        GlideUtils.loadRoundImg(item.coverPicture, (ImageView) helper.getView(R.id.iv_corver), 5, 3);
        helper.setText(R.id.tv_title, item.name);

        TextView tvTotal = (TextView) helper.getView(R.id.tv_total);

        // productNum must be an integer string, because parseInt throws otherwise. With one item
        // or fewer, the count view is set INVISIBLE, so it still holds its space, and its text is
        // cleared. With 3 items it shows 共3件商品.
        if (Integer.parseInt(item.productNum) <= 1) {
            tvTotal.setVisibility(View.INVISIBLE);
            tvTotal.setText("");
        } else {
            tvTotal.setVisibility(View.VISIBLE);
            String total = "共" + item.productNum + "件商品";
            tvTotal.setText(total);
        }
        helper.setText(R.id.tv_date, item.createTime);

        TextView tvStatus = (TextView) helper.getView(R.id.tv_status);
        TextView tvOperation = (TextView) helper.getView(R.id.tv_operation);

        // Reset first because several cases below set INVISIBLE, and a recycled holder would
        // otherwise stay hidden.
        tvStatus.setVisibility(View.VISIBLE);
        tvOperation.setVisibility(View.VISIBLE);
        switch (item.stateValue) {
            // Code 1 is awaiting payment: blue status text and white text on a solid blue button.
            case 1:
                tvStatus.setText("待付款");
                tvStatus.setTextColor(MyApplication.getContext().getResources().getColor(R.color.blue3));
                tvOperation.setText("去支付");
                tvOperation.setTextColor(MyApplication.getContext().getResources().getColor(R.color.white));
                tvOperation.setBackgroundResource(R.drawable.shape_corner_50_solide_blue);
                break;
            case 2:
                tvStatus.setVisibility(View.INVISIBLE);
                tvOperation.setVisibility(View.INVISIBLE);
                break;
            // Code 3 shows its label in gray, with a gray outlined button reading 积分商城.
            case 3:
                tvStatus.setText("已失效");
                tvStatus.setTextColor(MyApplication.getContext().getResources().getColor(R.color.gray_1));
                tvOperation.setText("积分商城");
                tvOperation.setTextColor(MyApplication.getContext().getResources().getColor(R.color.gray_1));
                tvOperation.setBackgroundResource(R.drawable.shape_corner_50_stroke_gray);
                break;
            case 4:
                tvStatus.setVisibility(View.INVISIBLE);
                tvOperation.setVisibility(View.INVISIBLE);
                break;
            case 5:
                tvStatus.setVisibility(View.INVISIBLE);
                tvOperation.setVisibility(View.INVISIBLE);
                break;
            // Codes 6 and 12 bind identically: a blue paid label and a blue outlined order-details
            // button.
            case 6:
                tvStatus.setText("已支付");
                tvStatus.setTextColor(MyApplication.getContext().getResources().getColor(R.color.blue3));
                tvOperation.setText("订单详情");
                tvOperation.setTextColor(MyApplication.getContext().getResources().getColor(R.color.blue3));
                tvOperation.setBackgroundResource(R.drawable.shape_corner_50_stroke_blue_solide_white);
                break;
            case 7:
                tvStatus.setVisibility(View.INVISIBLE);
                tvOperation.setVisibility(View.INVISIBLE);
                break;
            case 8:
                tvStatus.setVisibility(View.INVISIBLE);
                tvOperation.setVisibility(View.INVISIBLE);
                break;
            case 9:
                tvStatus.setVisibility(View.INVISIBLE);
                tvOperation.setVisibility(View.INVISIBLE);
                break;
            case 10:
                tvStatus.setVisibility(View.INVISIBLE);
                tvOperation.setVisibility(View.INVISIBLE);
                break;
            case 11:
                tvStatus.setVisibility(View.INVISIBLE);
                tvOperation.setVisibility(View.INVISIBLE);
                break;
            case 12:
                tvStatus.setText("已支付");
                tvStatus.setTextColor(MyApplication.getContext().getResources().getColor(R.color.blue3));
                tvOperation.setText("订单详情");
                tvOperation.setTextColor(MyApplication.getContext().getResources().getColor(R.color.blue3));
                tvOperation.setBackgroundResource(R.drawable.shape_corner_50_stroke_blue_solide_white);
                break;
            case 13:
                tvStatus.setVisibility(View.INVISIBLE);
                tvOperation.setVisibility(View.INVISIBLE);
                break;
            // An unlisted code leaves both views visible with whatever text and colors they
            // already had.
            default:
                break;
        }
        // With 5 rows, position 4 equals data.size() - 1, so only that last row hides its line.
        helper.setVisible(R.id.view_line, helper.getAdapterPosition() != data.size() - 1);
        helper.addOnClickListener(R.id.tv_operation);
    }
}
