/*
 * Shows a two-column staggered grid of paged community entries, with pull-to-refresh, load-more
 * and an empty-state view. initView wires the adapter and listeners and requests page 1; getData
 * asks the presenter for the page in pageIndex, and the presenter answers through
 * getCommunitysSuccess or getCommunitysFailed, which replace or extend list and advance pageIndex.
 * Tapping an entry opens it through SwitchUtils, while tapping an entry's child view sends a like
 * request whose reply, in userOperationSuccess, toggles the like state and posts a
 * CancelLikeEvent. EventBus handlers feed cached data after a first-page error and apply like
 * changes reported elsewhere.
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
import com.github.pwittchen.prefser.library.TypeToken;
import com.telderel.artizstudio.MyApplication;
import com.telderel.artizstudio.R;
import com.telderel.artizstudio.common.CacheService;
import com.telderel.artizstudio.common.utils.ActivityUtils;
import com.telderel.artizstudio.common.utils.ItemDecoration;
import com.telderel.artizstudio.common.utils.RecyclerviewUtils;
import com.telderel.artizstudio.common.utils.SwitchUtils;
import com.telderel.artizstudio.model.HomeStrategyEntity;
import com.telderel.artizstudio.model.PageData;
import com.telderel.artizstudio.model.entity.LikeCollectEntity;
import com.telderel.artizstudio.model.entity.NoteEntity;
import com.telderel.artizstudio.model.event.CancelLikeEvent;
import com.telderel.artizstudio.model.event.ErrorResponseEvent;
import com.telderel.artizstudio.model.event.NoteLikeEvent;
import com.telderel.artizstudio.ui.adapter.WallerfallAdapter;
import com.telderel.artizstudio.ui.contract.tab2.Tab2_WatchedNoteContract;
import com.telderel.artizstudio.ui.present.tab2.Tab2_WatchedNotePresent;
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
 * <p>
 * 瀑布流
 */
@RequiresPresenter(Tab2_WatchedNotePresent.class)
public class Tab2_WatchedNoteFragment extends MyLazyFragment<Tab2_WatchedNotePresent> implements Tab2_WatchedNoteContract.View, OnRefreshListener, OnLoadMoreListener {

    private WallerfallAdapter mOrderShareAdapter;
    /**
     * Entries in display order; click positions index straight into it, so it must stay in step
     * with the adapter's data.
     */
    private List<HomeStrategyEntity> list = new ArrayList<>();
    // Item sent with each like request, keyed by the position that travels with it.
    private Map<Integer, HomeStrategyEntity> pendingLikes = new HashMap<>();
    @Nullable @Bind(R.id.rv) RecyclerView recyclerView;
    @Nullable @Bind(R.id.refresh_layout) SmartRefreshLayout refresh;
    @Nullable @Bind(R.id.ll_empty) LinearLayout llEmpty;
    /**
     * Page number the next getData call asks for; starts at 1, goes up by one after each success
     * callback, and a refresh sets it back to 1.
     */
    private int pageIndex = 1;
    private String keyWord = "";

    @Override protected int getLayoutResId() {
        return R.layout.fragment_watched_note;
    }

    @Override protected void initIntent() {

    }

    @Override protected void initView() {
        // The empty view stays hidden until the first result decides between it and the list.
        llEmpty.setVisibility(View.GONE);
        refresh.setOnLoadMoreListener(this);
        refresh.setOnRefreshListener(this);
        refresh.setEnableRefresh(true);
        refresh.setEnableLoadMore(true);

        mOrderShareAdapter = new WallerfallAdapter(R.layout.item_wallerfall, list);
        mOrderShareAdapter.setHasStableIds(true);

        //这里用线性宫格显示 类似于瀑布流
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        // The 5 dp spacing is converted to pixels for the current screen density before it reaches
        // the item decoration.
        recyclerView.addItemDecoration(new ItemDecoration(ActivityUtils.dip2px(getActivity(), 5)));
        RecyclerviewUtils.setCustomLayoutManager(recyclerView, mOrderShareAdapter, layoutManager);
        mOrderShareAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                toDetails(position);
            }
        });

        mOrderShareAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Likes need a logged-in user; otherwise the login screen opens and no request is
                // sent or recorded.
                if (MyApplication.isLogin()) {
                    toLike(position);
                } else {
                    LoginActivity.actionStart(getActivity());
                }
            }
        });
        // First load; pageIndex is still 1, so the reply replaces the list.
        getData();
    }

    @Override public void onFragmentResume() {
        super.onFragmentResume();
    }

    /**
     * position comes from the adapter click and indexes list directly; the entry's jump fields
     * decide where SwitchUtils navigates, with newsTypeID turned into a string.
     */
    private void toDetails(int position) {
        HomeStrategyEntity entity = list.get(position);
        SwitchUtils.wallSwitch(getActivity(), entity.jumpType,
                entity.jumpTypeID, entity.url, entity.storeStyle,
                entity.id, entity.newsTypeID + "", true, entity.title, entity.shareCover, entity.shareUrl);
    }

    private void toLike(int position) {
        // Recording the entry before sending lets the reply find it even if list is reloaded
        // meanwhile; a second tap on the same position before the reply replaces the recorded
        // entry.
        pendingLikes.put(position, list.get(position));
        getPresenter().userOperation(MyApplication.getUserInfoEntity().id + "", "News", list.get(position).id, "Appreciate", true, position);
    }

    /**
     * Runs when the presenter reports a finished user operation; entity.position is the position
     * toLike sent, and a reply with no recorded entry, or whose entry has left list, is dropped.
     */
    @Override public void userOperationSuccess(LikeCollectEntity entity) {
        if (entity == null)
            return;
        // The position passed to userOperation in toLike finds the item that was sent.
        HomeStrategyEntity liked = pendingLikes.remove(entity.position);
        if (liked == null)
            return;
        // The entry is looked up again by id because a refresh may have moved it; a negative
        // result means it is no longer in list.
        int position = HomeStrategyEntity.indexOf(list, liked.id);
        if (position < 0)
            return;
        String operationType = entity.operationType.trim();
        if (operationType.equals("Appreciate")){
            // Example: isGive false with giveNum 3 becomes isGive true with giveNum 4 and posts
            // CancelLikeEvent(id, true); the next toggle brings giveNum back to 3 and posts false.
            list.get(position).isGive = !list.get(position).isGive;
            if (list.get(position).isGive) {
                list.get(position).giveNum = list.get(position).giveNum + 1;
                EventBus.getDefault().post(new CancelLikeEvent(list.get(position).id, true));
            } else {
                list.get(position).giveNum = list.get(position).giveNum - 1;
                EventBus.getDefault().post(new CancelLikeEvent(list.get(position).id, false));
            }
            mOrderShareAdapter.notifyItemChanged(position);
        }else if (operationType.equals("Collection")){
        }
    }

    @Override public void getCommunitysSuccess(PageData<HomeStrategyEntity> entity) {
        refresh.finishRefresh();
        refresh.finishLoadMore();
        if (entity != null) {
            // On page 1 the old entries go and the adapter gets a fresh empty list, so from then
            // on each page's items are added to both list and the adapter's data to keep positions
            // matching.
            if (pageIndex == 1) {
                list.clear();
                mOrderShareAdapter.setNewData(new ArrayList<HomeStrategyEntity>());
            }
            if (entity != null) {
                if (entity.items != null) {
                    list.addAll(entity.items);
                    mOrderShareAdapter.addData(entity.items);
                }
                // Load-more stays on while fewer entries are held than the server total: 20 of 45
                // keeps it on, 45 of 45 turns it off.
                refresh.setEnableLoadMore(list.size() < entity.totalItems);
            }
        }

        // pageIndex advances even when entity is null, so the next load-more asks for the
        // following page.
        pageIndex ++;

        // Only one of the empty view and the refresh layout is visible, chosen by whether list
        // holds anything.
        if (list.size() > 0) {
            llEmpty.setVisibility(View.GONE);
            refresh.setVisibility(View.VISIBLE);
        } else {
            llEmpty.setVisibility(View.VISIBLE);
            refresh.setVisibility(View.GONE);
        }

        // The first successful result sets the shared static MainActivity.isLoadAd flag.
        if (!MainActivity.isLoadAd) {
            MainActivity.isLoadAd = true;
        }
    }

    /**
     * Failure only stops the spinners; pageIndex is unchanged, so the next load-more asks for the
     * same page again.
     */
    @Override public void getCommunitysFailed() {
        refresh.finishRefresh();
        refresh.finishLoadMore();
    }

    @Override public void getNotesSuccess(PageData<NoteEntity> entity) {

    }

    /**
     * Shows the empty view whatever list holds, and hides the list.
     */
    @Override public void getNotesError() {
        llEmpty.setVisibility(View.VISIBLE);
        refresh.setVisibility(View.GONE);
        refresh.finishRefresh();
        refresh.finishLoadMore();
    }

    @Override public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        getData();
    }

    private void getData() {
        // keyWord keeps its initial value within this class; the page number is sent as a string.
        getPresenter().getCommunitys("", "0", keyWord, pageIndex + "");
    }

    /**
     * Pull-to-refresh resets to page 1 so the reply replaces the list instead of appending to it.
     */
    @Override public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        pageIndex = 1;
        getData();
    }

    public void onEventMainThread(ErrorResponseEvent event) {
        if (event == null)
            return;
        int requestCode = event.requestCode;
        // on request failure of the first page, fall back to cached data
        if (requestCode == 11007 && pageIndex == 1) {
            // The TypeToken keeps the generic type so the cache can rebuild
            // PageData<HomeStrategyEntity>; a null cache result still passes through
            // getCommunitysSuccess, which then only stops the spinners, advances pageIndex and
            // updates visibility.
            getCommunitysSuccess(CacheService.<PageData<HomeStrategyEntity>>getPageData(requestCode, new TypeToken<PageData<HomeStrategyEntity>>() {
            }.getType()));
        }
    }

    /**
     * Applies a like change reported elsewhere: every entry with the event's id flips isGive and
     * moves giveNum by one, and no request is sent from here.
     */
    public void onEventMainThread(NoteLikeEvent event) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).id.equals(event.id)) {
                //更新点赞状态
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
