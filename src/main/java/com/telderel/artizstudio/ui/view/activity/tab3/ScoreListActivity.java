/*
 * Shows the user's points balance in a list header, with their points records below it in a paged
 * pull-to-refresh list. initData wires the listeners and header and asks for page 1, and onRefresh
 * and onLoadMore call the presenter with pageIndex. myIntegralRecordSuccess merges each page,
 * decides whether more pages exist and swaps between the list and the empty view. Both error
 * callbacks only stop the spinners.
 */
package com.telderel.artizstudio.ui.view.activity.tab3;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;

import com.telderel.artizstudio.MyApplication;
import com.telderel.artizstudio.R;
import com.telderel.artizstudio.common.utils.RecyclerviewUtils;
import com.telderel.artizstudio.common.utils.ToastHelper;
import com.telderel.artizstudio.model.PageData;
import com.telderel.artizstudio.model.entity.ScoreDetailEntity;
import com.telderel.artizstudio.ui.adapter.ScoreListAdapter;
import com.telderel.artizstudio.ui.contract.tab3.Tab3_ScoreListContract;
import com.telderel.artizstudio.ui.present.tab3.Tab3_ScoreListPresent;
import com.telderel.artizstudio.ui.view.activity.MyBaseActivity;
import com.telderel.artizstudio.ui.widget.CommonTopBar;
import com.telderel.artizstudio.ui.widget.VerticalTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import nucleus.factory.RequiresPresenter;

@RequiresPresenter(Tab3_ScoreListPresent.class)
public class ScoreListActivity extends MyBaseActivity<Tab3_ScoreListPresent> implements Tab3_ScoreListContract.View, OnRefreshListener, OnRefreshLoadMoreListener {

    @Nullable
    @Bind(R.id.top_bar)
    CommonTopBar topBar;

    @Nullable
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;

    @Nullable
    @Bind(R.id.refresh_layout)
    SmartRefreshLayout refresh;

    @Nullable
    @Bind(R.id.view_empty)
    View emptyView;

    /**
     * The next page to request, starting at 1. It advances after every success callback, even one
     * with a null body, and onRefresh resets it to 1.
     */
    private int pageIndex = 1;

    private ScoreListAdapter adapter;

    private List<ScoreDetailEntity> list = new ArrayList<>();

    @Override
    protected void initIntent() {

    }

    @Override
    protected void initData() {
        // With no logged-in user the screen closes at once, since the header reads the user's
        // balance.
        if (null == MyApplication.getUserInfoEntity()) {
            finish();
            return;
        }

        refresh.setOnRefreshListener(this);
        refresh.setOnLoadMoreListener(this);
        refresh.setEnableLoadMore(true);

        adapter = new ScoreListAdapter(R.layout.item_score_detail, list);
        RecyclerviewUtils.setVerticalLayout(recyclerView, adapter);

        // The header shows integralSurplus as it was when the screen opened; later refreshes do
        // not update it.
        View headerView = LayoutInflater.from(this).inflate(R.layout.header_score_list, null);
        VerticalTextView vtv_score = (VerticalTextView) headerView.findViewById(R.id.vtv_score);
        vtv_score.setBottomText(MyApplication.getUserInfoEntity().integralSurplus);
        headerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        adapter.addHeaderView(headerView);

        // The top bar's right button only shows a toast with the text rule.
        topBar.setOnTopbarClickListenerRight(new CommonTopBar.TopBarClickListenerRight() {
            @Override
            public void rightClick() {
                ToastHelper.showToast("rule");
            }
        });

        getData();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_score_list;
    }

    @Override
    public void onRequestError() {
        refresh.finishRefresh();
        refresh.finishLoadMore();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        getData();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        pageIndex = 1;
        getData();
    }

    private void getData() {
        getPresenter().myIntegralRecord(pageIndex);
    }

    @Override
    public void myIntegralRecordSuccess(PageData<ScoreDetailEntity> entity) {
        refresh.finishRefresh();
        refresh.finishLoadMore();
        if (entity != null) {
            // Page 1 replaces the list; later pages are appended.
            if (pageIndex == 1) {
                list.clear();
                adapter.notifyDataSetChanged();
            }
            List<ScoreDetailEntity> items = entity.items;
            if (null != items) {
                list.addAll(items);
                if (pageIndex <= 1) {
                    adapter.notifyDataSetChanged();
                } else {
                    // For example, the header occupies adapter row 0, so with 10 records shown and
                    // 10 more arriving, list holds 20 and adapter rows 11 to 20 are inserted.
                    adapter.notifyItemRangeInserted(list.size() - items.size() + 1, items.size()); // + the header row
                }
            }
            // Load-more stays on only while fewer than totalItems records are held, for example 20
            // of 25.
            refresh.setEnableLoadMore(list.size() < entity.totalItems);
        }
        pageIndex++;
        // An empty list hides the whole refresh layout, including its pull gesture, and shows the
        // empty view instead.
        if (list.size() == 0) {
            emptyView.setVisibility(View.VISIBLE);
            refresh.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.GONE);
            refresh.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void myIntegralRecordErr() {
        refresh.finishRefresh();
        refresh.finishLoadMore();
    }

    public static void actionStart(Context context) {
        // Starts this screen from any context, with no extras.
        Intent starter = new Intent(context, ScoreListActivity.class);
        context.startActivity(starter);
    }
}
