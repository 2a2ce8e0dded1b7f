/*
 * Shows the payment records of one order. actionStart passes the order number as the "orderNumber"
 * extra and initIntent reads it. initData sets up a vertical list over dataList and asks the
 * presenter for that order's records, which arrive in myOrderPaymentRecordSuccess.
 */
package com.telderel.artizstudio.ui.view.activity.tab3;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.Bind;

import com.telderel.artizstudio.R;
import com.telderel.artizstudio.common.utils.RecyclerviewUtils;
import com.telderel.artizstudio.model.entity.StorePayDetailsEntity;
import com.telderel.artizstudio.ui.adapter.StorePayDetailsAdapter;
import com.telderel.artizstudio.ui.contract.tab3.Tab3_StorePayDetailsContract;
import com.telderel.artizstudio.ui.present.tab3.Tab3_StorePayDetailsPresent;
import com.telderel.artizstudio.ui.view.activity.MyBaseActivity;

import java.util.ArrayList;
import java.util.List;

import nucleus.factory.RequiresPresenter;

@RequiresPresenter(Tab3_StorePayDetailsPresent.class)
public class Tab3_StorePayDetailsActivity extends MyBaseActivity<Tab3_StorePayDetailsPresent> implements Tab3_StorePayDetailsContract.View {

    @Nullable
    @Bind(R.id.rv)
    RecyclerView rv;
    private StorePayDetailsAdapter mStorePayDetailsAdapter;
    /**
     * Starts empty and is refilled in place, so it stays the same list object that was passed to
     * the adapter's constructor.
     */
    private List<StorePayDetailsEntity> dataList = new ArrayList<>();
    private String orderNumber;

    @Override
    protected int getLayoutResId() {
        return R.layout.act_store_pay_details;
    }

    @Override
    protected void initIntent() {
        orderNumber = getIntent().getStringExtra("orderNumber");
    }

    @Override
    protected void initData() {
        mStorePayDetailsAdapter = new StorePayDetailsAdapter(R.layout.item_pay_details, dataList);
        RecyclerviewUtils.setCustomLayoutManager(rv, mStorePayDetailsAdapter, new LinearLayoutManager(this));
        // The request goes out only after the adapter is attached, so a response always has a list
        // to fill.
        getPresenter().myOrderPaymentRecord(orderNumber);
    }

    public static void actionStart(Context context, String orderNumber) {
        Intent intent = new Intent(context, Tab3_StorePayDetailsActivity.class);
        intent.putExtra("orderNumber", orderNumber);
        context.startActivity(intent);
    }

    @Override
    public void myOrderPaymentRecordSuccess(List<StorePayDetailsEntity> entity) {
        // Clearing before adding makes each response replace the shown records instead of adding
        // to them.
        dataList.clear();
        dataList.addAll(entity);
        mStorePayDetailsAdapter.notifyDataSetChanged();
    }
}
