/*
 * Lists one topic's posts in a two-column staggered grid, with pull-to-refresh, load-more and like
 * toggling. Each request sends topicId, a fixed "1" and the current pageIndex. A successful reply
 * either replaces the items (on page 1) or extends them in both list and the adapter, then
 * advances pageIndex. For like taps, the item is stored in pendingLikes under its tapped position,
 * and that position travels with the request so the reply can find the item again and flip its
 * like state. NoteLikeEvent applies like changes made elsewhere.
 */
package com.telderel.artizstudio.ui.view.fragment.tab2;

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
import com.telderel.artizstudio.model.event.CancelLikeEvent;
import com.telderel.artizstudio.model.event.NoteLikeEvent;
import com.telderel.artizstudio.ui.adapter.WallerfallAdapter;
import com.telderel.artizstudio.ui.contract.tab2.Tab2_IssueNewestContract;
import com.telderel.artizstudio.ui.present.tab2.Tab2_IssueNewestPresent;
import com.telderel.artizstudio.ui.view.activity.MainActivity;
import com.telderel.artizstudio.ui.view.activity.common.LoginActivity;
import com.telderel.artizstudio.ui.view.fragment.MyLazyFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nucleus.factory.RequiresPresenter;

/**
 * desc:话题最新
 */
@RequiresPresenter(Tab2_IssueNewestPresent.class)
public class Tab2_IssueNewestFragment extends MyLazyFragment<Tab2_IssueNewestPresent>
        implements Tab2_IssueNewestContract.View, OnRefreshListener, OnLoadMoreListener {

    @Nullable
    @Bind(R.id.ll_empty)
    LinearLayout llEmpty;

    @Nullable
    @Bind(R.id.refresh_layout)
    SmartRefreshLayout refresh;

    @Nullable
    @Bind(R.id.rv)
    RecyclerView recyclerView;

    private List<HomeStrategyEntity> list = new ArrayList<>();
    // Item sent with each like request, keyed by the position that travels with it.
    private Map<Integer, HomeStrategyEntity> pendingLikes = new HashMap<>();
    private WallerfallAdapter mOrderShareAdapter;
    /**
     * Page number for the next request, counting from 1. A refresh resets it and every successful
     * reply advances it, so after the first page it is 2 and load-more requests page 2.
     */
    private int pageIndex = 1;
    private String topicId;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_issue_newest;
    }

    @Override
    protected void initIntent() {
        // The fragment needs an arguments Bundle holding "topicId". If it has no arguments,
        // getArguments() returns null and this line throws.
        topicId = getArguments().getString("topicId");
    }

    @Override
    protected void initView() {
        refresh.setOnLoadMoreListener(Tab2_IssueNewestFragment.this);
        refresh.setOnRefreshListener(Tab2_IssueNewestFragment.this);
        refresh.setEnableRefresh(true);
        // Load-more starts enabled and is recomputed from the server total after each successful
        // reply.
        refresh.setEnableLoadMore(true);

        mOrderShareAdapter = new WallerfallAdapter(R.layout.item_wallerfall, list);
        mOrderShareAdapter.setHasStableIds(true);
        RecyclerView.LayoutManager mManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.addItemDecoration(new ItemDecoration(ActivityUtils.dip2px(getActivity(), 5)));
        RecyclerviewUtils.setCustomLayoutManager(recyclerView, mOrderShareAdapter, mManager);

        mOrderShareAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                toDetails(position);
            }
        });

        mOrderShareAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Without a login the user is taken to the login screen, and the like is not sent
                // later.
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
        HomeStrategyEntity item = list.get(position);
        SwitchUtils.wallSwitch(getActivity(), item.jumpType, item.jumpTypeID, item.url, item.storeStyle
                , item.id, item.newsTypeID + "", true, item.title, item.shareCover, item.shareUrl);
    }

    private void toLike(int position) {
        // A repeat tap at the same position before the reply replaces this entry, so only the
        // first reply finds an item; the later one returns early.
        pendingLikes.put(position, list.get(position));
        getPresenter().userOperation(MyApplication.getUserInfoEntity().id + "", "News", list.get(position).id
                , "Appreciate", true, position);
    }

    @Override
    public void getTopicCommunitysSuccess(PageData<HomeStrategyEntity> entity) {
        refresh.finishRefresh();
        refresh.finishLoadMore();
        if (entity != null) {
            // A reply to a page-1 request clears the old items from list and adapter before adding
            // the new ones, so a pull-to-refresh shows only fresh data.
            if (pageIndex == 1) {
                list.clear();
                mOrderShareAdapter.setNewData(new ArrayList<HomeStrategyEntity>());
            }
            if (entity != null) {
                if (entity.items != null) {
                    list.addAll(entity.items);
                    mOrderShareAdapter.addData(entity.items);
                }
                // For example, holding 30 of a reported total of 30 disables load-more, while 10
                // of 30 keeps it enabled.
                refresh.setEnableLoadMore(list.size() < entity.totalItems);
            }
        }

        // Runs even when entity is null, so the next load-more requests the page after this one.
        pageIndex++;
        if (list.size() > 0) {
            llEmpty.setVisibility(View.GONE);
            refresh.setVisibility(View.VISIBLE);
        } else {
            llEmpty.setVisibility(View.VISIBLE);
            refresh.setVisibility(View.GONE);
        }

        /**
         * 加载广告
         */
        if (!MainActivity.isLoadAd) {
            // Only sets the shared static flag on MainActivity; this fragment never clears it.
            MainActivity.isLoadAd = true;
        }

    }

    @Override
    public void getTopicCommunitysError() {
        // The page counter does not advance on failure, so load-more asks for the same page again.
        refresh.finishRefresh();
        refresh.finishLoadMore();
    }

    @Override
    public void userOperationSuccess(LikeCollectEntity entity) {
        if (entity == null) {
            return;
        }
        // Recovers the item stored when the tap was made, using the position echoed back in the
        // reply.
        HomeStrategyEntity liked = pendingLikes.remove(entity.position);
        if (liked == null) {
            return;
        }
        // The list may have been refreshed or extended since the tap, so the item's current index
        // is found by id. A negative index leaves everything unchanged.
        int position = HomeStrategyEntity.indexOf(list, liked.id);
        if (position < 0) {
            return;
        }
        switch (entity.operationType.trim()) {
            case "Appreciate":
                // For example, a liked item with 3 likes becomes unliked with 2, and
                // CancelLikeEvent is posted with its id and false.
                list.get(position).isGive = !list.get(position).isGive;
                if (list.get(position).isGive) {
                    list.get(position).giveNum = list.get(position).giveNum + 1;
                    EventBus.getDefault().post(new CancelLikeEvent(list.get(position).id, true));
                } else {
                    list.get(position).giveNum = list.get(position).giveNum - 1;
                    EventBus.getDefault().post(new CancelLikeEvent(list.get(position).id, false));
                }
                mOrderShareAdapter.notifyItemChanged(position);
                break;
            case "Collection":
                break;
        }

    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        getData();
    }

    private void getData() {
        // Passes "1" as the second argument where the hottest-topic fragment passes "0"; otherwise
        // the request is built the same way.
        getPresenter().getTopicCommunitys(topicId, "1", pageIndex + "");
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        pageIndex = 1;
        getData();
    }

    /**
     * Flips the like state and count of every item whose id matches the event, then redraws each
     * one. No event is posted back.
     */
    public void onEventMainThread(NoteLikeEvent event) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).id.equals(event.id)) {
                list.get(i).isGive = !list.get(i).isGive;
                if (list.get(i).isGive) {
                    list.get(i).giveNum = list.get(i).giveNum + 1;
                } else {
                    list.get(i).giveNum = list.get(i).giveNum - 1;
                }
                mOrderShareAdapter.notifyItemChanged(i);
            }
        }
    }
}
