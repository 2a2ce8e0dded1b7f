/*
 * Shows a paged two-column feed of HomeStrategyEntity rows fetched through the presenter, with
 * pull-to-refresh restarting at page 1 and load more requesting the next page. Replies arrive in
 * getCommunitysSuccess, which replaces the rows on page 1, appends them otherwise, advances
 * pageIndex and swaps between the list and an empty layout. Tapping a row opens its target through
 * SwitchUtils, and tapping a child view sends a like for a logged-in user, whose reply toggles
 * that row's like state and count. EventBus delivers a cached-page fallback for failed requests
 * and like changes made elsewhere.
 */
package com.telderel.artizstudio.ui.view.fragment.tab2;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.SparseArray;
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
import com.telderel.artizstudio.ui.contract.tab2.Tab2_OrderShareContract;
import com.telderel.artizstudio.ui.present.tab2.Tab2_OrderSharePresent;
import com.telderel.artizstudio.ui.view.activity.MainActivity;
import com.telderel.artizstudio.ui.view.activity.common.LoginActivity;
import com.telderel.artizstudio.ui.view.fragment.MyLazyFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import nucleus.factory.RequiresPresenter;

@RequiresPresenter(Tab2_OrderSharePresent.class)
public class Tab2_OrderShareFragment extends MyLazyFragment<Tab2_OrderSharePresent>
        implements Tab2_OrderShareContract.View, OnRefreshListener, OnLoadMoreListener {
    @Nullable
    @Bind(R.id.rv)
    RecyclerView recyclerView;
    @Nullable
    @Bind(R.id.refresh_layout)
    SmartRefreshLayout refresh;
    @Nullable
    @Bind(R.id.ll_empty)
    LinearLayout llEmpty;
    private WallerfallAdapter mOrderShareAdapter;
    /**
     * Backing rows for the adapter; adapter callbacks pass positions that index into this list, so
     * every page must be added here and to the adapter in the same order.
     */
    private List<HomeStrategyEntity> list = new ArrayList<>();
    /**
     * The row sent with each like request, keyed by the index that the response echoes back.
     */
    private final SparseArray<HomeStrategyEntity> pendingLikes = new SparseArray<>();
    /**
     * Page sent with the next request, starting at 1; onRefresh resets it, and each success reply,
     * even a null one, advances it.
     */
    private int pageIndex = 1;
    /**
     * Sent as the keyword with every page request; nothing here changes it.
     */
    private String keyWord = "";


    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_order_share;
    }

    @Override
    protected void initIntent() {

    }

    @Override
    public void onFragmentResume() {
        super.onFragmentResume();
    }
    @Override
    protected void initView() {

        llEmpty.setVisibility(View.GONE);
        refresh.setOnLoadMoreListener(this);
        refresh.setOnRefreshListener(this);
        refresh.setEnableRefresh(true);
        refresh.setEnableLoadMore(true);
        mOrderShareAdapter = new WallerfallAdapter(R.layout.item_wallerfall, list);
        mOrderShareAdapter.setHasStableIds(true);
        // Two columns laid out vertically, with 5 dp of spacing converted to pixels for the
        // current screen.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.addItemDecoration(new ItemDecoration(ActivityUtils.dip2px(getActivity(), 5)));
        RecyclerviewUtils.setCustomLayoutManager(recyclerView, mOrderShareAdapter, layoutManager);
        mOrderShareAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                Tab2_OrderShareFragment.this.toDetails(i);
            }
        });
        mOrderShareAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int i) {
                // Liking needs a logged-in user because toLike reads the user id; otherwise the
                // login screen opens and nothing is sent.
                if (MyApplication.isLogin()) {
                    Tab2_OrderShareFragment.this.toLike(i);
                } else {
                    LoginActivity.actionStart(getActivity());
                }
            }
        });
        // The first page is requested as soon as the views are wired, while pageIndex is still 1.
        getData();
    }

    //跳转详情页
    private void toDetails(int i) {
        HomeStrategyEntity entity = list.get(i);
        SwitchUtils.wallSwitch(getActivity(), entity.jumpType, entity.jumpTypeID, entity.url, entity.storeStyle, entity.id, entity.newsTypeID + "", true, entity.title, entity.shareCover, entity.shareUrl);
    }

    //点赞
    private void toLike(int i) {
        // Storing the row before sending lets the reply find it even if a refresh replaces list in
        // the meantime: a like on index 3 still updates the stored row, and indexOf later returns
        // -1 if that row is gone.
        pendingLikes.put(i, list.get(i));
        // The index i goes last so that the reply echoes it back as data.position.
        getPresenter().userOperation(MyApplication.getUserInfoEntity().id + "", "News", list.get(i).id, "Appreciate", true, i);
    }

    @Override
    public void userOperationSuccess(LikeCollectEntity data) {
        if (data == null) return;
        // The echoed index finds the row that was sent with the request.
        int position = data.position;
        // Trimmed so that whitespace around the server's operation name still matches.
        String type = data.operationType.trim();
        if (type.equals("Appreciate")) {//点赞
            HomeStrategyEntity entity = pendingLikes.get(position);
            if (entity == null) return;
            // The like state is flipped locally rather than read from the reply: a row with isGive
            // false and giveNum 10 becomes true and 11, and a CancelLikeEvent with true is posted
            // for its id.
            entity.isGive = !entity.isGive;
            if (entity.isGive) {
                entity.giveNum = entity.giveNum + 1;
                EventBus.getDefault().post(new CancelLikeEvent(entity.id, true));
            } else {
                entity.giveNum = entity.giveNum - 1;
                EventBus.getDefault().post(new CancelLikeEvent(entity.id, false));
            }
            // The row's index is looked up again because list may have changed since the request;
            // nothing is redrawn if the row is no longer present.
            int index = list.indexOf(entity);
            if (index >= 0) {
                mOrderShareAdapter.notifyItemChanged(index);
            }
        } else if (type.equals("Collection")) {//收藏
        }
    }

    @Override
    public void getNotesSuccess(PageData<NoteEntity> data) {

    }

    @Override
    public void getNotesError() {

    }

    @Override
    public void getCommunitysSuccess(PageData<HomeStrategyEntity> data) {
        refresh.finishRefresh();
        refresh.finishLoadMore();
        if (data != null) {
            if (pageIndex == 1) {
                int position = list.size();
                list.clear();
                // On page 1 the adapter's rows are replaced with an empty list before the new page
                // is added.
                mOrderShareAdapter.setNewData(new ArrayList<HomeStrategyEntity>());
            }
            if (data != null) {
                if (data.items != null) {
                    list.addAll(data.items);
                    mOrderShareAdapter.addData(data.items);
                }
                // Load more stays on while rows are missing: with totalItems 25 and pages of 10,
                // sizes 10 and 20 keep it on and 25 turns it off.
                refresh.setEnableLoadMore(list.size() < data.totalItems);
            }
        }
        pageIndex++;
        // With no rows, the empty layout replaces the whole refresh layout.
        if (list.size() > 0) {
            llEmpty.setVisibility(View.GONE);
            refresh.setVisibility(View.VISIBLE);
        } else {
            llEmpty.setVisibility(View.VISIBLE);
            refresh.setVisibility(View.GONE);
        }
        if (!MainActivity.isLoadAd) {
            MainActivity.isLoadAd = true;
        }
    }

    @Override
    public void getCommunitysFailed() {
        // Only the indicators stop; pageIndex is unchanged, so the next load more asks for the
        // same page again.
        refresh.finishRefresh();
        refresh.finishLoadMore();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        getData();
    }

    private void getData() {
        // Sends an empty first argument, "2", the keyword and the page number as strings.
        getPresenter().getCommunitys("", "2", keyWord, pageIndex + "");
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Resetting to 1 makes the reply replace the current rows instead of appending to them.
        pageIndex = 1;
        getData();
    }


    /**
     * Called on the main thread by EventBus. For request code 11003 on the first page, the page
     * cached under that code is read through CacheService and passed to getCommunitysSuccess, so a
     * failed first load can still show stored rows; other codes are ignored.
     */
    public void onEventMainThread(ErrorResponseEvent event) {
        if (event == null) return;
        int requestCode = event.requestCode;
        switch (requestCode) {
            case 11003:
                if (pageIndex == 1) {
                    PageData<HomeStrategyEntity> data = CacheService.getPageData(requestCode, new TypeToken<PageData<HomeStrategyEntity>>() {
                    }.getType());
                    getCommunitysSuccess(data);
                }
                break;
            default:

                break;
        }
    }

    //刷新点赞
    public void onEventMainThread(NoteLikeEvent event) {
        // Every row with the event's id has its like state flipped and its count moved by one, the
        // same way a local like reply does.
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
