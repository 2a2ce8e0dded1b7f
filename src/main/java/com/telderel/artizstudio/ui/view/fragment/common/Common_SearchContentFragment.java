/*
 * Lists news results for the keyword held by the hosting SearchActivity in a two-column staggered
 * grid, with pull to refresh, paging and likes. initView wires the refresh layout and adapter and
 * asks the presenter for the current page. The presenter answers through getGlobalNewsSuccess or
 * getGlobalNewsErr, which stop the refresh spinners, and a success merges the page into dataList.
 * Refresh and the new-search event reset pageIndex to 1, load more reuses it, and each non-null
 * page moves it on by one. A like is sent with the row's position and matched back through
 * pendingLikes when the response arrives.
 */
package com.telderel.artizstudio.ui.view.fragment.common;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.SparseArray;
import android.view.View;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.telderel.artizstudio.MyApplication;
import com.telderel.artizstudio.R;
import com.telderel.artizstudio.common.network.dto.BaseDTO;
import com.telderel.artizstudio.common.utils.ActivityUtils;
import com.telderel.artizstudio.common.utils.GridSpacingItemDecoration;
import com.telderel.artizstudio.common.utils.NumberUtils;
import com.telderel.artizstudio.common.utils.RecyclerviewUtils;
import com.telderel.artizstudio.common.utils.SwitchUtils;
import com.telderel.artizstudio.model.PageData;
import com.telderel.artizstudio.model.entity.LikeCollectEntity;
import com.telderel.artizstudio.model.entity.NewSearchNewsEntity;
import com.telderel.artizstudio.model.event.NewSearchEvent;
import com.telderel.artizstudio.ui.adapter.SearchNewsAdapter;
import com.telderel.artizstudio.ui.contract.SearchContentContract;
import com.telderel.artizstudio.ui.present.SearchContentPresent;
import com.telderel.artizstudio.ui.view.activity.common.LoginActivity;
import com.telderel.artizstudio.ui.view.activity.common.SearchActivity;
import com.telderel.artizstudio.ui.view.fragment.MyLazyFragment;
import com.telderel.artizstudio.ui.widget.PlaceHolderLinearLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import nucleus.factory.RequiresPresenter;

@RequiresPresenter(SearchContentPresent.class)
public class Common_SearchContentFragment extends MyLazyFragment<SearchContentPresent> implements SearchContentContract.View, OnRefreshListener, OnRefreshLoadMoreListener {
    /**
     * The layout must supply all three ids, since initView and the callbacks use these fields
     * without null checks.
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
    private SearchNewsAdapter mSearchNewsAdapter;
    /**
     * The next page to request, starting at 1; a response for page 1 replaces the list instead of
     * appending to it.
     */
    private int pageIndex = 1;
    private List<NewSearchNewsEntity> dataList = new ArrayList<>();
    /**
     * The row sent with each like request, keyed by the position that the response echoes back.
     */
    private final SparseArray<NewSearchNewsEntity> pendingLikes = new SparseArray<>();

    @Override
    protected void initIntent() {

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_search_content;
    }

    @Override
    protected void initView() {
        refresh.setOnRefreshListener(this);
        refresh.setOnLoadMoreListener(this);
        // Provisional: each page response sets it again from the total item count.
        refresh.setEnableLoadMore(true);
        initRecyclerview();
        getData();
    }

    private void initRecyclerview() {
        mSearchNewsAdapter = new SearchNewsAdapter(R.layout.item_wallerfall, dataList);
        StaggeredGridLayoutManager mStaggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        // Puts 10 dp of spacing between the two columns, converted to pixels for this screen.
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(2, ActivityUtils.dip2px(getActivity(), 10), true));
        RecyclerviewUtils.setCustomLayoutManager(recyclerView, mSearchNewsAdapter, mStaggeredGridLayoutManager);
        mSearchNewsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                toDetails(i);
            }
        });

        mSearchNewsAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int i) {
                // A child click sends a like only when the user is logged in; otherwise the login
                // screen opens and nothing is sent.
                if (MyApplication.isLogin()) {
                    toLike(i);
                } else {
                    LoginActivity.actionStart(getActivity());
                }

            }
        });
    }

    //查看跳转
    private void toDetails(int i) {
        // i is the adapter position, used directly as an index into dataList.
        NewSearchNewsEntity newSNItemEntity = dataList.get(i);
        SwitchUtils.wallSwitch(getActivity(), newSNItemEntity.jumpType, newSNItemEntity.jumpTypeID, newSNItemEntity.url, newSNItemEntity.storeStyle,
                newSNItemEntity.id, newSNItemEntity.newsTypeID, true, newSNItemEntity.title, newSNItemEntity.shareCover, newSNItemEntity.shareUrl);
    }

    //点赞
    private void toLike(int position) {
        // The row is saved under its position before the request, so the response can still find
        // it if the list changes meanwhile.
        pendingLikes.put(position, dataList.get(position));
        getPresenter().userOperation(MyApplication.getUserInfoEntity().id + "", "News", dataList.get(position).id, "Appreciate", true, position);
    }

    @Override
    public void userOperationSuccess(LikeCollectEntity action) {
        if (action == null) return;
        // Looks up the saved row by the echoed position, then finds where that row sits now, so a
        // refresh between request and response does not flip the wrong item. If no row was saved
        // for that position, or it is no longer in dataList, nothing changes.
        int position = dataList.indexOf(pendingLikes.get(action.position));
        if (position < 0) return;
        // operationType is trimmed before the comparison, so surrounding whitespace in the
        // response does not stop the match.
        String actionStatus = action.operationType.trim();
        if (actionStatus.equals("Appreciate")) {
            int give = 0;
            // Flips the like locally and moves the count by one, e.g. "12" becomes "13" on like
            // and "11" on unlike.
            dataList.get(position).isGive = !dataList.get(position).isGive;
            if (dataList.get(position).isGive) {
                give = NumberUtils.parseInteger(dataList.get(position).giveNum) + 1;
                dataList.get(position).giveNum = give + "";
            } else {
                give = NumberUtils.parseInteger(dataList.get(position).giveNum) - 1;
                dataList.get(position).giveNum = give + "";
            }
            mSearchNewsAdapter.notifyItemChanged(position);
        } else if (actionStatus.equals("Collection")) {

        }
    }

    @Override
    public void getGlobalNewsSuccess(BaseDTO<PageData<NewSearchNewsEntity>> dto) {
        // Both spinners are stopped on any success, whichever gesture started the request.
        refresh.finishRefresh();
        refresh.finishLoadMore();
        PageData<NewSearchNewsEntity> pageData = dto.getContent();
        if (pageData != null) {
            // Page 1 replaces the list: it is cleared and the adapter told at once, before the new
            // rows are added.
            if (pageIndex == 1) {
                dataList.clear();
                mSearchNewsAdapter.notifyDataSetChanged();
            }
            List<NewSearchNewsEntity> items = pageData.items;
            if (items != null) {
                dataList.addAll(items);
                if (pageIndex <= 1) {
                    mSearchNewsAdapter.notifyDataSetChanged();
                } else {
                    // Only the new rows are reported: with 20 rows and a page of 10, the insert
                    // starts at 20 and covers 10 rows.
                    mSearchNewsAdapter.notifyItemRangeInserted(dataList.size() - items.size(), items.size());
                }
            }
            // Load more stays on while fewer rows are held than the total, e.g. 30 of 45 keeps it
            // on and 45 of 45 turns it off.
            refresh.setEnableLoadMore(dataList.size() < pageData.totalItems);
            // Advances only when content came back, so a retry after a null page asks for the
            // same page.
            pageIndex++;
        }
        // Runs even when the content was null, so an empty list with no content still shows the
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
    public void getGlobalNewsErr() {
        // On error the spinners stop but pageIndex and the list stay, so the next pull or load
        // asks for the same page again.
        refresh.finishRefresh();
        refresh.finishLoadMore();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Resetting to 1 makes the next response clear the list before adding.
        pageIndex = 1;
        getData();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Uses pageIndex as the last successful page left it, which is already the next page.
        getData();
    }

    //获取数据
    private void getData() {
        // The host activity must be a SearchActivity, since its keyword field is read through a
        // cast.
        getPresenter().getGlobalNews(((SearchActivity) getActivity()).keyword, pageIndex);
    }

    /**
     * EventBus delivers onEventMainThread on the main thread; a new search restarts from page 1
     * with the current keyword.
     */
    public void onEventMainThread(NewSearchEvent newSearchEvent) {
        pageIndex = 1;
        getData();
    }

}
