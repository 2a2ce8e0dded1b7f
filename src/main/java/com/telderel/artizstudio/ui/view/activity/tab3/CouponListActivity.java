/*
 * Lists the logged-in user's coupons and lets them redeem a code. When opened with the IsChoice
 * extra, it becomes a picker: the exchange row is hidden and only coupons whose threshold the
 * orderAmount extra meets are kept. Tapping one in picker mode returns it to the caller as the
 * Coupon extra with RESULT_OK. Pull-to-refresh and a successful exchange both call getData, whose
 * result replaces the list in getUserCouponSuccess. Errors only stop the refresh indicator.
 */
package com.telderel.artizstudio.ui.view.activity.tab3;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.telderel.artizstudio.MyApplication;
import com.telderel.artizstudio.R;
import com.telderel.artizstudio.common.network.dto.BaseDTO;
import com.telderel.artizstudio.common.utils.RecyclerviewUtils;
import com.telderel.artizstudio.model.entity.CouponEntity;
import com.telderel.artizstudio.ui.adapter.CouponListAdapter;
import com.telderel.artizstudio.ui.contract.tab3.Tab3_CouponContract;
import com.telderel.artizstudio.ui.present.tab3.Tab3_CouponPresent;
import com.telderel.artizstudio.ui.view.activity.MyBaseActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import nucleus.factory.RequiresPresenter;

import org.apache.commons.lang3.StringUtils;

/**
 * Describe:优惠券界面
 */
@RequiresPresenter(Tab3_CouponPresent.class)
public class CouponListActivity extends MyBaseActivity<Tab3_CouponPresent>
        implements Tab3_CouponContract.View, OnRefreshListener {

    @Nullable
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Nullable
    @Bind(R.id.refresh_layout)
    SmartRefreshLayout refresh;
    @Nullable
    @Bind(R.id.view_empty)
    View emptyView;
    @Nullable
    @Bind(R.id.edit_exchange)
    EditText editText;

    private CouponListAdapter adapter;

    private List<CouponEntity> list = new ArrayList<>();

    /**
     * Read from the IsChoice extra. It decides the item click, the amount filter and which store
     * id is sent.
     */
    private boolean isChoiceMode;
    /**
     * storeId and orderAmount default to 0 when the extras are missing, and both are used only in
     * choice mode.
     */
    private int storeId;
    private double orderAmount;

    @Override
    protected void initIntent() {
        isChoiceMode = getIntent().getBooleanExtra("IsChoice", false);
        if (isChoiceMode)
            findViewById(R.id.layout_exchange).setVisibility(View.GONE);
        storeId = getIntent().getIntExtra("storeId", 0);
        orderAmount = getIntent().getDoubleExtra("orderAmount", 0);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_coupon_list;
    }

    public static void actionStart(Context context) {
        Intent intent = new Intent(context, CouponListActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initData() {
        // Returns before any listener is set or request is made when no user is stored. This lets
        // later getData and exchange calls read the user's phone and id.
        if (MyApplication.getUserInfoEntity() == null) {
            showMessage("用户未登录");
            finish();
            return;
        }
        refresh.setOnRefreshListener(this);
        // Only pull-to-refresh is enabled, and every refresh reloads the full list.
        refresh.setEnableLoadMore(false);
        adapter = new CouponListAdapter(R.layout.item_coupon,
                list, isChoiceMode);
        RecyclerviewUtils.setVerticalLayout(recyclerView, adapter, emptyView);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.layout_money:
                        CouponEntity entity = (CouponEntity) adapter.getItem(position);
                        // Tapping the amount area flips this coupon's show flag and redraws only
                        // that row.
                        entity.show = !entity.show;
                        adapter.notifyItemChanged(position);
                        break;
                }
            }
        });
        if (isChoiceMode) {
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Reuses the launching intent, so the result carries the caller's extras along
                    // with the chosen Coupon.
                    Intent backIntent = getIntent();
                    backIntent.putExtra("Coupon", (CouponEntity) adapter.getItem(position));
                    setResult(RESULT_OK, backIntent);
                    finish();
                }
            });
        }
        getData();
    }

    @Nullable
    @OnClick(R.id.btn_exchange)
    public void onClick(View view) {
        switch (view.getId()) {
        }
    }

    @Override
    public void getUserCouponSuccess(List<CouponEntity> list) {
        // Stops the indicator first, whether the load came from a pull, from initData or from an
        // exchange.
        refresh.finishRefresh();
        this.list.clear();
        if (list != null) {
            // A coupon qualifies when orderAmount is at least its fullMoney. With an order of 200,
            // a coupon with a 200 threshold is kept and one with a 300 threshold is dropped. A
            // null list leaves the screen empty.
            if (isChoiceMode) {
                for (CouponEntity entity : list) {
                    if (orderAmount >= entity.fullMoney) {
                        this.list.add(entity);
                    }
                }
            } else {
                this.list.addAll(list);
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void exchangeVouchersSuccess(BaseDTO data) {
        showMessage("兑换优惠券成功");
        // Clears the code and refetches so the redeemed coupon shows up.
        editText.setText("");
        getData();
    }

    @Override
    public void onRequestError() {
        refresh.finishRefresh();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        getData();
    }

    @Nullable
    @OnClick(R.id.btn_exchange)
    public void onClick() {
        hideSoftInput();
        // Rejects a blank or whitespace-only code with a prompt before any request is made. A
        // valid code is sent trimmed, together with the user's id.
        String code = editText.getText().toString().trim();
        if (StringUtils.isBlank(code)) {
            showMessage("请输入优惠码");
            return;
        }
        getPresenter().exchangeVouchers(MyApplication.getUserInfoEntity().id + "", code);
    }

    private void getData() {
        // Choice mode asks for the given store's coupons, and otherwise store id 0 is sent.
        if (isChoiceMode) {
            getPresenter().getUserCoupon("1", MyApplication.getUserInfoEntity().phone, storeId + "");
        } else {
            getPresenter().getUserCoupon("1", MyApplication.getUserInfoEntity().phone, "0");
        }
    }
}
