/*
 * Shows one gallery order's details. The order id comes from the launch intent, initData asks the
 * presenter for that order, and the success callback fills the labels, shows or hides the pay
 * button and reloads the consumption list. Below the order, a ProductLike helper runs a product
 * feed inside the same refresh layout, so pull-to-refresh and load-more act on that feed rather
 * than on the order. The top bar's right action opens the pay-details screen and the pay button
 * opens the pay screen, both using the loaded entity. A payment-success event reruns initData,
 * which fetches the order again.
 */
package com.telderel.artizstudio.ui.view.activity.tab3;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telderel.artizstudio.R;
import com.telderel.artizstudio.common.other.ProductLike;
import com.telderel.artizstudio.common.utils.NumberUtils;
import com.telderel.artizstudio.common.utils.RecyclerviewUtils;
import com.telderel.artizstudio.model.entity.ArtizOrderEntity;
import com.telderel.artizstudio.model.event.GalleryPaySuccessEvent;
import com.telderel.artizstudio.ui.adapter.ArtizOrderDetailsContentAdapter;
import com.telderel.artizstudio.ui.contract.tab3.Tab3_GalleryOrderDetailsContract;
import com.telderel.artizstudio.ui.present.tab3.Tab3_GalleryOrderDetailsPresent;
import com.telderel.artizstudio.ui.view.activity.MyBaseActivity;
import com.telderel.artizstudio.ui.widget.CommonTopBar;
import com.telderel.artizstudio.ui.widget.LabelTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import nucleus.factory.RequiresPresenter;

//订单详情
@RequiresPresenter(Tab3_GalleryOrderDetailsPresent.class)
public class Tab3_GalleryOrderDetailsActivity extends MyBaseActivity<Tab3_GalleryOrderDetailsPresent> implements Tab3_GalleryOrderDetailsContract.View, OnRefreshListener, OnRefreshLoadMoreListener {
    @Nullable
    @Bind(R.id.topbar)
    CommonTopBar topbar;
    @Nullable
    @Bind(R.id.tv_bridegroom_name)
    LabelTextView tvBridegroomName;
    @Nullable
    @Bind(R.id.tv_bridegroom_phone)
    LabelTextView tvBridegroomPhone;
    @Nullable
    @Bind(R.id.tv_bride_name)
    LabelTextView tvBrideName;
    @Nullable
    @Bind(R.id.tv_bride_phone)
    LabelTextView tvBridePhone;
    @Nullable
    @Bind(R.id.tv_egg_nums)
    LabelTextView tvEggNums;
    @Nullable
    @Bind(R.id.tv_inition_money)
    LabelTextView tvInitionMoney;
    @Nullable
    @Bind(R.id.tv_middle_money)
    LabelTextView tvMiddleMoney;
    @Nullable
    @Bind(R.id.tv_end_money)
    LabelTextView tvEndMoney;
    @Nullable
    @Bind(R.id.tv_to_get_money2)
    TextView tvToGetMoney2;
    @Nullable
    @Bind(R.id.tv_pay)
    TextView tvPay;
    @Nullable
    @Bind(R.id.scroll_view)
    NestedScrollView scrollView;
    @Nullable
    @Bind(R.id.pay_layout_on_bottom)
    View payViewOnBottom;
    private boolean canpay;//是否有未付金额可支付
    @Nullable
    @Bind(R.id.refresh_layout)
    SmartRefreshLayout refresh;
    @Nullable
    @Bind(R.id.product_layout_root)
    View productView;
    @Nullable
    @Bind(R.id.rv_content)
    RecyclerView rvContent;
    /**
     * Holds the last order returned by the presenter. It is null until the first success, which is
     * why the top-bar action checks it before use.
     */
    private ArtizOrderEntity entity;
    private ProductLike productLike;
    private ArtizOrderDetailsContentAdapter mArtizOrderDetailsContentAdapter;
    /**
     * This list is handed to the adapter and is always refilled in place, never reassigned, so the
     * adapter keeps seeing the same instance.
     */
    private List<ArtizOrderEntity.ConsumptionContent> contentList = new ArrayList<>();
    private String orderId;
    @Nullable
    @Bind(R.id.tv_payed_money)
    LabelTextView tvPayedMoney;


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_gallery_order_details;
    }

    @Override
    protected void initIntent() {
        // Read under the same key that actionStart writes. If the extra is absent, getStringExtra
        // returns null and that null is passed on to the presenter.
        orderId = getIntent().getStringExtra("orderId");
    }

    @Override
    protected void initData() {
        topbar.setOnTopbarClickListenerRight(() -> {
            if (entity != null) {
                Tab3_GalleryPayDetailsActivity.actionStart(this, entity);
            }
        });
        mArtizOrderDetailsContentAdapter = new ArtizOrderDetailsContentAdapter(this, contentList);
        RecyclerviewUtils.setCustomLayoutManager(rvContent, mArtizOrderDetailsContentAdapter, new LinearLayoutManager(this));
        // The request is made only after the adapter exists, because the success callback calls
        // notifyDataSetChanged on it.
        getPresenter().getOrderDetailsModelAsync(orderId);
    }

    public static void actionStart(Context context, String orderId) {
        Intent starter = new Intent(context, Tab3_GalleryOrderDetailsActivity.class);
        starter.putExtra("orderId", orderId);
        // FLAG_ACTIVITY_NEW_TASK lets callers start this screen from a context that is not an
        // activity.
        starter.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(starter);
    }

    @Override
    public void getOrderDetailsModelAsyncSuccess(ArtizOrderEntity presult) {
        this.entity = presult;
        // For example, an unpaid amount of "250" parses to 250.0, so the pay button is shown; "0"
        // parses to 0.0 and the button is hidden.
        canpay = NumberUtils.parseDouble(presult.getUnpaidAmount()) > 0;
        if (canpay) {
            tvPay.setVisibility(View.VISIBLE);
        } else {
            tvPay.setVisibility(View.GONE);
        }
        tvBridegroomName.setValueText(presult.bridegroomName);
        tvBridegroomPhone.setValueText(presult.bridegroomCellularphone);
        tvBrideName.setValueText(presult.brideName);
        tvBridePhone.setValueText(presult.brideCellularphone);
        tvEggNums.setValueText(presult.customerID);
        tvInitionMoney.setValueText(presult.targetDate);
        tvMiddleMoney.setValueText(presult.photodate);
        // Appending an empty string turns the totals into text for the labels, whatever their
        // type.
        tvEndMoney.setValueText(presult.totolmoney + "");
        tvPayedMoney.setValueText(presult.totolPaymoney + "");
        tvToGetMoney2.setText(presult.getUnpaidAmount());
        // The refresh listeners are attached here rather than in initData, so pull-to-refresh and
        // load-more do nothing until an order has loaded.
        refresh.setOnRefreshListener(this);
        refresh.setOnLoadMoreListener(this);
        refresh.setEnableLoadMore(true);
        // The product helper is built only once and reused on later successes, but its feed is
        // refreshed on every success.
        if (productLike == null) {
            productLike = new ProductLike();
            productLike.init(this, productView, refresh);
        }
        productLike.refresh();
        // Replacing the contents with the fetched list avoids duplicate rows when the order is
        // fetched again after a payment.
        contentList.clear();
        contentList.addAll(presult.consumptionContentList);
        mArtizOrderDetailsContentAdapter.notifyDataSetChanged();
    }

    @Nullable
    @OnClick(R.id.tv_pay)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_pay:
                // Passes the total and the unpaid amount as strings, together with the order's
                // identifiers. mainIndex is the same value the list screen passes in as orderId.
                Tab3_GalleryPayActivity.actionStart(this, entity.totolmoney + "", entity.getUnpaidAmount() + "", entity.customerID, entity.mainIndex, entity.opCompanys,true,entity.ckey);
                break;
        }
    }

    public void onEventMainThread(GalleryPaySuccessEvent msg) {
        // A completed payment reruns the whole setup. It builds a new adapter over the same
        // contentList and requests the order again, so the unpaid amount and the pay button
        // update.
        initData();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // A refresh re-enables load-more and restarts only the product feed. The order itself is
        // not requested again here.
        refresh.setEnableLoadMore(true);
        if (productLike != null) {
            productLike.refresh();
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        if (productLike != null) {
            productLike.loadMore();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife finds the views through the activity's content view, so binding runs after
        // the base onCreate.
        ButterKnife.bind(this);
    }
}
