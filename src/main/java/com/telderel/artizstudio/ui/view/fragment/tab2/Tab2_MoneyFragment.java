/*
 * Shows a paged list of cash-back orders, requesting pages through the presenter and adding them
 * to a list that backs the adapter. Each resume or pull-to-refresh resets pageIndex to 1 and asks
 * for the first page. The success callback replaces or appends rows, switches between the list and
 * the empty view, and advances pageIndex. Once the loaded count reaches the server's total,
 * loadType becomes 2 and later load-more gestures go to a ProductLike helper that fills
 * productView. A login event on the EventBus triggers a full refresh.
 */
package com.telderel.artizstudio.ui.view.fragment.tab2;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.telderel.artizstudio.MyApplication;
import com.telderel.artizstudio.R;
import com.telderel.artizstudio.common.Constants;
import com.telderel.artizstudio.common.other.ProductLike;
import com.telderel.artizstudio.common.utils.PrefserUtil;
import com.telderel.artizstudio.common.utils.RecyclerviewUtils;
import com.telderel.artizstudio.model.PageData;
import com.telderel.artizstudio.model.entity.MoneyOrderEntity;
import com.telderel.artizstudio.ui.adapter.MoneyOrderAdapter;
import com.telderel.artizstudio.ui.contract.tab3.Tab2_MoneyContract;
import com.telderel.artizstudio.ui.present.tab3.Tab2_MoneyPresent;
import com.telderel.artizstudio.ui.view.activity.common.WebViewActivity;
import com.telderel.artizstudio.ui.view.fragment.MyLazyFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import nucleus.factory.RequiresPresenter;

/**
 * 现金收入
 */
@RequiresPresenter(Tab2_MoneyPresent.class)
public class Tab2_MoneyFragment extends MyLazyFragment<Tab2_MoneyPresent> implements Tab2_MoneyContract.View,
        OnRefreshListener, OnLoadMoreListener {
    @Nullable
    @Bind(R.id.recycler_view_order)
    RecyclerView rv;
    @Nullable
    @Bind(R.id.product_layout_root)
    View productView;
    @Nullable
    @Bind(R.id.refresh_layout)
    SmartRefreshLayout refresh;
    @Nullable
    @Bind(R.id.view_empty)
    LinearLayout emptyView;

    private MoneyOrderAdapter mMoneyOrderAdapter;
    /**
     * The adapter is given this same list instance, so the list is changed in place and never
     * reassigned.
     */
    private List<MoneyOrderEntity> dataList = new ArrayList<>();
    private ProductLike productLike;
    /**
     * 1 means load-more fetches the next order page, and 2 means the orders are exhausted and
     * load-more goes to productLike.
     */
    private int loadType = 1;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_money_order;
    }

    /**
     * Page number for the next request; it starts at 1 and is incremented after every success
     * callback.
     */
    private int pageIndex = 1;

    @Override
    protected void initIntent() {

    }

    @Override
    protected void initView() {
        refresh.setOnRefreshListener(this);
        refresh.setOnLoadMoreListener(this);
        refresh.setEnableLoadMore(true);
        mMoneyOrderAdapter = new MoneyOrderAdapter(R.layout.item_money_order, dataList);
        RecyclerviewUtils.setCustomLayoutManager(rv, mMoneyOrderAdapter, new LinearLayoutManager(getActivity()));
        mMoneyOrderAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only rows whose stateValue is "1" open the web page; the URL appends the stored
                // token, user id and phone to Constants.INCOME.
                if (dataList.get(position).stateValue.equals("1")) {
                    WebViewActivity.actionStart(getActivity(), Constants.INCOME + PrefserUtil
                            .getString
                                    ("key_token_value") + "&userId=" + MyApplication.getUserInfoEntity().id + "&phone=" + MyApplication.getUserInfoEntity().phone + "#/", false);
                }
            }
        });
        emptyView.findViewById(R.id.tv_go_home).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Posts the string on the default EventBus; this fragment itself reacts only to
                // event_login.
                EventBus.getDefault().post("event_goto_home_page");
            }
        });
    }

    @Override
    public void getUserCashBackOrdersSuccess(PageData<MoneyOrderEntity> data) {
        // Both indicators are stopped first because this callback can answer either a refresh or a
        // load-more.
        refresh.finishRefresh();
        refresh.finishLoadMore();
        if (data != null) {
            // Page 1 replaces the list; later pages append.
            if (pageIndex == 1) {
                dataList.clear();
            }
            List<MoneyOrderEntity> entity = data.items;
            if (entity != null) {
                dataList.addAll(entity);
                if (pageIndex <= 1) {
                    if (entity.size() == 0) {
                        emptyView.setVisibility(View.VISIBLE);
                        refresh.setVisibility(View.GONE);
                    } else {
                        emptyView.setVisibility(View.GONE);
                        refresh.setVisibility(View.VISIBLE);
                        refresh.setEnableRefresh(true);
                        refresh.setEnableLoadMore(true);
                    }
                    mMoneyOrderAdapter.notifyDataSetChanged();
                } else {
                    // Example: with 20 rows shown and 10 new ones, the size becomes 30, so 10 rows
                    // are announced as inserted starting at position 20.
                    mMoneyOrderAdapter.notifyItemRangeInserted(dataList.size() - entity.size(), entity.size());
                }
            }
            // Example: with totalItems 30 and 30 rows loaded, a new ProductLike is built and asked
            // for its first page.
            if (dataList.size() > 0 && (dataList.size() >= data.totalItems)) {
                loadType = 2;
                productLike = new ProductLike();
                productLike.init(getActivity(), productView, refresh);
                productLike.refresh();
            }
            // Both gestures are turned off when no rows were loaded.
            if (dataList.isEmpty()) {
                refresh.setEnableRefresh(false);
                refresh.setEnableLoadMore(false);
            }
        } else {
            // A null page shows the empty view whatever the page number.
            emptyView.setVisibility(View.VISIBLE);
            refresh.setVisibility(View.GONE);
        }
        // pageIndex advances even when data is null.
        pageIndex++;
    }

    @Override
    public void getUserCashBackOrdersError() {
        refresh.finishRefresh();
        refresh.finishLoadMore();
        // The empty view appears only if no rows are loaded, so rows already on screen stay
        // visible.
        if (dataList.isEmpty()) {
            emptyView.setVisibility(View.VISIBLE);
            refresh.setVisibility(View.GONE);
        }
    }

    @Override
    public void onFragmentResume() {
        super.onFragmentResume();
        // Resuming goes back to order mode and discards product results before reloading page 1.
        loadType = 1;
        if (productLike != null)
            productLike.clean();
        pageIndex = 1;
        getData();
    }

    private void getData() {
        // With no logged-in user no request is sent, but the indicators are still stopped so the
        // gesture ends.
        if (MyApplication.getUserInfoEntity() != null) {
            getPresenter().getUserCashBackOrders(pageIndex + "");
        } else {
            refresh.finishRefresh();
            refresh.finishLoadMore();
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Load-more is turned back on because an empty result may have disabled it.
        refresh.setEnableLoadMore(true);
        loadType = 1;
        if (productLike != null)
            productLike.clean();
        pageIndex = 1;
        getData();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        if (loadType == 1) {
            getData();
        } else {
            if (productLike != null)
                productLike.loadMore();
        }
    }

    public void onEventMainThread(String event) {
        // Other strings are ignored; a login reloads from the first page, as a pull-to-refresh
        // does.
        if ("event_login".equals(event)) {
            onRefresh(refresh);
        }
    }
}
