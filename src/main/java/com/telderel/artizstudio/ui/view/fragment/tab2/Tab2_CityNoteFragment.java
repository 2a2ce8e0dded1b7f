/*
 * Shows a two-column staggered feed of HomeStrategyEntity items that the presenter loads page by
 * page, with pull-to-refresh and load-more on a SmartRefreshLayout. Each page arrives in
 * getCommunitysSuccess, which resets on page 1, appends to both list and adapter, advances
 * pageIndex and toggles the empty view. Refresh, a changed location and a chosen city all reset
 * pageIndex to 1 before fetching. Likes go through the presenter with the tapped entity parked in
 * likePending until the result comes back, and onEventMainThread handlers apply likes made
 * elsewhere by id.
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
import com.telderel.artizstudio.model.event.ChooseCitySuccessEvent;
import com.telderel.artizstudio.model.event.ErrorResponseEvent;
import com.telderel.artizstudio.model.event.LocationSuccessEvent;
import com.telderel.artizstudio.model.event.NoteLikeEvent;
import com.telderel.artizstudio.ui.adapter.WallerfallAdapter;
import com.telderel.artizstudio.ui.contract.tab2.Tab2_CityNoteContract;
import com.telderel.artizstudio.ui.present.tab2.Tab2_CityNotePresent;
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

import org.apache.commons.lang3.StringUtils;

@RequiresPresenter(Tab2_CityNotePresent.class)
public class Tab2_CityNoteFragment extends MyLazyFragment<Tab2_CityNotePresent> implements Tab2_CityNoteContract.View, OnRefreshListener, OnLoadMoreListener {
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
    private List<HomeStrategyEntity> list = new ArrayList<>();
    /**
     * Entities whose like request is in flight, keyed by the adapter position at tap time; that
     * position is sent with the request, and the result's position is used to look the entity up
     * again.
     */
    private Map<Integer, HomeStrategyEntity> likePending = new HashMap<>();

    /**
     * Next page to request, counting from 1; advanced only after a non-null page arrives, and
     * reset to 1 by refresh, location and city changes.
     */
    private int pageIndex = 1;

    /**
     * Sent as the search keyword; nothing in this class assigns it, so requests go out with an
     * empty keyword.
     */
    private String keyWord = "";
    @Override
    protected void initIntent() {
    }

    @Override
    protected void initView() {
        llEmpty.setVisibility(View.GONE);
        refresh.setOnLoadMoreListener(this);
        refresh.setOnRefreshListener(this);
        refresh.setEnableRefresh(true);
        refresh.setEnableLoadMore(true);

        mOrderShareAdapter = new WallerfallAdapter(R.layout.item_order_share, list);

        mOrderShareAdapter.setHasStableIds(true);
        // Two columns laid out vertically; item spacing is 5 dp converted to pixels for this
        // device.
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2,
                StaggeredGridLayoutManager.VERTICAL);

        recyclerView.addItemDecoration(new ItemDecoration(ActivityUtils.dip2px(getActivity(), 5)));

        RecyclerviewUtils.setCustomLayoutManager(recyclerView, mOrderShareAdapter, staggeredGridLayoutManager);

        mOrderShareAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                toDetails(i);

            }
        });
        mOrderShareAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int i) {
                // Liking needs a signed-in user; otherwise the login screen opens and no request
                // is made.
                if (MyApplication.isLogin()){
                    toLike(i);
                }else {
                    LoginActivity.actionStart(getActivity());
                }
            }
        });

        getData();



    }

    @Override
    public void onFragmentResume() {
        super.onFragmentResume();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_city_note;
    }
    /**
     * 跳转详情
     */
    private void toDetails(int i) {
        HomeStrategyEntity ent = list.get(i);
        SwitchUtils.wallSwitch(getActivity(), ent.jumpType, ent.jumpTypeID, ent.url, ent.storeStyle,
            ent.id, ent.newsTypeID + "", true,ent.title,ent.shareCover,ent.shareUrl);
    }

    @Override
    public void getCommunitysSuccess(PageData<HomeStrategyEntity> entity) {
        refresh.finishRefresh();
        refresh.finishLoadMore();
        if (entity != null) {
            // Page 1 replaces rather than appends, which is how refresh and city or location
            // changes discard the old feed.
            if (pageIndex == 1) {
                int size = list.size();
                list.clear();
                // setNewData gives the adapter a new list of its own, so from here list and the
                // adapter's data are separate and each later page is appended to both.
                mOrderShareAdapter.setNewData(new ArrayList<>());
            }
            if (entity != null) {
                if (entity.items != null) {
                    list.addAll(entity.items);
                    mOrderShareAdapter.addData(entity.items);
                }
                // Load-more stays on only while fewer items are held than the server total; e.g.
                // 20 held of totalItems 25 keeps it on, and 25 of 25 turns it off.
                refresh.setEnableLoadMore(list.size() < entity.totalItems);
            }
            // Skipped when entity is null, such as a cache miss from the error path.
            pageIndex++;
        }
        // The empty view follows the list, so a null page after earlier data still leaves the held
        // items shown.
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

    /**
     * Only stops the spinners; pageIndex is not advanced, so the next load-more asks for the same
     * page again.
     */
    @Override
    public void getCommunitysFailed() {
        refresh.finishRefresh();
        refresh.finishLoadMore();
    }

    /**
     * 点赞
     */
    private void toLike(int pos) {
        // Parked under the tapped position before the request so userOperationSuccess can match
        // the result to this entity.
        likePending.put(pos, list.get(pos));
        getPresenter().userOperation("" + MyApplication.getUserInfoEntity().id,
            "News", list.get(pos).id, "Appreciate", true, pos);
    }

    /**
     * Finds where the entity parked for pos now sits in list, by reference or equal id, so a
     * refresh that moved it still hits the right row; returns -1 if nothing was parked or the
     * entity is gone.
     */
    private int findLikedPosition(int pos) {
        HomeStrategyEntity liked = likePending.get(pos);
        if (liked == null) {
            return -1;
        }
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i) == liked || list.get(i).id.equals(liked.id)) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public void userOperationSuccess(LikeCollectEntity likeCollectEntity) {
        if (likeCollectEntity == null) {
            return;
        }
        int pos = findLikedPosition(likeCollectEntity.position);
        if (pos < 0) {
            return;
        }
        // Only the Appreciate result is handled; the trimmed operation type selects the branch,
        // and other types are ignored.
        switch (likeCollectEntity.operationType.trim()) {
            case "Appreciate":
                // The flag is flipped and the count moved to match; e.g. isGive false with giveNum
                // 4 becomes true with 5, and a CancelLikeEvent carrying the id and true is posted.
                list.get(pos).isGive = !list.get(pos).isGive;
                if (list.get(pos).isGive) {
                    list.get(pos).giveNum = list.get(pos).giveNum + 1;
                    EventBus.getDefault().post(new CancelLikeEvent(list.get(pos).id, true));
                } else {
                    list.get(pos).giveNum = list.get(pos).giveNum - 1;
                    EventBus.getDefault().post(new CancelLikeEvent(list.get(pos).id, false));
                }
                mOrderShareAdapter.notifyItemChanged(pos);
                break;
            default:
                break;
        }
    }

    /**
     * Shows the empty view even if items are already held, and stops both spinners.
     */
    @Override
    public void getNotesError() {
        llEmpty.setVisibility(View.VISIBLE);
        refresh.setVisibility(View.GONE);
        refresh.finishRefresh();
        refresh.finishLoadMore();
    }

    @Override
    public void getNotesSuccess(PageData<NoteEntity> noteEntityPageData) {
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        getData();
    }

    private void getData() {
        getPresenter().getCommunitys("", "3", keyWord, "" + pageIndex);
    }
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        pageIndex = 1;
        getData();

    }

    //定位成功
    public void onEventMainThread(LocationSuccessEvent event) {
        // Reloads from page 1 only when a non-blank city code differs from the previous one, so
        // repeated fixes in the same city do not refetch.
        if (StringUtils.isNotBlank(event.cityCode) && !event.cityCode.equals(event.lastCityCode)) {
            pageIndex = 1;
            getData();
        }
    }

    public void onEventMainThread(ErrorResponseEvent event) {
        if (event == null) {
            return;
        }
        int response = event.requestCode;
        // On error code 11008 while page 1 is loading, a cached page is replayed through
        // getCommunitysSuccess; a cache miss passes null there, which only stops the spinners and
        // settles the empty view.
        if (response == 11008 && pageIndex == 1) {
            PageData<HomeStrategyEntity> pageData = CacheService.getPageData(response,
                new TypeToken<PageData<HomeStrategyEntity>>() {
                }.getType());
            getCommunitysSuccess(pageData);
        }
    }

    //选择城市成功
    public void onEventMainThread(ChooseCitySuccessEvent event) {
        pageIndex = 1;
        getData();
    }
    /**
     * 点赞
     * */
    public void onEventMainThread(NoteLikeEvent event) {
        // Applies a like made elsewhere to every item with the same id, since the loop does not
        // stop at the first match; each hit flips isGive, moves giveNum by one and redraws that
        // cell.
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).id.equals(event.id)){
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
