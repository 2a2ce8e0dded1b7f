/*
 * Lists product results for the hosting SearchActivity's keyword in a two-column grid with pull to
 * refresh and paging, and opens a product's detail screen on tap. initView wires the refresh
 * layout, builds the adapter over dataList and requests the current page. getGlobalProductSuccess
 * merges each page into dataList and switches between the list and the placeholder, while
 * getGlobalProductErr only stops the spinners. Refresh and the new-search event reset pageIndex to
 * 1 so the next page replaces the list; load more reuses the advanced index.
 */
package com.telderel.artizstudio.ui.view.fragment.common;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.telderel.artizstudio.R;
import com.telderel.artizstudio.common.network.dto.BaseDTO;
import com.telderel.artizstudio.common.utils.ActivityUtils;
import com.telderel.artizstudio.common.utils.ItemDecoration;
import com.telderel.artizstudio.common.utils.NumberUtils;
import com.telderel.artizstudio.common.utils.RecyclerviewUtils;
import com.telderel.artizstudio.model.PageData;
import com.telderel.artizstudio.model.entity.NewSearchProductEntity;
import com.telderel.artizstudio.model.event.NewSearchEvent;
import com.telderel.artizstudio.ui.adapter.SearchProductAdapter;
import com.telderel.artizstudio.ui.contract.SearchProductContract;
import com.telderel.artizstudio.ui.present.SearchProductPresent;
import com.telderel.artizstudio.ui.view.activity.common.SearchActivity;
import com.telderel.artizstudio.ui.view.activity.tab0.Tab0_ProductDetailActivity;
import com.telderel.artizstudio.ui.view.fragment.MyLazyFragment;
import com.telderel.artizstudio.ui.widget.PlaceHolderLinearLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import nucleus.factory.RequiresPresenter;

@RequiresPresenter(SearchProductPresent.class)
public class Common_SearchProductFragment extends MyLazyFragment<SearchProductPresent> implements SearchProductContract.View, OnRefreshListener, OnRefreshLoadMoreListener {
    /**
     * These fields are used without null checks below, so the layout must provide all three ids.
     */
    @Nullable
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Nullable
    @Bind(R.id.refresh_layout)
    SmartRefreshLayout refresh;
    @Nullable
    @Bind(R.id.place_holder)
    PlaceHolderLinearLayout placeHolder;
    private SearchProductAdapter mSearchProductAdapter;
    private int pageIndex = 1;
    private List<NewSearchProductEntity> dataList = new ArrayList<>();

    @Override
    protected void initIntent() {

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_search_product;
    }

    @Override
    protected void initView() {
        refresh.setOnRefreshListener(this);
        refresh.setOnLoadMoreListener(this);
        // Provisional until the first response sets it from the total item count.
        refresh.setEnableLoadMore(true);
        initRecyclerview();
        getData();
    }

    private void initRecyclerview() {
        mSearchProductAdapter = new SearchProductAdapter(R.layout.item_search_product, dataList);
        GridLayoutManager mGridLayoutManager = new GridLayoutManager(getActivity(), 2);
        RecyclerviewUtils.setCustomLayoutManager(recyclerView, mSearchProductAdapter, mGridLayoutManager);
        // Puts 8 dp of spacing between items, converted to pixels for the current screen density.
        recyclerView.addItemDecoration(new ItemDecoration(ActivityUtils.dip2px(getActivity(), 8)));
        mSearchProductAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                // The row's id is parsed from its string form into the int the detail screen
                // takes.
                Tab0_ProductDetailActivity.actionStart(getActivity(), NumberUtils.parseInteger(dataList.get(i).id).intValue());
            }
        });
    }

    @Override
    public void getGlobalProductSuccess(BaseDTO<PageData<NewSearchProductEntity>> dto) {
        refresh.finishRefresh();
        refresh.finishLoadMore();
        PageData<NewSearchProductEntity> pddto = dto.getContent();
        if (pddto != null) {
            // For page 1 the old rows are dropped and the adapter refreshed before the new rows
            // are added.
            if (pageIndex == 1) {
                dataList.clear();
                mSearchProductAdapter.notifyDataSetChanged();
            }
            List<NewSearchProductEntity> items = pddto.items;
            if (items != null) {
                dataList.addAll(items);
                if (pageIndex <= 1) {
                    mSearchProductAdapter.notifyDataSetChanged();
                } else {
                    // Reports just the appended range: with 40 rows after adding a page of 20, the
                    // insert covers positions 20 to 39.
                    mSearchProductAdapter.notifyItemRangeInserted(dataList.size() - items.size(), items.size());
                }
            }
            // Load more is disabled once the held rows reach the total, e.g. 60 of 60.
            refresh.setEnableLoadMore(dataList.size() < pddto.totalItems);
            // Advances only when the content came back, so a null page is asked for again.
            pageIndex++;
        }
        // Checked even when the content was null, so a first search with no content shows the
        // placeholder.
        if (dataList.size() == 0) {
            placeHolder.setVisibility(View.VISIBLE);
            refresh.setVisibility(View.GONE);
        } else {
            placeHolder.setVisibility(View.GONE);
            refresh.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void getGlobalProductErr() {
        // Leaves pageIndex unchanged, so the next attempt requests the same page.
        refresh.finishRefresh();
        refresh.finishLoadMore();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        pageIndex = 1;
        getData();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        getData();
    }

    //获取数据
    private void getData() {
        // Needs a SearchActivity host, as the keyword is read through a cast.
        getPresenter().getGlobalProduct(((SearchActivity) getActivity()).keyword, pageIndex);
    }

    /**
     * A new search, delivered on the main thread, restarts from page 1.
     */
    public void onEventMainThread(NewSearchEvent newSearchEvent) {
        pageIndex = 1;
        getData();
    }
}
