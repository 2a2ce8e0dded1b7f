/*
 * Pages through the user's collected notes in a two-column staggered grid, with load-more enabled
 * and pull-to-refresh turned off. getData requests page pageIndex. getMyNotesSuccess resets on
 * page 1, appends each page to both the local list and the adapter, stops load-more once
 * totalItems is reached and advances pageIndex. Taps open an entry through SwitchUtils, and child
 * taps toggle appreciation through the presenter, which userOperationSuccess reflects locally.
 * NoteCollectEvent either drops an uncollected note locally or reloads from page 1.
 */
package com.telderel.artizstudio.ui.view.fragment.tab3;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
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
import com.telderel.artizstudio.model.event.NoteCollectEvent;
import com.telderel.artizstudio.ui.adapter.WallerfallAdapter;
import com.telderel.artizstudio.ui.contract.tab4.Tab4_MineMyCollectContract;
import com.telderel.artizstudio.ui.present.tab4.Tab4_MineMyCollectPresent;
import com.telderel.artizstudio.ui.view.activity.common.LoginActivity;
import com.telderel.artizstudio.ui.view.fragment.MyLazyFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import nucleus.factory.RequiresPresenter;

@RequiresPresenter(Tab4_MineMyCollectPresent.class)
public class Tab3_MineMyCollectFragment extends MyLazyFragment<Tab4_MineMyCollectPresent> implements Tab4_MineMyCollectContract.View, OnLoadMoreListener {

    @Nullable
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Nullable
    @Bind(R.id.refresh_layout)
    SmartRefreshLayout refresh;
    @Nullable
    @Bind(R.id.ll_empty)
    LinearLayout llEmpty;
    private WallerfallAdapter mOrderShareAdapter;
    private List<HomeStrategyEntity> list = new ArrayList<>();

    /**
     * One-based page to request next. It is incremented after every successful response, including
     * page 1, and reset to 1 by a collect event.
     */
    private int pageIndex = 1;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_mine_my_collect;
    }

    @Override
    protected void initIntent() {
    }

    @Override
    protected void initView() {
        // The empty view starts hidden; the first response decides whether it shows.
        llEmpty.setVisibility(View.GONE);
        refresh.setOnLoadMoreListener(this);
        refresh.setEnableRefresh(false);
        refresh.setEnableLoadMore(true);
        mOrderShareAdapter = new WallerfallAdapter(R.layout.item_wallerfall, list);
        mOrderShareAdapter.setHasStableIds(true);
        StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        // Grid spacing is 5dp converted to pixels for the current screen density.
        recyclerView.addItemDecoration(new ItemDecoration(ActivityUtils.dip2px(getActivity(), 5f)));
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
                if (MyApplication.isLogin()) {
                    toLike(position);
                } else {
                    LoginActivity.actionStart(getActivity());
                }
            }
        });
        getData();
    }

    private void toDetails(int position) {
        HomeStrategyEntity entity = list.get(position);
        SwitchUtils.wallSwitch(getActivity(), entity.jumpType, entity.jumpTypeID, entity.url, entity.storeStyle, entity.id, String.valueOf(entity.newsTypeID), true, entity.title, entity.shareCover, entity.shareUrl);
    }

    private void toLike(int position) {
        // The row position travels with the request, so userOperationSuccess can find the row
        // again through entity.position.
        getPresenter().userOperation(MyApplication.getUserInfoEntity().id + "", "News", list.get(position).id, "Appreciate", true, position);
    }

    @Override
    public void userOperationSuccess(LikeCollectEntity entity) {
        if (entity == null)
            return;
        int position = entity.position;
        String operationType = entity.operationType;
        // Trimming before comparing means surrounding whitespace in the returned type still
        // matches "Appreciate".
        operationType = operationType.trim();
        if (operationType.equals("Appreciate")) {
            // Appreciation is toggled locally from the returned position. For example, isGive
            // false with giveNum 4 becomes true and 5, and a second success turns it back to false
            // and 4.
            list.get(position).isGive = !list.get(position).isGive;
            if (list.get(position).isGive) {
                list.get(position).giveNum += 1;
            } else {
                list.get(position).giveNum -= 1;
            }
            mOrderShareAdapter.notifyItemChanged(position);
        } else if (operationType.equals("Collection")) {//收藏
        }
    }

    @Override
    public void getMyNotesSuccess(PageData<HomeStrategyEntity> data) {
        // Both refresh and load-more are finished whichever one was running, so the indicator
        // stops even when data is null.
        refresh.finishRefresh();
        refresh.finishLoadMore();
        if (data != null) {
            // On page 1 the local list is cleared and the adapter gets a fresh empty list, so
            // later pages are appended to both separately.
            if (pageIndex == 1) {
                list.clear();
                mOrderShareAdapter.setNewData(new ArrayList<HomeStrategyEntity>());
            }
            if (data != null) {
                if (data.items != null) {
                    list.addAll(data.items);
                    mOrderShareAdapter.addData(data.items);
                }
                // Load-more stays on while fewer items are held than totalItems. For example, 20
                // of 45 keeps it on, while 45 of 45 turns it off.
                refresh.setEnableLoadMore(list.size() < data.totalItems);
            }
        }
        // pageIndex advances even when data is null, so the next load-more asks for the following
        // page.
        pageIndex++;
        // Either the empty view or the refresh layout is shown, never both, depending on whether
        // any notes are held.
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
        refresh.finishRefresh();
        refresh.finishLoadMore();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        getData();
    }

    /**
     * Requests the page in pageIndex; getMyNotesSuccess, not this method, advances the page
     * number.
     */
    private void getData() {
        //我的收藏
        getPresenter().getMyNotes("3", pageIndex);
    }

    public void onEventMainThread(NoteCollectEvent event) {
        // An uncollect event removes the matching note locally without any request. A collect
        // event instead reloads the grid from the start.
        if (!event.isCollect) {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).id.equals(event.id)) {
                    list.remove(i);
                    // The list is rebuilt and the adapter given its own copy of it, so the
                    // adapter and list keep separate instances.
                    List temp = new ArrayList();
                    for (HomeStrategyEntity entity : list) {
                        temp.add(entity);
                    }
                    list.clear();
                    list.addAll(temp);
                    mOrderShareAdapter.setNewData(new ArrayList<HomeStrategyEntity>());
                    mOrderShareAdapter.setNewData(new ArrayList<HomeStrategyEntity>(list));
                }
            }

        } else {
            // Resetting pageIndex makes getMyNotesSuccess treat the response as page 1 and clear
            // the old rows before adding the new ones.
            pageIndex = 1;
            getData();
        }
    }
}
