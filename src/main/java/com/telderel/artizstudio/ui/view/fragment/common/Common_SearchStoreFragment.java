/*
 * Shows paged store search results for the keyword that the hosting SearchActivity holds. initView
 * wires the pull-to-refresh and load-more listeners, then the adapter, then asks for the first
 * page. Every request goes through getData to the presenter, which answers in
 * getGlobalMerchantShopSuccess or getGlobalMerchantShopErr. pageIndex is the shared paging state:
 * refresh and a new search reset it to 1, and each success that carries content advances it.
 * Tapping a row opens the store detail screen.
 */
package com.telderel.artizstudio.ui.view.fragment.common;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.telderel.artizstudio.R;
import com.telderel.artizstudio.common.network.dto.BaseDTO;
import com.telderel.artizstudio.common.utils.NumberUtils;
import com.telderel.artizstudio.common.utils.RecyclerviewUtils;
import com.telderel.artizstudio.model.PageData;
import com.telderel.artizstudio.model.entity.NewSearchStoreEntity;
import com.telderel.artizstudio.model.event.NewSearchEvent;
import com.telderel.artizstudio.ui.adapter.SearchStoreAdapter;
import com.telderel.artizstudio.ui.contract.SearchStoreContract;
import com.telderel.artizstudio.ui.present.SearchStorePresent;
import com.telderel.artizstudio.ui.view.activity.common.SearchActivity;
import com.telderel.artizstudio.ui.view.activity.tab0.Tab0_StoreDetailActivity;
import com.telderel.artizstudio.ui.view.fragment.MyLazyFragment;
import com.telderel.artizstudio.ui.widget.PlaceHolderLinearLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import nucleus.factory.RequiresPresenter;

@RequiresPresenter(SearchStorePresent.class)
public class Common_SearchStoreFragment extends MyLazyFragment<SearchStorePresent> implements SearchStoreContract.View, OnRefreshListener, OnRefreshLoadMoreListener {


    @Nullable
    @Bind(R.id.refresh_layout)
    SmartRefreshLayout refresh;
    @Nullable
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Nullable
    @Bind(R.id.place_holder)
    PlaceHolderLinearLayout placeHolder;

    /**
     * Backed by dataList itself, so changes made in place to the list show up after the notify
     * calls.
     */
    private SearchStoreAdapter mSearchStoreAdapter;
    /**
     * The next page to request, starting at 1. It goes back to 1 on refresh or a new search and is
     * incremented after every success callback that carries a page.
     */
    private int pageIndex = 1;
    private List<NewSearchStoreEntity> dataList = new ArrayList<>();

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_search_store;
    }

    @Override
    protected void initIntent() {

    }

    @Override
    protected void initView() {
        // Listeners are attached before the first load so that spinners can be finished by the
        // result callbacks.
        refresh.setOnRefreshListener(this);
        refresh.setOnLoadMoreListener(this);
        refresh.setEnableLoadMore(true);
        initRecyclerview();
        getData();
    }

    private void initRecyclerview() {
        mSearchStoreAdapter = new SearchStoreAdapter(dataList);
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(getActivity());
        RecyclerviewUtils.setCustomLayoutManager(recyclerView, mSearchStoreAdapter, mLinearLayoutManager);
        mSearchStoreAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes dataList, and the id and style strings are converted to
                // integers for the detail screen.
                Tab0_StoreDetailActivity.actionStart(getActivity(), NumberUtils.parseInteger(dataList.get(position).id), NumberUtils.parseInteger(dataList.get(position).storeStyle));
            }
        });
    }

    @Override
    public void getGlobalMerchantShopSuccess(BaseDTO<PageData<NewSearchStoreEntity>> data) {
        // The same callback answers both refresh and load-more, so both indicators are stopped.
        refresh.finishRefresh();
        refresh.finishLoadMore();
        PageData<NewSearchStoreEntity> content = data.getContent();
        if (content != null) {
            // A first page replaces the old rows rather than appending to them.
            if (pageIndex == 1) {
                dataList.clear();
                mSearchStoreAdapter.notifyDataSetChanged();
            }
            List<NewSearchStoreEntity> items = content.items;
            if (items != null) {
                dataList.addAll(items);
                if (pageIndex <= 1) {
                    mSearchStoreAdapter.notifyDataSetChanged();
                } else {
                    // Appended rows are announced as a range. For example, with 20 rows held and
                    // 10 new ones, the list grows to 30, and 10 items are inserted starting at
                    // position 20.
                    mSearchStoreAdapter.notifyItemRangeInserted(dataList.size() - items.size(), items.size());
                }
            }
            // Load-more stays on while fewer than totalItems are shown. For example, 30 of 45
            // keeps it on, and 45 of 45 turns it off.
            refresh.setEnableLoadMore(dataList.size() < content.totalItems);
            // Only advanced when content exists, so a response with no content leaves the next
            // load asking for the same page.
            pageIndex++;
        }
        // This runs even when content is null, so the placeholder reflects whatever the list holds
        // now.
        if (dataList.size() == 0) {
            placeHolder.setVisibility(View.VISIBLE);
            refresh.setVisibility(View.GONE);
        } else {
            placeHolder.setVisibility(View.GONE);
            refresh.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void getGlobalMerchantShopErr() {
        // pageIndex is left unchanged, so the next load-more retries the same page.
        refresh.finishRefresh();
        refresh.finishLoadMore();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // pageIndex already points to the next page because the previous success advanced it.
        getData();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        pageIndex = 1;
        getData();
    }

    private void getData() {
        // The fragment must be hosted by a SearchActivity, because the keyword is read from it on
        // every request.
        getPresenter().getGlobalMerchantShop(((SearchActivity) getActivity()).keyword, pageIndex);
    }

    /**
     * A new search restarts paging from page 1 with the activity's current keyword.
     */
    public void onEventMainThread(NewSearchEvent event) {
        pageIndex = 1;
        getData();
    }

}
