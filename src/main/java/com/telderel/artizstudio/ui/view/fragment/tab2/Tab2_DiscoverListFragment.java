/*
 * Shows one category of the discover feed as a two-column staggered grid that loads page by page
 * through the presenter. initIntent reads the category and title, and initView wires load-more,
 * the adapter and the first request. getNewsListSuccess replaces the list on page 1, appends on
 * later pages, and advances pageIndex. A like request records its item in pendingLikes under the
 * position it sends, and userOperationSuccess uses the position it gets back to find that item
 * again by id. Events restart from page 1, or put cached data in place of a failed first page.
 */
package com.telderel.artizstudio.ui.view.fragment.tab2;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.pwittchen.prefser.library.TypeToken;
import com.telderel.artizstudio.MyApplication;
import com.telderel.artizstudio.R;
import com.telderel.artizstudio.common.CacheService;
import com.telderel.artizstudio.common.utils.ActivityUtils;
import com.telderel.artizstudio.common.utils.ItemDecoration;
import com.telderel.artizstudio.common.utils.NumberUtils;
import com.telderel.artizstudio.common.utils.PermissionUtil;
import com.telderel.artizstudio.common.utils.RecyclerviewUtils;
import com.telderel.artizstudio.common.utils.SwitchUtils;
import com.telderel.artizstudio.common.utils.date.DateUtil;
import com.telderel.artizstudio.model.HomeStrategyEntity;
import com.telderel.artizstudio.model.PageData;
import com.telderel.artizstudio.model.entity.LikeCollectEntity;
import com.telderel.artizstudio.model.event.ErrorResponseEvent;
import com.telderel.artizstudio.model.event.LikeEvent;
import com.telderel.artizstudio.model.event.WallerRefreshEvent;
import com.telderel.artizstudio.ui.adapter.HomeStrategyAdapter;
import com.telderel.artizstudio.ui.adapter.WallerfallAdapter;
import com.telderel.artizstudio.ui.contract.tab2.Tab2_DiscoverListContract;
import com.telderel.artizstudio.ui.present.tab2.Tab2_DiscoverListPresent;
import com.telderel.artizstudio.ui.view.activity.MainActivity;
import com.telderel.artizstudio.ui.view.activity.common.LoginActivity;
import com.telderel.artizstudio.ui.view.fragment.MyLazyFragment;
import com.telderel.artizstudio.ui.widget.CountdownTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nucleus.factory.RequiresPresenter;

import org.apache.commons.lang3.StringUtils;

@RequiresPresenter(Tab2_DiscoverListPresent.class)
public class Tab2_DiscoverListFragment extends MyLazyFragment<Tab2_DiscoverListPresent> implements Tab2_DiscoverListContract.View,
        OnLoadMoreListener, HomeStrategyAdapter.CountDownListener {

    @Nullable
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    /**
     * Required by the binder, so unlike the other views it is never left null after binding.
     */
    @Bind(R.id.refresh_layout)
    SmartRefreshLayout refresh;
    @Nullable
    @Bind(R.id.root_layout)
    RelativeLayout rootView;

    private WallerfallAdapter mWallerfallAdapter;
    /**
     * The adapter holds this same list; it is changed in place, followed by matching item-range
     * notifications.
     */
    private List<HomeStrategyEntity> list = new ArrayList<>();
    // Item sent with each like/collect request, keyed by the position that travels with it.
    private Map<Integer, HomeStrategyEntity> pendingLikes = new HashMap<>();

    private String categoryId;
    private String title;
    /**
     * The 1-based page to request next; page 1 means the next result replaces the list.
     */
    private int pageIndex = 1;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_discover_list;
    }

    @Override
    protected void initIntent() {
        // The category is stored as an int and kept as a string; a missing key gives 0 and so "0".
        categoryId = getArguments().getInt("CategoryId") + "";
        title = getArguments().getString("title");
    }

    @Override
    protected void initView() {
        refresh.setOnLoadMoreListener(this);
        // Pull-to-refresh is off, and only load-more drives paging; reloads from page 1 come from
        // the events below.
        refresh.setEnableRefresh(false);
        refresh.setEnableLoadMore(true);

        mWallerfallAdapter = new WallerfallAdapter(R.layout.item_wallerfall, list);
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        // Adds 5dp spacing, in pixels, between grid items.
        recyclerView.addItemDecoration(new ItemDecoration(ActivityUtils.dip2px(getActivity(), 5.0F)));
        RecyclerviewUtils.setCustomLayoutManager(recyclerView, mWallerfallAdapter, layoutManager);

        mWallerfallAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                toDetails(position);
            }
        });

        //点赞
        mWallerfallAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (MyApplication.isLogin()) {
                    toLike(position);
                } else {
                    LoginActivity.actionStart(getActivity());
                }
            }
        });

        // First request, made with pageIndex still 1.
        getData();
    }

    /**
     * 点赞
     *
     * @param position
     */
    private void toLike(int position) {
        // The item is recorded before the request so the reply can find it even if the list has
        // changed by then.
        pendingLikes.put(position, list.get(position));
        getPresenter().userOperation(MyApplication.getUserInfoEntity().id + "", "News",
                list.get(position).id, "Appreciate", true, position);
    }

    /**
     * 收藏
     *
     * @param position
     */
    private void toCollect(int position) {
        // Same bookkeeping as toLike, sending "Collection" as the operation.
        pendingLikes.put(position, list.get(position));
        getPresenter().userOperation(MyApplication.getUserInfoEntity().id + "", "News",
                list.get(position).id, "Collection", true, position);
    }

    /**
     * 根据类型进入详情页面
     *
     * @param position
     */
    private void toDetails(int position) {
        // The adapter position indexes list directly, since the adapter shows no header rows.
        HomeStrategyEntity homelineEntity = list.get(position);
        SwitchUtils.wallSwitch(getActivity(), homelineEntity.jumpType, homelineEntity.jumpTypeID, homelineEntity.url,
                homelineEntity.storeStyle, homelineEntity.id, homelineEntity.newsTypeID + "", true, homelineEntity.title,
                homelineEntity.shareCover, homelineEntity.shareUrl);
    }

    @Override
    public void getNewsListSuccess(PageData<HomeStrategyEntity> data) {
        // Both animations are stopped whatever arrives, so a null page does not leave the loader
        // spinning.
        refresh.finishRefresh();
        refresh.finishLoadMore();
        if (data != null) {
            // On page 1 the old rows are cleared and reported removed; with 20 old rows, positions
            // 0 to 19 are removed.
            if (pageIndex == 1) {
                int startIndex = list.size();
                list.clear();
                mWallerfallAdapter.notifyItemRangeRemoved(0, startIndex);
            }
            // After a page-1 clear, insertStart is 0 and ten new items insert at 0 to 9; the next
            // page starts at 10.
            int insertStart = list.size();
            if (data != null) {
                //设置内容
                if (data.items != null) {
                    // Load-more stays enabled while fewer items are held than totalItems; with 20
                    // of 25 it stays on, and with 25 of 25 it turns off.
                    list.addAll(data.items);
                }
                //是否还有更多
                refresh.setEnableLoadMore(list.size() < data.totalItems);
            }
            mWallerfallAdapter.notifyItemRangeInserted(insertStart, list.size() - insertStart);
            // Advances only with data, so a null page such as an empty cache fallback is asked for again.
            pageIndex++;
        }
        //加载数据成功后在获取位置信息
        if (!MainActivity.isLoadAd) {
            // A static flag on MainActivity means only the first successful response in the
            // process, even one with null data, starts location from here.
            MainActivity.isLoadAd = true;
            initLocation();
        }
    }

    /**
     * Each call must return true before the next runs, so location starts only after all three
     * permissions pass and stops at the first false.
     */
    private void initLocation() {
        //读设备权限
        if (PermissionUtil.requestPermission(getActivity(), "android.permission.READ_PHONE_STATE", 0)) {
            //获取定位权限
            if (PermissionUtil.requestPermission(getActivity(), "android.permission.ACCESS_FINE_LOCATION", 1)) {
                //获取存储卡读取权限
                if (PermissionUtil.requestPermission(getActivity(), "android.permission.READ_EXTERNAL_STORAGE", 2)) {
                    ((MainActivity) getActivity()).initLocation();
                }
            }
        }
    }

    @Override
    public void getNewsListFailed() {
        refresh.finishRefresh();
        refresh.finishLoadMore();
        //加载失败也获取位置信息
        initLocation();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        getData();
    }

    @Override
    public void onCountDownListener(CountdownTextView countdownView, String startDate, String endDate) {
        // If either date is blank, the view is left unchanged.
        if (StringUtils.isNotBlank(startDate) && StringUtils.isNotBlank(endDate)) {
            //如果当前时间早于活动开始时间
            long startMins = Long.parseLong(DateUtil.date2TimeStamp(startDate, "yyyy-MM-dd"));
            long curMins = System.currentTimeMillis();
            // A start date that is not yet past shows the not-started text. Otherwise the
            // countdown runs for the milliseconds left until endDate, divided into seconds; 60000
            // ms gives 60.
            if (startMins - curMins >= 0) {
                countdownView.setText("活动尚未开始");
                countdownView.setTextColor(getResources().getColor(R.color.gray_1));
            } else {
                long timeStamp = NumberUtils.parseLong(DateUtil.date2TimeStamp(endDate, "yyyy-MM-dd HH:mm:ss"));
                timeStamp =  timeStamp - System.currentTimeMillis();
                countdownView.init("%s", timeStamp / 1000);
                countdownView.start(0);
            }
        }
    }

    private void getData() {
        // Asks for ten items per page.
        getPresenter().getNewsList(categoryId, pageIndex, Integer.parseInt("10"));
    }

    /**
     * 点赞/收藏成功
     *
     * @param response
     */
    @Override
    public void userOperationSuccess(LikeCollectEntity response) {
        if (response == null) {
            return;
        }
        // The position comes back with the response and finds the item that was sent.
        HomeStrategyEntity liked = pendingLikes.remove(response.position);
        // Null when the position has no entry, for example after it was replaced by a newer
        // request.
        if (liked == null) {
            return;
        }
        // The item is found again by id because the list may have been reloaded since; a negative
        // index means it is gone, and nothing changes.
        int position = HomeStrategyEntity.indexOf(list, liked.id);
        if (position < 0) {
            return;
        }
        // Any value other than the two operation names is ignored.
        String operation = response.operationType.trim();
        if (operation.equals("Appreciate")) {//点赞
            // Flips the state, then moves the count one step in the same direction; liking 4 gives
            // 5, and unliking 5 gives 4.
            list.get(position).isGive = !list.get(position).isGive;
            if (list.get(position).isGive) {
                list.get(position).giveNum += 1;
            } else {
                list.get(position).giveNum -= 1;
            }
            mWallerfallAdapter.notifyItemChanged(position);
        } else if (operation.equals("Collection")) {//收藏
            list.get(position).isCollec = !list.get(position).isCollec;
            if (list.get(position).isCollec) {
                list.get(position).collecNum += 1;
            } else {
                list.get(position).collecNum -= 1;
            }
        }
    }

    public void onEventMainThread(ErrorResponseEvent event) {
        if (event == null) {
            return;
        }
        int requestCode = event.requestCode;
        // An error on request 3002 while page 1 is pending loads the cached page stored under the
        // code followed by the category, "30020" for category "0". A null cache changes nothing
        // and leaves pageIndex at 1.
        if (requestCode == 3002 && pageIndex == 1) {
            PageData<HomeStrategyEntity> pageData = CacheService.getPageData(requestCode + categoryId,
                    new TypeToken<PageData<HomeStrategyEntity>>() {
                    }.getType());
            getNewsListSuccess(pageData);
        }
    }

    /**
     * 刷新当前列表
     *
     * @param event
     */
    public void onEventMainThread(WallerRefreshEvent event) {
        // Resetting to page 1 makes the next result replace the whole list instead of appending to
        // it.
        pageIndex = 1;
        getData();
    }

    /**
     * 点赞成功刷新列表
     *
     * @param event
     */
    public void onEventMainThread(LikeEvent event) {
        // Only categories "0" and "10" reload from page 1 after a like.
        if ("0".equals(categoryId) || "10".equals(categoryId)) {
            pageIndex = 1;
            getData();
        }
    }
}
