/*
 * Shows a paged two-column staggered grid of posts, fetched with "0" as the list argument, and
 * loads more as the user scrolls down. initView builds the grid and asks for page one.
 * getMyNotesSuccess or getMyNotesErr ends each load, and pageIndex, advanced only on success,
 * picks the next page. Tapping a card opens Tab2_CommunityPublishActivity or goes through
 * SwitchUtils, while tapping its child view sends a like toggle that userOperationSuccess applies
 * in place. A CommunityPublishEvent reloads the grid from page one.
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
import com.telderel.artizstudio.model.event.CommunityPublishEvent;
import com.telderel.artizstudio.ui.adapter.WallerfallAdapter;
import com.telderel.artizstudio.ui.contract.tab4.Tab4_MineMyWorksContract;
import com.telderel.artizstudio.ui.present.tab4.Tab4_MineMyWorksPresent;
import com.telderel.artizstudio.ui.view.activity.common.LoginActivity;
import com.telderel.artizstudio.ui.view.activity.tab2.Tab2_CommunityPublishActivity;
import com.telderel.artizstudio.ui.view.fragment.MyLazyFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import nucleus.factory.RequiresPresenter;

@RequiresPresenter(Tab4_MineMyWorksPresent.class)
public class Tab3_MineMyWorksFragment extends MyLazyFragment<Tab4_MineMyWorksPresent> implements Tab4_MineMyWorksContract.View, OnLoadMoreListener {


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
     * Positions in this list match adapter positions; the click callbacks index it directly.
     */
    private List<HomeStrategyEntity> list = new ArrayList<>();
    /**
     * The item sent with each like request, keyed by the position that the response echoes back.
     */
    private final SparseArray<HomeStrategyEntity> pendingLikes = new SparseArray<>();
    /**
     * Entries stay after a reply arrives, so a later tap at the same position overwrites the
     * earlier item.
     */
    private WallerfallAdapter mOrderShareAdapter;
    /**
     * 1-based page that the next getData call asks for. Setting it back to 1 makes
     * getMyNotesSuccess replace the list instead of appending to it.
     */
    private int pageIndex = 1;

    @Override
    protected void initView() {

        llEmpty.setVisibility(View.GONE);

        refresh.setOnLoadMoreListener(this);
        // Only bottom load-more is on; a reload from page one happens only through a
        // CommunityPublishEvent.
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
        // Items with stateValue 2 open the publish screen with just this item's id in the list.
        // Every other value routes through SwitchUtils with the item's stored fields.
        if (list.get(position).stateValue == 2) {
            List<String> photoNames = new ArrayList<>();
            photoNames.add(list.get(position).id);
            Tab2_CommunityPublishActivity.actionStart(getActivity(), true, photoNames);
        } else {
            HomeStrategyEntity entity = list.get(position);
            SwitchUtils.wallSwitch(getActivity(), entity.jumpType, entity.jumpTypeID, entity.url, entity.storeStyle, entity.id, entity.newsTypeID + "", true, entity.title,entity.shareCover,entity.shareUrl);
        }
    }

    private void toLike(int position) {
        // The position comes back in LikeCollectEntity.position and finds the item sent here.
        pendingLikes.put(position, list.get(position));
        // Every tap sends the same "Appreciate" request; userOperationSuccess decides like or
        // unlike by flipping isGive.
        getPresenter().userOperation(MyApplication.getUserInfoEntity().id + "", "News", list.get(position).id, "Appreciate", true, position);
    }

    @Override
    public void userOperationSuccess(LikeCollectEntity entity) {
        if (null == entity) return;
        // Example: a tap at 4 stores item Y under key 4, and the reply echoing 4 updates Y at
        // whatever index it now has. If nothing is stored under the echoed position, indexOf(null)
        // finds nothing unless list holds a null, and the reply is dropped.
        int position = list.indexOf(pendingLikes.get(entity.position));
        if (position < 0) return;
        String type = entity.operationType.trim();
        if (type.equals("Appreciate")) {
            // The reply carries no like state, so isGive is flipped and giveNum moved by one. An
            // unliked item stays in this grid, and only its card is redrawn.
            list.get(position).isGive = !list.get(position).isGive;
            if (list.get(position).isGive) {
                list.get(position).giveNum += 1;
            } else {
                list.get(position).giveNum -= 1;
            }
            mOrderShareAdapter.notifyItemChanged(position);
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
            // from list, which the constructor shared with it, so the addAll and addData below do
            // not add each item twice.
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
        // pageIndex is not advanced, so the next load-more asks for the same page again.
        refresh.finishRefresh();
        refresh.finishLoadMore();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
        getData();
    }

    private void getData() {
        // Same presenter call as the like grid, but with "0" as the first argument.
        getPresenter().getMyNotes("0", pageIndex);
    }


    public void onEventMainThread(CommunityPublishEvent communityPublishEvent) {
        // Resetting to 1 makes getMyNotesSuccess clear the list and replace it when the reply
        // arrives.
        pageIndex = 1;
        getData();
    }

    @Override
    protected int getLayoutResId() {
        // This layout must contain recycler_view, refresh_layout and ll_empty, which initView uses
        // directly.
        return R.layout.fragment_mine_my_work;
    }

    @Override
    protected void initIntent() {
    }
}
