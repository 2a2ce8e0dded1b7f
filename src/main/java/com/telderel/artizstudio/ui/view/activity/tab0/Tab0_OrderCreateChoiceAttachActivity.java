/*
 * This is the attach-products step of order creation, reusing the resource-choice activity. It
 * reads the order data and resource data passed by actionShow and lists the resource's attach
 * products. It keeps a running total and forwards the order to the last step.
 */
package com.telderel.artizstudio.ui.view.activity.tab0;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.telderel.artizstudio.R;
import com.telderel.artizstudio.common.utils.ToastHelper;
import com.telderel.artizstudio.model.OrderData;
import com.telderel.artizstudio.model.entity.ResourceDataEntity;
import com.telderel.artizstudio.ui.present.tab0.Tab0_AdditionalProductPresent;

import nucleus.factory.RequiresPresenter;

//选择附加产品
@RequiresPresenter(Tab0_AdditionalProductPresent.class)
public class Tab0_OrderCreateChoiceAttachActivity extends Tab0_OrderCreateChoiceResourceActivity {

    @Nullable
    @Bind(R.id.layout_content)
    ViewGroup layoutRoot;
    @Nullable
    @Bind(R.id.tv_next)
    TextView tvNext;
    @Nullable
    @Bind(R.id.tv_total_money)
    TextView tvTotalMoney;

    /**
     * These extra keys must match the keys read back in initIntent.
     */
    public static void actionShow(Context context, OrderData data, ResourceDataEntity resourceDataEntity) {
        Intent intent = new Intent(context, Tab0_OrderCreateChoiceAttachActivity.class);
        intent.putExtra("OrderCreateData", data);
        intent.putExtra("ResourceData", resourceDataEntity);
        context.startActivity(intent);
    }

    @Override
    protected void initIntent() {
        data = (OrderData) getIntent().getSerializableExtra("OrderCreateData");
        resourceData = (ResourceDataEntity) getIntent().getSerializableExtra("ResourceData");
    }

    @Override
    protected void initData() {
        topBar.setTitleText("附加产品");

        // Without order data no total can be computed, so the screen shows a toast and closes
        // before any view is filled.
        if (data == null) {
            ToastHelper.showToast("参数异常");
            finish();
            return;
        }

        tvNext.setText("下一步");

        updateTotalMoney();

        // A missing resource leaves the list empty, but the screen stays open.
        if (resourceData != null) {
            buildView(resourceData.attachProducts);
        }
    }

    @Override
    public void updateTotalMoney() {
        // The current selection is written into the order before the total is computed, so the
        // total includes the chosen attach products. The %.0f format rounds to whole units; for
        // example, 99.6 shows as ¥100.
        data.attachProducts = findChoiceItems(false);

        tvTotalMoney.setText(String.format("¥%.0f", data.computeTotalMoney()));
    }

    @Override
    @Nullable
    @OnClick({R.id.view_order_detail, R.id.ll_next, R.id.tv_contact_service})
    public void onClick(View view) {
        super.click(view);
    }

    @Override
    protected void next() {
        // Overrides the parent's next step to open the final order page with the updated order
        // data.
        Tab0_OrderCreateLastActivity.actionStart(data, this);
    }


}
