/*
 * Shows one news category as a two-column staggered waterfall with pull-to-refresh and paged
 * load-more. The category id and title arrive as arguments from the tab host. getData sends the
 * category and the current pageIndex to the presenter, and getCommunitysSuccess either replaces
 * the list on page 1 or appends to it. A tap on an item's child view sends a like request and
 * stores the item in pendingLikes, keyed by position. userOperationSuccess matches the reply back
 * to that item by id before toggling it. EventBus handlers fall back to a cached page when the
 * first page fails, and mirror likes made on other screens.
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
import com.telderel.artizstudio.model.event.CancelLikeEvent;
import com.telderel.artizstudio.model.event.ErrorResponseEvent;
import com.telderel.artizstudio.model.event.LikeEvent;
import com.telderel.artizstudio.model.event.NoteDetailsLikeEvent;
import com.telderel.artizstudio.model.event.NoteLikeEvent;
import com.telderel.artizstudio.ui.adapter.WallerfallAdapter;
import com.telderel.artizstudio.ui.contract.tab2.Tab2_CoverStoryNewsContract;
import com.telderel.artizstudio.ui.present.tab2.Tab2_CoverStoryNewsPresent;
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

@RequiresPresenter(Tab2_CoverStoryNewsPresent.class)
public class Tab2_CoverStoryNewsFragment extends MyLazyFragment<Tab2_CoverStoryNewsPresent> implements Tab2_CoverStoryNewsContract.View, OnLoadMoreListener, OnRefreshListener {

    @Nullable
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Nullable
    @Bind(R.id.refresh_layout)
    SmartRefreshLayout refresh;
    /**
     * Backing data for the adapter; after the first page the adapter holds its own list, and both
     * receive the same items in the same order so positions line up.
     */
    private List<HomeStrategyEntity> list = new ArrayList<>();
    // Item sent with each like request, keyed by the position that travels with it.
    private Map<Integer, HomeStrategyEntity> pendingLikes = new HashMap<>();
    /**
     * Kept as a string of the int argument, e.g. 7 becomes "7"; compared against "0" and "10" in
     * the LikeEvent handler.
     */
    private String categoryId;
    private WallerfallAdapter mWallerfallAdapter;
    /**
     * Next page to request; reset to 1 on refresh and advanced after every non-null page.
     */
    private int pageIndex = 1;
    /**
     * Always empty here, so the request carries no search term.
     */
    private String keyWord = "";
    private String title;
    @Nullable
    @Bind(R.id.ll_empty)
    LinearLayout llEmpty;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_cover_story_news;
    }

    @Override
    protected void initIntent() {
        // Requires arguments set by the parent; getInt yields 0 when the key is absent.
        categoryId = getArguments().getInt("CategoryId") + "";
        title = getArguments().getString("title");
    }

    @Override
    protected void initView() {
        // Hidden until the first result decides between the list and the empty view.
        llEmpty.setVisibility(View.GONE);
        refresh.setOnLoadMoreListener(this);
        refresh.setOnRefreshListener(this);
        refresh.setEnableRefresh(true);
        refresh.setEnableLoadMore(true);
        mWallerfallAdapter = new WallerfallAdapter(R.layout.item_wallerfall, list);
        mWallerfallAdapter.setHasStableIds(true);
        // Two vertical columns with independent heights, giving the waterfall layout.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        // 5 dp of spacing around items, converted to pixels.
        recyclerView.addItemDecoration(new ItemDecoration(ActivityUtils.dip2px(getActivity(), 5)));
        RecyclerviewUtils.setCustomLayoutManager(recyclerView, mWallerfallAdapter, layoutManager);
        mWallerfallAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                toDetails(position);
            }
        });
        mWallerfallAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Child clicks are the like action; a logged-out user is sent to login and no
                // request is made.
                if (MyApplication.isLogin()) {
                    toLike(position);
                } else {
                    LoginActivity.actionStart(getActivity());
                }
            }
        });
        getData();
    }

    private void toLike(int position) {
        //点赞
        pendingLikes.put(position, list.get(position));
        // The trailing position is the pendingLikes key and is read back from the reply's position
        // field in userOperationSuccess.
        getPresenter().userOperation(MyApplication.getUserInfoEntity().id + "", "News", list.get(position).id, "Appreciate", true, position);
    }

    private void toDetails(int position) {
        HomeStrategyEntity mWallerfallEntity = list.get(position);
        // Navigation is delegated entirely to SwitchUtils using the item's jump fields.
        SwitchUtils.wallSwitch(getActivity(), mWallerfallEntity.jumpType, mWallerfallEntity.jumpTypeID, mWallerfallEntity.url, mWallerfallEntity.storeStyle
                , mWallerfallEntity.id, mWallerfallEntity.newsTypeID + "", true, mWallerfallEntity.title
                , mWallerfallEntity.shareCover, mWallerfallEntity.shareUrl);
    }

    @Override
    public void getNewsListSuccess(PageData<HomeStrategyEntity> mPageData) {

    }

    @Override
    public void getNewsListFailed() {
        // Stops both spinners so the refresh layout does not stay stuck loading.
        refresh.finishRefresh();
        refresh.finishLoadMore();

    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
        // Uses the current pageIndex, which the last successful load already advanced.
        getData();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshlayout) {
        // Resetting to 1 makes the next success clear the list instead of appending.
        pageIndex = 1;
        getData();
    }

    private void getData() {
        getPresenter().getCommunitys(categoryId, "1", keyWord, pageIndex + "");
    }

    @Override
    public void userOperationSuccess(LikeCollectEntity mLikeCollectEntity) {
        // A null reply is ignored and its pendingLikes entry stays in the map.
        if (mLikeCollectEntity == null) return;

        // Looked up by id rather than trusting the old position: an item tapped at 4 that a
        // refresh moved to 2 is updated at 2, and one no longer listed gives -1 and changes
        // nothing.
        HomeStrategyEntity liked = pendingLikes.remove(mLikeCollectEntity.position);
        if (liked == null) return;
        int position = HomeStrategyEntity.indexOf(list, liked.id);
        if (position < 0) return;
        String type = mLikeCollectEntity.operationType.trim();

        if (type.equals("Appreciate")) {
            // Toggles locally instead of reading state from the reply: isGive false with giveNum
            // 12 becomes true with 13, and the CancelLikeEvent carries true.
            list.get(position).isGive = !list.get(position).isGive;
            if (list.get(position).isGive) {
                list.get(position).giveNum++;
                EventBus.getDefault().post(new CancelLikeEvent(list.get(position).id, true));
            } else {
                list.get(position).giveNum--;
                EventBus.getDefault().post(new CancelLikeEvent(list.get(position).id, false));
            }
            mWallerfallAdapter.notifyItemChanged(position);
        } else if (type.equals("Collection")) {
            // The collection flag and count follow the same toggle rule as likes.
            list.get(position).isCollec = !list.get(position).isCollec;
            if (list.get(position).isCollec) {
                list.get(position).collecNum++;
            } else {
                list.get(position).collecNum--;
            }
        }
    }




    @Override
    public void getCommunitysSuccess(PageData<HomeStrategyEntity> mPageData) {
        // Spinners stop in every case, including a null page.
        refresh.finishRefresh();
        refresh.finishLoadMore();
        if (null != mPageData) {
            // On the first page the old items are dropped and the adapter gets a fresh empty list,
            // so the page's items that follow become the whole content.
            if (pageIndex == 1) {
                if (list.size() > 0) {
                    list.clear();
                }
                mWallerfallAdapter.setNewData(new ArrayList<HomeStrategyEntity>());
            }

            if (null != mPageData) {
                // Load-more stays on while fewer items are held than totalItems: 20 of 45 keeps it
                // on, 45 of 45 turns it off.
                if (null != mPageData.items) {
                    list.addAll(mPageData.items);
                    mWallerfallAdapter.addData(mPageData.items);
                }
                // 加载完成
                refresh.setEnableLoadMore(list.size() < mPageData.totalItems);
            }
            // Advances only with a page, so after a null page the same page is asked for again.
            pageIndex++;
        }
        // Decided on the whole list, so a null page after earlier pages still shows the items.
        if (list.size() > 0) {
            llEmpty.setVisibility(View.GONE);
            refresh.setVisibility(View.VISIBLE);
        } else {
            llEmpty.setVisibility(View.VISIBLE);
            refresh.setVisibility(View.GONE);
        }


        // Sets MainActivity's static flag once a list result arrives; this code only ever sets it
        // to true.
        if (!MainActivity.isLoadAd) {
            MainActivity.isLoadAd = true;
        }
    }

    @Override
    public void getCommunitysFailed() {
        refresh.finishRefresh();
        refresh.finishLoadMore();
    }


    /**
     * Called by EventBus on the main thread for this event type, matched by the onEventMainThread
     * method name once this object is registered.
     */
    public void onEventMainThread(ErrorResponseEvent event) {
        if (null == event) return;

        // Only a first-page failure falls back to the cache, keyed by the code and the category,
        // e.g. category "3" gives "110053". A missing cache still runs getCommunitysSuccess with
        // null, which stops the spinners and shows the empty view when nothing is listed.
        if (event.requestCode == 11005 && pageIndex == 1) {//刷新失败时读取缓存
            PageData<HomeStrategyEntity> pageData = CacheService.getPageData(11005 + categoryId,
                    new TypeToken<PageData<HomeStrategyEntity>>() {
                    }.getType());
            getCommunitysSuccess(pageData);
        }
    }

    public void onEventMainThread(NoteDetailsLikeEvent event) {

    }

    public void onEventMainThread(LikeEvent event) {
        // Only categories "0" and "10" mirror this event; every item with a matching id is toggled
        // and redrawn.
        if ("0".equals(categoryId) || "10".equals(categoryId)) {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).id.equals(event.id)) {
                    list.get(i).isGive = !list.get(i).isGive;
                    if (list.get(i).isGive) {
                        list.get(i).giveNum++;
                    } else {
                        list.get(i).giveNum--;
                    }
                    mWallerfallAdapter.notifyItemChanged(i);

                }
            }
        }
    }

    public void onEventMainThread(NoteLikeEvent event) {
        // Unlike LikeEvent, this applies in every category.
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).id.equals(event.id)) {
                list.get(i).isGive = !list.get(i).isGive;
                if (list.get(i).isGive) {
                    list.get(i).giveNum++;
                } else {
                    list.get(i).giveNum--;
                }
                mWallerfallAdapter.notifyItemChanged(i);

            }
        }
    }
}
