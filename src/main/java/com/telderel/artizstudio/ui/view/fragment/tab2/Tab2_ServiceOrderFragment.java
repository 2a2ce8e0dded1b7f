/*
 * Shows the signed-in user's gallery orders in a pull-to-refresh list, with an empty view when
 * there are none. getData asks the presenter for orders by the user's phone, and the result comes
 * back through getGalleryOrderListSuccess or getGalleryOrderListError. loadType picks what
 * load-more does: 1 re-fetches orders, while 2, set after orders arrive, pages products through a
 * ProductLike bound to productView and the same refresh layout. Resume, pull-to-refresh, a
 * GalleryPaySuccessEvent and the event_login string all lead back to getData.
 */
package com.telderel.artizstudio.ui.view.fragment.tab2;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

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
import com.telderel.artizstudio.ui.contract.tab3.Tab2_ServiceOrderContract;
import com.telderel.artizstudio.ui.present.tab3.Tab2_ServiceOrderPresent;
import com.telderel.artizstudio.ui.view.activity.tab3.Tab3_GalleryOrderDetailsActivity;
import com.telderel.artizstudio.ui.view.activity.tab3.Tab3_GalleryPayActivity;
import com.telderel.artizstudio.ui.view.fragment.MyLazyFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import nucleus.factory.RequiresPresenter;

@RequiresPresenter(Tab2_ServiceOrderPresent.class)
public class Tab2_ServiceOrderFragment extends MyLazyFragment<Tab2_ServiceOrderPresent>
        implements Tab2_ServiceOrderContract.View,
        OnRefreshListener, OnRefreshLoadMoreListener {


    @Nullable
    @Bind(R.id.recycler_view_order)
    RecyclerView rv;
    @Nullable
    @Bind(R.id.product_layout_root)
    View productView;
    @Nullable
    @Bind(R.id.view_empty)
    View emptyView;
    @Nullable
    @Bind(R.id.refresh_layout)
    SmartRefreshLayout refresh;
    private List<ArtizOrderEntity> dataList = new ArrayList<>();
    private GalleryOrderAdapter mGalleryOrderAdapter;
    private ProductLike productLike;
    /**
     * Stays 1 until a non-empty order list arrives, then becomes 2; onRefresh sets it back to 1.
     */
    private int loadType = 1;

    @Override
    protected void initView() {
        refresh.setOnRefreshListener(this);
        refresh.setOnLoadMoreListener(this);
        refresh.setEnableLoadMore(true);


        mGalleryOrderAdapter = new GalleryOrderAdapter(R.layout.item_gallery_order_list, dataList);


        // Any row tap opens the order details for that row's mainIndex.
        mGalleryOrderAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (NumberUtils.parseDouble(dataList.get(position).getUnpaidAmount()) > 0.0) {
                    Tab3_GalleryOrderDetailsActivity.actionStart(getActivity(), dataList.get(position).mainIndex);
                } else {
                    Tab3_GalleryOrderDetailsActivity.actionStart(getActivity(), dataList.get(position).mainIndex);
                }
            }
        });

        // A child tap opens payment only when the unpaid amount parses above 0.0; with an unpaid
        // amount of 0.00 nothing happens. The amounts are handed over as strings.
        mGalleryOrderAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (NumberUtils.parseDouble(dataList.get(position).getUnpaidAmount()) > 0.0) {
                    Tab3_GalleryPayActivity.actionStart(getActivity(),
                            "" + dataList.get(position).totolmoney,
                            "" + dataList.get(position).getUnpaidAmount(),
                            dataList.get(position).customerID,
                            dataList.get(position).mainIndex,
                            dataList.get(position).opCompanys, true,
                            dataList.get(position).ckey);
                }
            }
        });

        RecyclerviewUtils.setCustomLayoutManager(rv, mGalleryOrderAdapter, new LinearLayoutManager(getActivity()));
        // The go-home button in the empty view posts a plain string on the default bus;
        // onEventMainThread(String) here ignores any string other than event_login.
        emptyView.findViewById(R.id.tv_go_home).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View p0) {
                EventBus.getDefault().post("event_goto_home_page");
            }
        });

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_service_order;
    }

    @Override
    protected void initIntent() {
    }


    @Override
    public void onFragmentResume() {
        super.onFragmentResume();
        // Orders are fetched again on every resume, so a list seen earlier is replaced with fresh
        // data.
        getData();
    }

    /**
     * With no user info nothing is requested, and any pending refresh or load-more is finished here.
     */
    private void getData() {

        if (MyApplication.getUserInfoEntity() != null) {
            getPresenter().getGalleryOrderList(MyApplication.getUserInfoEntity().phone);
        } else {
            refresh.finishRefresh();
            refresh.finishLoadMore();
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshlayout) {
        refresh.setEnableLoadMore(true);
        // Resetting loadType and cleaning productLike makes the next load-more re-fetch orders
        // until a fresh success rebuilds the product list.
        loadType = 1;
        if (productLike != null) {
            productLike.clean();
        }
        getData();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
        // With loadType 1, load-more just repeats the order request, since getGalleryOrderList
        // takes only the phone and no page.
        if (loadType == 1) {
            getData();
        } else {
            if (productLike != null) {
                productLike.loadMore();
            }
        }
    }

    /**
     * An empty or null list shows the empty view and disables both pull gestures. A later non-empty
     * list enables refresh again, and onRefresh re-enables load-more.
     */
    @Override
    public void getGalleryOrderListSuccess(List<ArtizOrderEntity> list) {

        if (list == null || list.size() == 0) {
            emptyView.setVisibility(View.VISIBLE);
            refresh.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.GONE);
            refresh.setVisibility(View.VISIBLE);
            refresh.setEnableRefresh(true);
            // The list is replaced, not appended, so repeated fetches never duplicate rows.
            dataList.clear();
            dataList.addAll(list);
            mGalleryOrderAdapter.notifyDataSetChanged();

        }

        // Each non-empty result builds a new ProductLike, binds it to productView and refresh, and
        // loads its first products; from then on load-more goes to it.
        if (list != null && list.size() > 0) {
            loadType = 2;
            productLike = new ProductLike();
            productLike.init(getActivity(), productView, refresh);
            productLike.refresh();
        }

        if (list == null || list.isEmpty()) {
            refresh.finishRefresh();
            refresh.finishLoadMore();
            refresh.setEnableRefresh(false);
            refresh.setEnableLoadMore(false);
        }

    }

    @Override
    public void getGalleryOrderListError() {

        // Pending gestures are ended either way; rows already shown stay on screen, and only a
        // list with nothing loaded falls back to the empty view.
        refresh.finishRefresh();
        refresh.finishLoadMore();
        if (dataList.isEmpty()) {
            emptyView.setVisibility(View.VISIBLE);
            refresh.setVisibility(View.GONE);
        }
    }


    /**
     * A payment success event triggers a fresh order fetch.
     */
    public void onEventMainThread(GalleryPaySuccessEvent event) {
        getData();
    }

    /**
     * On login the fragment runs the full refresh path, passing its own layout as the
     * RefreshLayout argument.
     */
    public void onEventMainThread(String event) {
        if ("event_login".equals(event)) {
            onRefresh(refresh);
        }
    }

}
