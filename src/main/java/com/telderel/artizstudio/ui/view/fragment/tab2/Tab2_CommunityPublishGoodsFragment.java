/*
 * Lists products page by page and returns the tapped one to the host activity as a result. Pages
 * come from the presenter's getGlobalProduct using the current keyword and pageIndex.
 * getGlobalProductSuccess merges each page into dataList and the adapter, advances pageIndex and
 * switches between the list and the empty view. A CommunityLocationSearchEvent replaces the
 * keyword and restarts from page 1. Pull-to-refresh is switched off in initView, so load-more is
 * what requests further pages.
 */
package com.telderel.artizstudio.ui.view.fragment.tab2;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.telderel.artizstudio.MyApplication;
import com.telderel.artizstudio.R;
import com.telderel.artizstudio.common.network.dto.BaseDTO;
import com.telderel.artizstudio.common.utils.RecyclerviewUtils;
import com.telderel.artizstudio.model.PageData;
import com.telderel.artizstudio.model.entity.NewSearchProductEntity;
import com.telderel.artizstudio.model.event.CommunityLocationSearchEvent;
import com.telderel.artizstudio.ui.adapter.CommunityPublishProductsAdapter;
import com.telderel.artizstudio.ui.contract.tab2.Tab2_CommunityPublishGoodsFragmentContract;
import com.telderel.artizstudio.ui.present.tab2.Tab2_CommunityPublishGoodsFragmentPresent;
import com.telderel.artizstudio.ui.view.fragment.MyLazyFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import nucleus.factory.RequiresPresenter;

/**
 * Description:发表界面关联商品
 */
@RequiresPresenter(Tab2_CommunityPublishGoodsFragmentPresent.class)
public class Tab2_CommunityPublishGoodsFragment extends MyLazyFragment<Tab2_CommunityPublishGoodsFragmentPresent> implements Tab2_CommunityPublishGoodsFragmentContract.View, OnRefreshListener, OnLoadMoreListener {
    @Nullable
    @Bind(R.id.rv)
    RecyclerView rv;
    @Nullable
    @Bind(R.id.refresh_layout)
    SmartRefreshLayout refresh;
    @Nullable
    @Bind(R.id.ll_empty)
    LinearLayout llEmpty;

    private CommunityPublishProductsAdapter mCommunityPublishProductsAdapter;
    private List<NewSearchProductEntity> dataList = new ArrayList<>();
    /**
     * Replaced by each CommunityLocationSearchEvent; empty until the first one arrives.
     */
    private String keyword = "";
    /**
     * Next page to fetch, counting from 1; advanced after each successful page and reset to 1 on
     * refresh or a new keyword.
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
        // Pull-to-refresh is off, so onRefresh only runs if something re-enables it; load-more
        // drives paging.
        refresh.setEnableRefresh(false);

        mCommunityPublishProductsAdapter = new CommunityPublishProductsAdapter(R.layout.item_community_publish_location, dataList);
        View headerView = LayoutInflater.from(MyApplication.getContext()).inflate(R.layout.header_relate_store, null);
        mCommunityPublishProductsAdapter.addHeaderView(headerView);
        RecyclerviewUtils.setCustomLayoutManager(rv, mCommunityPublishProductsAdapter, new LinearLayoutManager(getActivity()));

        mCommunityPublishProductsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                // Hands the chosen product back to the calling activity and closes it; the product
                // name goes under the key storeName, alongside productId and type 1.
                Intent intent = new Intent();
                intent.putExtra("storeName", dataList.get(i).name);
                intent.putExtra("productId", dataList.get(i).id);
                intent.putExtra("type", "1");
                getActivity().setResult(Activity.RESULT_OK, intent);
                getActivity().finish();
            }
        });
        getData();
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

    @Override
    public void getGlobalProductSuccess(BaseDTO<PageData<NewSearchProductEntity>> pageDataBaseDTO) {
        // This first pass reflects the list before the new page is merged; the check after merging
        // decides what stays shown.
        if (dataList.size() == 0) {
            llEmpty.setVisibility(View.VISIBLE);
            refresh.setVisibility(View.GONE);
        } else {
            llEmpty.setVisibility(View.GONE);
            refresh.setVisibility(View.VISIBLE);
        }

        refresh.finishRefresh();
        refresh.finishLoadMore();
        // Page 1 replaces the old rows, so results for a new keyword never mix with earlier ones.
        if (pageIndex == 1) {
            dataList.clear();
            mCommunityPublishProductsAdapter.setNewData(new ArrayList<>());
        }
        dataList.addAll(pageDataBaseDTO.getContent().items);
        mCommunityPublishProductsAdapter.addData(pageDataBaseDTO.getContent().items);
        // Load-more stays on while fewer rows are held than totalItems; e.g. 40 held of 45 keeps
        // it on, and 45 of 45 turns it off.
        refresh.setEnableLoadMore(dataList.size() < pageDataBaseDTO.getContent().totalItems);
        pageIndex++;
        if (dataList.size() > 0) {
            llEmpty.setVisibility(View.GONE);
            refresh.setVisibility(View.VISIBLE);
        } else {
            llEmpty.setVisibility(View.VISIBLE);
            refresh.setVisibility(View.GONE);
        }
    }

    /**
     * Stops the spinners without advancing pageIndex, so the next load-more retries the same page;
     * the empty view appears only if nothing was loaded before.
     */
    @Override
    public void getGlobalProductErr() {
        refresh.finishRefresh();
        refresh.finishLoadMore();
        if (dataList.size() == 0) {
            llEmpty.setVisibility(View.VISIBLE);
            refresh.setVisibility(View.GONE);
        }

    }

    public void onEventMainThread(CommunityLocationSearchEvent event) {
        // A new keyword restarts paging at 1, so the next success clears the old rows.
        keyword = event.keyword;
        pageIndex = 1;
        getData();
    }

    private void getData() {
        getPresenter().getGlobalProduct(keyword, pageIndex);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_community_publish_goods;
    }
}
