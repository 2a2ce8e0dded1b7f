/*
 * Shows the watched issues as a paged two-column staggered grid, loading pages through the
 * presenter. initView sets the refresh layout to load-more only, builds the grid and asks for the
 * first page. Each successful reply clears on page 1, appends the items both to list and to the
 * adapter's data, advances pageIndex, and switches between the grid and the empty layout. A tap on
 * an item opens its detail through SwitchUtils. A tap on a child view sends a like, storing the
 * item under its position so that the reply can update the right row. An IssueWatchEvent restarts
 * from page 1.
 */
package com.telderel.artizstudio.ui.view.fragment.tab3;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.SparseArray;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.telderel.artizstudio.MyApplication;
import com.telderel.artizstudio.R;
import com.telderel.artizstudio.common.utils.ActivityUtils;
import com.telderel.artizstudio.common.utils.ItemDecoration;
import com.telderel.artizstudio.common.utils.RecyclerviewUtils;
import com.telderel.artizstudio.common.utils.SwitchUtils;
import com.telderel.artizstudio.model.HomeStrategyEntity;
import com.telderel.artizstudio.model.PageData;
import com.telderel.artizstudio.model.entity.LikeCollectEntity;
import com.telderel.artizstudio.model.event.IssueWatchEvent;
import com.telderel.artizstudio.ui.adapter.WallerfallAdapter;
import com.telderel.artizstudio.ui.contract.tab4.Tab4_MineWatchedIssuesContract;
import com.telderel.artizstudio.ui.present.tab4.Tab4_MineWatchedIssuesPresent;
import com.telderel.artizstudio.ui.view.activity.common.LoginActivity;
import com.telderel.artizstudio.ui.view.fragment.MyLazyFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import nucleus.factory.RequiresPresenter;

/**
 * 功    能：我关注的期刊
 */

@RequiresPresenter(Tab4_MineWatchedIssuesPresent.class)
public class Tab3_MineWatchedIssuesFragment extends MyLazyFragment<Tab4_MineWatchedIssuesPresent> implements Tab4_MineWatchedIssuesContract.View, OnLoadMoreListener {

    /**
     * initView uses these three views without null checks, so the inflated layout must contain all
     * three ids.
     */
    @Nullable
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;

    @Nullable
    @Bind(R.id.refresh_layout)
    SmartRefreshLayout refresh;

    @Nullable
    @Bind(R.id.ll_empty)
    LinearLayout llEmpty;

    /**
     * Next page to ask for. It starts at 1, goes up after every success callback and returns to 1
     * on IssueWatchEvent.
     */
    private int pageIndex = 1;
    private WallerfallAdapter mOrderShareAdapter;//瀑布流adapter
    /**
     * Fragment-side copy of the loaded items. Click positions from the adapter index into it, so
     * it must hold the same items in the same order as the adapter's data.
     */
    private List<HomeStrategyEntity> list = new ArrayList<>();
    /**
     * The item sent with each like request, keyed by the position that the response echoes back.
     */
    private final SparseArray<HomeStrategyEntity> pendingLikes = new SparseArray<>();

    @Override
    protected void initView() {
        llEmpty.setVisibility(View.GONE);
        refresh.setOnLoadMoreListener(this);
        // Pull-to-refresh is off. Pages are added only by load-more, and a reload from the top
        // comes only through IssueWatchEvent.
        refresh.setEnableRefresh(false);
        refresh.setEnableLoadMore(true);

        mOrderShareAdapter = new WallerfallAdapter(R.layout.item_wallerfall, list);
        mOrderShareAdapter.setHasStableIds(true);
        //瀑布流布局管理器
        StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        //分割线
        recyclerView.addItemDecoration(new ItemDecoration(ActivityUtils.dip2px(getActivity(),5)));
        RecyclerviewUtils.setCustomLayoutManager(recyclerView, mOrderShareAdapter, manager);

        mOrderShareAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                toDetails(position);
            }
        });

        mOrderShareAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // A logged-out user is sent to the login screen instead, and the like is not sent.
                if (MyApplication.isLogin())
                    toLike(position);
                else
                    LoginActivity.actionStart(getActivity());
            }
        });

        // Requests page 1 once the views exist. The reply arrives in getMyNotesSuccess or
        // getMyNotesErr.
        getData();

    }

    /**
     * 跳转到详情
     *
     * @param position
     */
    private void toDetails(int position) {
        // The adapter position is used against list directly, which relies on the two staying in
        // step.
        HomeStrategyEntity entity = list.get(position);

        SwitchUtils.wallSwitch(getActivity(), entity.jumpType, entity.jumpTypeID,
                entity.url, entity.storeStyle, entity.id, entity.newsTypeID + "", true,
                entity.title,entity.shareCover,entity.shareUrl);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_mine_watched_issues;
    }

    @Override
    protected void initIntent() {

    }

    /**
     * 点赞
     * @param position
     */
    private void toLike(int position) {
        int userID = MyApplication.getUserInfoEntity().id;
        // The reply echoes only the position, so the item is kept under it here. A second like at
        // the same position before the reply overwrites the entry.
        pendingLikes.put(position, list.get(position));
        // The last argument is the position that comes back as LikeCollectEntity.position in
        // userOperationSuccess.
        getPresenter().userOperation(userID+"","News",list.get(position).id,"Appreciate",true,position);
    }

    @Override
    public void userOperationSuccess(LikeCollectEntity content) {
        if (content == null)
            return;

        // The row is found again with indexOf on the recorded item, not taken from the echoed
        // position, so a list that changed in between still maps to the right row. A position with
        // no recorded item, or an item no longer in the list, gives -1 and the reply is ignored.
        int position = list.indexOf(pendingLikes.get(content.position));
        if (position < 0)
            return;

        String operationType = content.operationType.trim();

        if (operationType.equals("Appreciate")){
            // Toggles the local state instead of reloading. For example, giveNum 10 and not given
            // becomes given with 11.
            list.get(position).isGive = !list.get(position).isGive;
            if (list.get(position).isGive)
                list.get(position).giveNum = list.get(position).giveNum+1;
            else
                list.get(position).giveNum = list.get(position).giveNum-1;
            mOrderShareAdapter.notifyItemChanged(position);
        }else if (operationType.equals("Collection")){

        }
    }

    @Override
    public void getMyNotesSuccess(PageData<HomeStrategyEntity> content) {
        // Both indicators are stopped on every reply, so whichever gesture started the request
        // ends its animation.
        refresh.finishRefresh();
        refresh.finishLoadMore();
        if (content != null) {
            // Page 1 replaces everything. list is emptied and the adapter gets a fresh empty list,
            // and the items below are then added to both.
            if (pageIndex == 1) {
                list.clear();
                mOrderShareAdapter.setNewData(new ArrayList<>());
            }

            if (content != null) {
                List<HomeStrategyEntity> items = content.items;
                if (items != null) {
                    list.addAll(items);
                    mOrderShareAdapter.addData(items);
                }
                // Load-more stays on while fewer items are held than the server total. For
                // example, 20 held of 35 keeps it on, and 35 of 35 turns it off.
                refresh.setEnableLoadMore(list.size() < content.totalItems);
            }
        }

        // This runs even when content is null, so the next request asks for the following page
        // either way.
        pageIndex++;

        // With nothing loaded, the empty layout takes the place of the refresh layout, which also
        // hides the grid and its load-more control.
        if (list.size() > 0) {
            llEmpty.setVisibility(View.GONE);
            refresh.setVisibility(View.VISIBLE);
        } else {
            llEmpty.setVisibility(View.VISIBLE);
            refresh.setVisibility(View.GONE);
        }
    }

    @Override
    public void getMyNotesErr() {
        // Only the indicators stop. pageIndex and list are left as they are, so the next load asks
        // for the same page again.
        refresh.finishRefresh();
        refresh.finishLoadMore();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        getData();
    }

    private void getData() {
        getPresenter().getMyNotes("2", pageIndex);
    }

    /**
     * Handler for IssueWatchEvent. Resetting to page 1 before the request makes the success
     * handler clear the old items before adding the new ones.
     */
    public void onEventMainThread(IssueWatchEvent issueWatchEvent) {
        pageIndex = 1;
        getData();
    }

}
