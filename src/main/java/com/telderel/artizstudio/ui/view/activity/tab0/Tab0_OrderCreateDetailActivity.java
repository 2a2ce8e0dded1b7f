/*
 * Shows a popup breakdown of the order passed in the intent. It lists required and add-on items
 * with their prices, the coupon, the total, and either the discounted amount or the prepayment.
 * The views are bound in onCreate before setupView reads the OrderData. finish zeroes couponMoney
 * on that OrderData before closing.
 */
package com.telderel.artizstudio.ui.view.activity.tab0;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telderel.artizstudio.R;
import com.telderel.artizstudio.model.OrderData;
import com.telderel.artizstudio.model.entity.GoodsEntity;
import com.telderel.artizstudio.ui.view.activity.BaseDialogActivity;
import com.telderel.artizstudio.ui.widget.LabelTextView;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * 订单详情（弹窗）
 */

public class Tab0_OrderCreateDetailActivity extends BaseDialogActivity {

    @Nullable
    @Bind(R.id.view_product_must)
    LabelTextView viewProductMust;
    @Nullable
    @Bind(R.id.layout_product_must)
    LinearLayout layoutProductMust;
    @Nullable
    @Bind(R.id.view_product_attach)
    LabelTextView viewProductAttach;
    @Nullable
    @Bind(R.id.layout_product_attach)
    LinearLayout layoutProductAttach;
    @Nullable
    @Bind(R.id.view_coupon)
    LabelTextView viewCoupon;
    @Nullable
    @Bind(R.id.label_total_money)
    LabelTextView viewTotalMoney;
    @Nullable
    @Bind(R.id.tv_first_money)
    LabelTextView viewFirstMoney;
    @Nullable
    @Bind(R.id.view_div_attch)
    View viewDivAttch;

    private OrderData data;

    public static void show(Context context, OrderData data) {
        Intent intent = new Intent(context, Tab0_OrderCreateDetailActivity.class);
        intent.putExtra("OrderData", data);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_create_detail);

        ButterKnife.bind(this);

        // The key must match the one used by show; without the data the popup closes at once.
        data = (OrderData) getIntent().getSerializableExtra("OrderData");
        if (data == null) {
            Toast.makeText(this, "参数异常", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        setupView();
    }

    private void setupView() {
        viewProductMust.setValueText(String.format("¥%.0f", data.computeMustMoney()));
        if (data.mustProducts != null && data.mustProducts.size() != 0) {
            buildItemViews(data.mustProducts, layoutProductMust);
        } else {
            layoutProductMust.setVisibility(View.GONE);
        }
        // With no add-ons, the divider and the add-on label are hidden, while the add-on item
        // container is left empty.
        if (data.attachProducts != null && data.attachProducts.size() != 0) {
            buildItemViews(data.attachProducts, layoutProductAttach);
        } else {
            viewDivAttch.setVisibility(View.GONE);
            viewProductAttach.setVisibility(View.GONE);
        }
        // The add-on sum is set even when its label is hidden.
        viewProductAttach.setValueText(String.format("¥%.0f", data.computeAttachMoney()));
        // A coupon of 0 or less hides the coupon row.
        if (data.couponMoney > 0) {
            viewCoupon.setValueText(String.format("-¥%.0f", data.couponMoney));
        } else {
            viewCoupon.setVisibility(View.GONE);
        }
        // The total shown is computeTotalMoney with couponMoney added onto it.
        viewTotalMoney.setValueText(String.format("¥%.0f", data.computeTotalMoney()+data.couponMoney));
        // For orderType 1 the second line shows computeTotalMoney as the discounted amount. Any
        // other type shows the payAmount string, or 0 when it is blank.
        if(data.orderType==1){
            viewFirstMoney.setLabelText("优惠后金额");
            viewFirstMoney.setValueText(String.format("¥%.0f", data.computeTotalMoney()));
        }else{
            viewFirstMoney.setLabelText("预付金额");
            viewFirstMoney.setValueText(String.format("¥%s", StringUtils.isBlank(data.payAmount)?0:data.payAmount));
        }

    }

    /**
     * 构建产品视图
     */
    private void buildItemViews(List<GoodsEntity> products, LinearLayout layout) {
        // Clears old rows first, so calling this again does not duplicate them.
        layout.removeAllViews();
        if (products == null || products.size() <= 0) {
            return;
        }
        for (GoodsEntity entity : products) {
            LabelTextView textView = new LabelTextView(this);
            textView.setLabelText(entity.name);
            // Menu items are multiplied by the table count and other items count once. A menu
            // priced 2000 with tableCount 10 shows "¥2000*10", while any other item shows "*1".
            int count = StringUtils.equalsIgnoreCase(entity.displayType, "Menu") ? data.tableCount : 1;
            textView.setValueText(String.format("¥%.0f*%s", entity.price, count));
            textView.setLabelFont(13, 0xff999999);
            textView.setValueFont(13, 0xff999999);
            textView.setPadding(0, 20, 0, 0);
            textView.setAlign(false);
            layout.addView(textView);
        }
    }

    @Nullable
    @OnClick({R.id.layout_parent, R.id.iv_close})
    void onClick(View view) {
        // Only the close icon closes the popup; a tap on the background reaches this switch and
        // matches no case.
        switch (view.getId()) {
            case R.id.iv_close:
                finish();
                break;
        }
    }

    @Override
    public void finish() {
        if (data != null) {
            // Zeroing couponMoney here covers every path that closes the popup through finish.
            data.couponMoney = 0;      //卡券重置
        }
        super.finish();
    }
}
