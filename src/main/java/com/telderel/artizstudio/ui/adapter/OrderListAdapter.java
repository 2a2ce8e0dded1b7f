/*
 * Binds order summaries for a BaseQuickAdapter list. Each row maps the orderState code to a status
 * label and to which of the operate and delete buttons appear. It then fills in the title, an item
 * count with the paid amount, and an outstanding amount that shows only when it is positive.
 * Clicks on the operate, contact and delete buttons go to the adapter's child-click listener,
 * which carries out the actions.
 */
package com.telderel.artizstudio.ui.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telderel.artizstudio.R;
import com.telderel.artizstudio.common.utils.GlideUtils;
import com.telderel.artizstudio.common.utils.NumberUtils;
import com.telderel.artizstudio.model.entity.OrderEntity;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class OrderListAdapter extends BaseQuickAdapter<OrderEntity, BaseViewHolder> {

    public OrderListAdapter(@LayoutRes int layoutResId, @Nullable List<OrderEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderEntity item) {
        helper.setText(R.id.tv_store, item.storeName);
        ImageView cover = (ImageView) helper.getView(R.id.iv_goods_cover);
        GlideUtils.loadRoundImg(item.shopPictrue, cover, 2, 3);

        TextView btnOperate = (TextView) helper.getView(R.id.btn_repay);
        TextView btnDel = (TextView) helper.getView(R.id.btn_delete);
        // orderState is compared as a string, so "1" and "11" are separate codes, and a null state
        // would throw on equals. States 1 and 11 both wait for payment, but only 1 also shows the
        // delete button.
        if (item.orderState.equals("1") || item.orderState.equals("11")) {
            helper.setText(R.id.tv_status, "等待付款");
            btnOperate.setText("去支付");
            btnOperate.setVisibility(View.VISIBLE);
            if(item.orderState.equals("1")){
                btnDel.setVisibility(View.VISIBLE);
            }else{
                btnDel.setVisibility(View.GONE);
            }
        } else if (item.orderState.equals("2")) {
            helper.setText(R.id.tv_status, "已取消");
            helper.setText(R.id.tv_status_info, "");
            btnOperate.setText("重新下单");
            btnOperate.setVisibility(View.VISIBLE);
            btnDel.setVisibility(View.VISIBLE);
        } else if (item.orderState.equals("3")) { // 过期
            helper.setText(R.id.tv_status, "已过期");
            helper.setText(R.id.tv_status_info, "");
            btnOperate.setText("重新下单");
            btnOperate.setVisibility(View.VISIBLE);
            btnDel.setVisibility(View.VISIBLE);
        } else if (item.orderState.equals("5")) { // 支付失败
            helper.setText(R.id.tv_status, "支付失败");
            helper.setText(R.id.tv_status_info, "");
            btnOperate.setText("重新支付");
            btnOperate.setVisibility(View.VISIBLE);
            btnDel.setVisibility(View.VISIBLE);
        } else if (item.orderState.equals("6") || item.orderState.equals("12")) { // 已支付
            helper.setText(R.id.tv_status, "已支付");
            helper.setText(R.id.tv_status_info, "");
            btnOperate.setText("申请退款");
            btnOperate.setVisibility(View.GONE);
            btnDel.setVisibility(View.GONE);
        } else if (item.orderState.equals("7")) {
            helper.setText(R.id.tv_status, "已确认");
            helper.setText(R.id.tv_status_info, "");
            btnOperate.setVisibility(View.GONE);
            btnDel.setVisibility(View.GONE);
        } else if (item.orderState.equals("8")) { // 退款审核中
            helper.setText(R.id.tv_status, "退款审核中");
            helper.setText(R.id.tv_status_info, "");
            btnOperate.setVisibility(View.GONE);
            btnDel.setVisibility(View.GONE);
        } else if (item.orderState.equals("9")) { // 已退款
            helper.setText(R.id.tv_status, "已退款");
            helper.setText(R.id.tv_status_info, "");
            btnOperate.setText("重新下单");
            btnOperate.setVisibility(View.VISIBLE);
            btnDel.setVisibility(View.GONE);
        } else if (item.orderState.equals("10")) { // 已完成
            helper.setText(R.id.tv_status, "已完成");
            helper.setText(R.id.tv_status_info, "");
            btnOperate.setVisibility(View.GONE);
            btnDel.setVisibility(View.GONE);
        } else {
            // Any unknown code blanks both status texts and hides both buttons.
            helper.setText(R.id.tv_status, "");
            helper.setText(R.id.tv_status_info, "");
            btnOperate.setVisibility(View.GONE);
            btnDel.setVisibility(View.GONE);
        }

        helper.setText(R.id.tv_title, item.remarks);
        // For example, 2 items with alreadyPayAmount 198.00 produce 共2件商品  实付：¥198.00.
        helper.setText(R.id.tv_total_pay, "共" + item.productNum + "件商品  实付：¥" + item.alreadyPayAmount);

        TextView tvPayAmount = (TextView) helper.getView(R.id.tv_tp_pay_amount);

        // The pending amount shows only when it is non-blank and parses above zero. So "0.00"
        // hides the view, while "12.50" shows 待付: ¥12.50.
        if (StringUtils.isNotBlank(item.stayPayAmount) && NumberUtils.parseDouble(item.stayPayAmount) > 0.00) {
            tvPayAmount.setText("待付: ¥" + item.stayPayAmount);
            tvPayAmount.setVisibility(View.VISIBLE);
        } else {
            tvPayAmount.setVisibility(View.GONE);
        }

        // Registering these ids routes their clicks to the adapter's item-child click listener;
        // every bind registers them again on the recycled holder.
        helper.addOnClickListener(R.id.btn_repay);
        helper.addOnClickListener(R.id.btn_contact);
        helper.addOnClickListener(R.id.btn_delete);
    }


}
