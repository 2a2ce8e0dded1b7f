/*
 * Lists the signed-in user's gallery orders, fetched by phone number, with a product feed managed
 * by ProductLike below them in the same refresh layout. loadType decides what load-more does: at 1
 * it fetches the orders again, and at 2, once orders have arrived, it pages the product feed.
 * Tapping a row opens that order's details, a child view in the row opens payment when money is
 * owed, and the empty view sends the user home. A payment-success event fetches the list again.
 */
package com.telderel.artizstudio.ui.view.activity.tab3;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.telderel.artizstudio.MyApplication;
import com.telderel.artizstudio.R;
import com.telderel.artizstudio.common.other.ProductLike;
import com.telderel.artizstudio.common.utils.NumberUtils;
import com.telderel.artizstudio.common.utils.RecyclerviewUtils;
import com.telderel.artizstudio.model.entity.ArtizOrderEntity;
import com.telderel.artizstudio.model.event.GalleryPaySuccessEvent;
import com.telderel.artizstudio.ui.adapter.GalleryOrderAdapter;
import com.telderel.artizstudio.ui.contract.tab3.Tab3_GalleryOrderListContract;
import com.telderel.artizstudio.ui.present.tab3.Tab3_GalleryOrderListPresent;
import com.telderel.artizstudio.ui.view.activity.MyBaseActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import nucleus.factory.RequiresPresenter;

//订单列表

@RequiresPresenter(Tab3_GalleryOrderListPresent.class)
public class Tab3_GalleryOrderListActivity extends MyBaseActivity<Tab3_GalleryOrderListPresent> implements Tab3_GalleryOrderListContract.View, OnRefreshListener, OnRefreshLoadMoreListener {

    @Nullable
    @Bind(R.id.recycler_view_order)
    RecyclerView rv;
    private List<ArtizOrderEntity> dataList = new ArrayList<>();
    private GalleryOrderAdapter mGalleryOrderAdapter;
    @Nullable
    @Bind(R.id.product_layout_root)
    View productView;
    @Nullable
    @Bind(R.id.view_empty)
    View emptyView;
    private ProductLike productLike;
    @Nullable
    @Bind(R.id.refresh_layout)
    SmartRefreshLayout refresh;
    /**
     * Set to 1 while orders are loading or reloading, and to 2 after a non-empty list arrives and
     * the product feed takes over load-more. For example, a refresh sets it to 1, and a success
     * with three orders sets it to 2.
     */
    private int loadType = 1;

    @Override
    protected void initIntent() {

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.act_gallery_order_list;
    }

    @Override
    protected void initData() {
        refresh.setOnRefreshListener(this);
        refresh.setOnLoadMoreListener(this);
        refresh.setEnableLoadMore(true);//开启加载更多
        mGalleryOrderAdapter = new GalleryOrderAdapter(R.layout.item_gallery_order_list, dataList);
        // Both branches open the details screen with mainIndex as the order id, whether or not
        // money is owed.
        mGalleryOrderAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (NumberUtils.parseDouble(dataList.get(position).getUnpaidAmount()) > 0) {
                Tab3_GalleryOrderDetailsActivity.actionStart(this, dataList.get(position).mainIndex);
            } else {
                Tab3_GalleryOrderDetailsActivity.actionStart(this, dataList.get(position).mainIndex);
            }
        });
        mGalleryOrderAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only rows with an unpaid amount above zero open the pay screen. For example,
                // "0.00" parses to 0.0 and the click is ignored.
                if (NumberUtils.parseDouble(dataList.get(position).getUnpaidAmount()) > 0) {
                    Tab3_GalleryPayActivity.actionStart(Tab3_GalleryOrderListActivity.this, dataList.get(position).totolmoney + "", dataList.get(position).getUnpaidAmount() + "", dataList.get(position).customerID, dataList.get(position).mainIndex, dataList.get(position).opCompanys, true, dataList.get(position).ckey);
                }
            }
        });
        RecyclerviewUtils.setCustomLayoutManager(rv, mGalleryOrderAdapter, new LinearLayoutManager(this));
        // The empty view must leave its layout parent before the adapter can add it to the list,
        // since a view can have only one parent.
        if (emptyView != null && emptyView.getParent() != null) {
            ((ViewGroup) emptyView.getParent()).removeView(emptyView);
            mGalleryOrderAdapter.setEmptyView(emptyView);
        }
        emptyView.findViewById(R.id.tv_go_home).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posts a plain string event for whatever handles the move to the home page, then
                // closes this screen.
                EventBus.getDefault().post("event_goto_home_page");
                finish();
            }
        });
        getData();
    }

    private void getData() {
        // Orders are keyed by the logged-in user's phone number. The call takes no page argument,
        // and the success handler replaces dataList with whatever it returns.
        getPresenter().getGalleryOrderList(MyApplication.getUserInfoEntity().phone);
    }

    public static void actionStart(Context context) {
        Intent starter = new Intent(context, Tab3_GalleryOrderListActivity.class);
        context.startActivity(starter);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        refresh.setEnableLoadMore(true);
        loadType = 1;
        if (productLike != null) {
            // The old product feed is cleared before the orders reload; a new helper is created
            // when the orders come back.
            productLike.clean();
        }
        getData();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // With loadType still at 1 the orders never arrived, so load-more retries the order
        // request instead of paging products.
        if (loadType == 1) {
            getData();
        } else {
            if (productLike != null) {
                productLike.loadMore();
            }
        }
    }

    @Override
    public void getGalleryOrderListSuccess(List<ArtizOrderEntity> presult) {
        // dataList is the adapter's backing list, so it is cleared and refilled in place. A null
        // result leaves it empty.
        dataList.clear();
        if (presult != null) {
            dataList.addAll(presult);
        }
        mGalleryOrderAdapter.notifyDataSetChanged();
        if (presult != null && presult.size() > 0) {
            loadType = 2;
            // Every non-empty result replaces the helper with a new ProductLike and starts its
            // feed with refresh.
            productLike = new ProductLike();
            productLike.init(this, productView, refresh);
            productLike.refresh();
        }
        if (presult == null || presult.isEmpty()) {
            // With no orders, both refresh and load-more are turned off, so the adapter's empty
            // view stays on screen; loadType stays at 1.
            refresh.setEnableRefresh(false);
            refresh.setEnableLoadMore(false);
        }

    }

    public void onEventMainThread(GalleryPaySuccessEvent msg) {
        // Fetching the list again after a payment updates each row's unpaid amount.
        getData();
    }
}
