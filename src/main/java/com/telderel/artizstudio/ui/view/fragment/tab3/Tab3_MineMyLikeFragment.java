/*
 * Shows a paged list of posts as a two-column staggered grid that loads more when the user scrolls
 * to the bottom, and in which un-liking an item removes it. initView builds the grid and asks for
 * page one. The presenter answers through getMyNotesSuccess or getMyNotesErr, and pageIndex,
 * advanced only on success, picks the page the next request asks for. Tapping a card opens it
 * through SwitchUtils, while tapping its child view sends a like toggle whose reply lands in
 * userOperationSuccess. A CancelLikeEvent either removes an item or reloads from page one.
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
import com.telderel.artizstudio.model.event.CancelLikeEvent;
import com.telderel.artizstudio.ui.adapter.WallerfallAdapter;
import com.telderel.artizstudio.ui.contract.tab4.Tab4_MineMyLikeContract;
import com.telderel.artizstudio.ui.present.tab4.Tab4_MineMyLikePresent;
import com.telderel.artizstudio.ui.view.activity.common.LoginActivity;
import com.telderel.artizstudio.ui.view.fragment.MyLazyFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nucleus.factory.RequiresPresenter;

@RequiresPresenter(Tab4_MineMyLikePresent.class)
public class Tab3_MineMyLikeFragment extends MyLazyFragment<Tab4_MineMyLikePresent> implements Tab4_MineMyLikeContract.View, OnLoadMoreListener {


    /**
     * These three fields are set by the generated binder's bind and nulled by its unbind. initView
     * and the callbacks use them without null checks, so the layout must contain all three ids.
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
     * Backing data for the grid; its positions match adapter positions, which the click callbacks
     * and userOperationSuccess rely on.
     */
    private List<HomeStrategyEntity> list = new ArrayList<>();
    private WallerfallAdapter mOrderShareAdapter;
    /**
     * 1-based page that the next getData call asks for. Setting it back to 1 makes
     * getMyNotesSuccess replace the list instead of appending to it.
     */
    private int pageIndex = 1;
    /**
     * Item tapped for each like request still in flight, keyed by the position sent with it.
     */
    private final Map<Integer, HomeStrategyEntity> pendingLikes = new HashMap<>();

    @Override
    protected void initView() {

        llEmpty.setVisibility(View.GONE);

        refresh.setOnLoadMoreListener(this);
        // Only bottom load-more is on; a reload from page one happens only through a
        // CancelLikeEvent with isLike true.
        refresh.setEnableRefresh(false);
        refresh.setEnableLoadMore(true);
        mOrderShareAdapter = new WallerfallAdapter(R.layout.item_wallerfall, list);
        mOrderShareAdapter.setHasStableIds(true);
        StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(2, // 指定要显示的列数
                StaggeredGridLayoutManager.VERTICAL); // 纵向排列
        // Passes a 5dp gap, converted to pixels for this screen, to the grid's item decoration.
        recyclerView.addItemDecoration(new ItemDecoration(ActivityUtils.dip2px(getActivity(), 5)));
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
                // Liking needs the user's id, so a signed-out user is sent to the login screen and
                // no request is made.
                if (MyApplication.isLogin()) {
                    toLike(position);
                } else {
                    LoginActivity.actionStart(getActivity());
                }
            }
        });
        // Views and adapter must be ready before this call, because the reply fills the adapter
        // and toggles the empty view.
        getData();
    }

    private void toDetails(int position) {
        HomeStrategyEntity entity = list.get(position);
        SwitchUtils.wallSwitch(getActivity(), entity.jumpType, entity.jumpTypeID, entity.url, entity.storeStyle, entity.id, entity.newsTypeID + "",
                true, entity.title, entity.shareCover, entity.shareUrl);
    }

    private void toLike(int position) {
        // The position travels with the request and comes back as LikeCollectEntity.position,
        // which userOperationSuccess uses to find the tapped item again.
        pendingLikes.put(position, list.get(position));
        // Every tap sends the same "Appreciate" request. Whether it ends as a like or an unlike is
        // decided in userOperationSuccess by flipping the item's local isGive.
        getPresenter().userOperation(MyApplication.getUserInfoEntity().id + "", "News", list.get(position).id, "Appreciate", true, position);
    }

    /**
     * entity.position is the key toLike stored the tapped item under; the item's current index is
     * looked up again, and a reply for an item no longer listed is dropped.
     */
    @Override
    public void userOperationSuccess(LikeCollectEntity entity) {
        if (null == entity) return;
        int position = entity.position;
        // Example: a tap at position 3 stores item X under key 3. If the item at 1 is removed
        // before the reply, the reply still echoes 3, but indexOf finds X at 2 and that index is
        // used. A second tap at the same position before the first reply replaces the stored item.
        // With no stored item, the echoed position is used as is.
        HomeStrategyEntity tapped = pendingLikes.remove(entity.position);
        if (tapped != null) {
            position = list.indexOf(tapped);
            if (position < 0) return;
        }
        // Spaces around the reply's type are ignored; only "Appreciate" changes anything.
        String type = entity.operationType.trim();
        if (type.equals("Appreciate")) {
            // The reply carries no like state, so isGive is flipped and giveNum moved by one to
            // match.
            list.get(position).isGive = !list.get(position).isGive;
            if (list.get(position).isGive) {
                list.get(position).giveNum += 1;
                mOrderShareAdapter.notifyItemChanged(position);
            } else {
                list.get(position).giveNum -= 1;
                // An un-liked item no longer belongs in this grid, so it is dropped and the grid
                // is rebuilt from what remains.
                list.remove(position);
                List<HomeStrategyEntity> tempList = new ArrayList<>();
                for (HomeStrategyEntity shareEntity : list) {
                    tempList.add(shareEntity);
                }
                list.clear();
                list.addAll(tempList);
                // Emptying the adapter and then handing it a copy redraws the whole grid. From
                // here on the adapter holds its own list, separate from list.
                mOrderShareAdapter.setNewData(new ArrayList<HomeStrategyEntity>());
                mOrderShareAdapter.setNewData(new ArrayList<HomeStrategyEntity>(list));
            }
        } else if (type.equals("Collection")) {

        }
    }

    @Override
    public void getMyNotesSuccess(PageData<HomeStrategyEntity> entity) {
        // Stops the load-more animation whether or not data came back.
        refresh.finishRefresh();
        refresh.finishLoadMore();
        if (entity != null) {
            // Page one replaces everything. Giving the adapter a new empty list also detaches it
            // from list, which the constructor shared with it, so the addAll and addData below
            // fill two separate lists instead of adding each item twice.
            if (pageIndex == 1) {
                list.clear();
                mOrderShareAdapter.setNewData(new ArrayList<HomeStrategyEntity>());
            }
            if (null != entity) {
                if (entity.items != null) {
                    list.addAll(entity.items);
                    mOrderShareAdapter.addData(entity.items);
                }
                // Load-more stays on while fewer items are held than the server's total; for
                // example, 20 of 45 keeps it on and 45 of 45 turns it off.
                refresh.setEnableLoadMore(list.size() < (entity.totalItems));
            }
        }
        // Advances even when entity is null, so the next load asks for the following page.
        pageIndex++;
        // The empty placeholder takes the refresh layout's place whenever no items are held.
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
        // Only the animations stop; pageIndex is not advanced, so the next load-more asks for the
        // same page again.
        refresh.finishRefresh();
        refresh.finishLoadMore();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
        getData();
    }

    private void getData() {
        // Same presenter call as the works grid, but with "1" as the first argument; pageIndex
        // picks the page.
        getPresenter().getMyNotes("1", pageIndex);
    }


    public void onEventMainThread(CancelLikeEvent cancelLikeEvent) {
        // With isLike false, each item carrying the event's id is removed and the grid is rebuilt
        // as in userOperationSuccess. With isLike true, the grid reloads from page one instead.
        if (!cancelLikeEvent.isLike) {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).id.equals(cancelLikeEvent.id)) {
                    list.remove(i);
                    List<HomeStrategyEntity> tempList = new ArrayList<>();
                    for (HomeStrategyEntity shareEntity : list) {
                        tempList.add(shareEntity);
                    }
                    list.clear();
                    list.addAll(tempList);
                    mOrderShareAdapter.setNewData(new ArrayList<HomeStrategyEntity>());
                    mOrderShareAdapter.setNewData(new ArrayList<HomeStrategyEntity>(list));
                }
            }
        } else {
            // Resetting to 1 makes getMyNotesSuccess clear the list and replace it when the reply
            // arrives.
            pageIndex = 1;
            getData();
        }
    }

    @Override
    protected int getLayoutResId() {
        // This layout must contain recycler_view, refresh_layout and ll_empty, which initView uses
        // directly.
        return R.layout.fragment_mine_my_like;
    }

    @Override
    protected void initIntent() {
    }
}
