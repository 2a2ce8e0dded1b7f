/*
 * Full-screen vertical video feed that pages one item at a time. initData sets up an immersive
 * status bar, a refresh layout with only load-more enabled, the back button and a
 * ViewPagerLayoutManager, then asks the presenter for the first page. getVideosSuccess fills
 * dataList, which the adapter shares, and advances pageIndex. Page-change callbacks start the
 * VideoView of the first attached child and stop the outgoing one. Likes go through the presenter.
 * userOperationSuccess then toggles the local like state, updates the visible row and posts a
 * LikeEvent. Item actions require a logged-in user.
 */
package com.telderel.artizstudio.ui.view.activity.tab0;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.telderel.artizstudio.MyApplication;
import com.telderel.artizstudio.R;
import com.telderel.artizstudio.common.utils.ActivityUtils;
import com.telderel.artizstudio.common.utils.DeviceUtil;
import com.telderel.artizstudio.common.utils.NumberUtils;
import com.telderel.artizstudio.common.utils.RecyclerviewUtils;
import com.telderel.artizstudio.common.utils.SystemUtil;
import com.telderel.artizstudio.model.PageData;
import com.telderel.artizstudio.model.entity.AliVideoEntity;
import com.telderel.artizstudio.model.entity.LikeCollectEntity;
import com.telderel.artizstudio.model.event.LikeEvent;
import com.telderel.artizstudio.ui.adapter.VideoAdapter;
import com.telderel.artizstudio.ui.contract.tab0.Tab0_VideoListContract;
import com.telderel.artizstudio.ui.present.tab0.Tab0_VideoListPresent;
import com.telderel.artizstudio.ui.view.activity.MyBaseActivity;
import com.telderel.artizstudio.ui.view.activity.common.LoginActivity;
import com.telderel.artizstudio.ui.widget.ViewPagerLayoutManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import nucleus.factory.RequiresPresenter;

@RequiresPresenter(Tab0_VideoListPresent.class)
public class Tab0_VideoListActivity extends MyBaseActivity<Tab0_VideoListPresent> implements Tab0_VideoListContract.View,
        OnRefreshListener, OnLoadMoreListener {


    @Nullable
    @Bind(R.id.rv)
    RecyclerView rv;
    @Nullable
    @Bind(R.id.rl_back)
    RelativeLayout rlBack;
    @Nullable
    @Bind(R.id.refresh_layout)
    SmartRefreshLayout refresh;

    public static void actionStart(Context context, String typeId, String newsId) {
        Intent intent = new Intent(context, Tab0_VideoListActivity.class);
        intent.putExtra("typeId", typeId);
        intent.putExtra("newsId", newsId);
        // FLAG_ACTIVITY_NEW_TASK lets callers start this screen from a context that is not an
        // activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private ViewPagerLayoutManager mViewPagerLayoutManager;
    private VideoAdapter mVideoAdapter;
    private String typeId;
    private String newsId;
    /**
     * Next page to request. It starts at 1, is reset to 1 on refresh and goes up after each
     * response.
     */
    private int pageIndex = 1;
    /**
     * The adapter renders this same list instance, which is changed in place and never replaced,
     * so notify calls are enough to show changes.
     */
    private List<AliVideoEntity> dataList = new ArrayList<>();
    /**
     * Stays false until the first onResume has run, so onResume restarts playback only when the
     * user returns to the screen.
     */
    private boolean isPrepared;

    @Override
    protected void initIntent() {
        typeId = getIntent().getStringExtra("typeId");
        newsId = getIntent().getStringExtra("newsId");
    }

    @Override
    protected void initData() {
        hideStatus();
        SystemUtil.setImmersiveStatusBar(this, true,
                getResources().getColor(R.color.black), mViewStatusBarPlace);
        refresh.setOnRefreshListener(this);
        refresh.setOnLoadMoreListener(this);
        refresh.setEnableLoadMore(true);
        // Pull-to-refresh starts disabled; only load-more is active at first.
        refresh.setEnableRefresh(false);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rlBack.getLayoutParams();
        boolean hasNotchScreen = DeviceUtil.hasNotchScreen(this);
        // On notched screens the back button is moved down 30dp; otherwise it keeps its layout
        // margin.
        if (hasNotchScreen) {
            layoutParams.topMargin = ActivityUtils.dip2px(this, 30);
            rlBack.setLayoutParams(layoutParams);
        }
        rlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        initLayoutManager();
        mVideoAdapter = new VideoAdapter(R.layout.item_video, dataList, this);
        RecyclerviewUtils.setCustomLayoutManager(rv, mVideoAdapter, mViewPagerLayoutManager);
        mVideoAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // When no user is logged in, any child tap opens the login screen instead.
                if (MyApplication.isLogin()) {
                    switch (view.getId()) {
                        case R.id.ll_like:
                            toLike(position);
                            break;
                        case R.id.tv_into_store:
                            // The shop id and style are stored as strings on the entity and parsed
                            // to integers here.
                            Tab0_StoreDetailActivity.actionStart(Tab0_VideoListActivity.this,
                                    NumberUtils.parseInteger(dataList.get(position).merchantShopID),
                                    NumberUtils.parseInteger(dataList.get(position).storeStyle));
                            break;
                    }
                } else {
                    LoginActivity.actionStart(Tab0_VideoListActivity.this);
                }
            }
        });
        // The first load runs after the adapter is attached, so the response notifies a bound
        // adapter.
        getData();
    }

    private void toLike(final int position) {
        // The position goes through the presenter and comes back in LikeCollectEntity, so the
        // response can be matched to its row. The "Appreciate" type must match the check in
        // userOperationSuccess.
        getPresenter().userOperation("" + MyApplication.getUserInfoEntity().id,
                "News", dataList.get(position).id, "Appreciate", true, position);
    }

    private void initLayoutManager() {
        mViewPagerLayoutManager = new ViewPagerLayoutManager(this,
                OrientationHelper.VERTICAL);
        mViewPagerLayoutManager.setOnViewPagerListener(new ViewPagerLayoutManager.OnViewPagerListener() {
            @Override
            public void onInitComplete() {

            }

            @Override
            public void onPageRelease(boolean isNext, int position) {
                // Releases attached child 0 on a forward move and child 1 otherwise.
                int index = 0;
                if (isNext) {
                    index = 0;
                } else {
                    index = 1;
                }
                releaseVideo(index);
            }

            @Override
            public void onPageSelected(int position, boolean isBottom) {
                // Ignores position and always plays the first attached child.
                playVideo(0);
            }
        });
    }

    private void releaseVideo(int index) {
        // getChildAt uses the index among attached child views, not the adapter position.
        View itemView = rv.getChildAt(index);
        VideoView videoView = itemView.findViewById(R.id.video_view);
        videoView.stopPlayback();
    }

    private void playVideo(int position) {
        View itemView = rv.getChildAt(position);
        final VideoView videoView = itemView.findViewById(R.id.video_view);
        final ImageView ivCover = itemView.findViewById(R.id.iv_cover);
        // A one-element array lets the anonymous listener store the player, because a captured
        // local must be effectively final.
        final MediaPlayer[] mediaPlayer = new MediaPlayer[1];
        videoView.start();
        videoView.setOnInfoListener(new MediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(MediaPlayer mp, int what, int extra) {
                mediaPlayer[0] = mp;
                // Looping is set again on each info callback so the clip keeps repeating.
                mp.setLooping(true);
                // show the cover while buffering
                if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
                    ivCover.setVisibility(View.VISIBLE);
                } else {
                    ivCover.setVisibility(View.INVISIBLE);
                }
                // Returning false reports the info as not handled.
                return false;
            }
        });
    }

    private void getData() {
        getPresenter().getVideos(typeId, newsId, pageIndex + "");
    }

    @Override
    public void getVideosSuccess(PageData<AliVideoEntity> data) {
        // Both finish calls are made whichever gesture started the load.
        refresh.finishRefresh();
        refresh.finishLoadMore();
        if (data != null) {
            // Page 1 replaces the list and later pages append to it.
            if (pageIndex == 1) {
                dataList.clear();
            }
            List<AliVideoEntity> items = data.items;
            if (items != null) {
                dataList.addAll(items);
                // Page 1 triggers a full refresh. Later pages notify only the appended range: with
                // 10 items already shown and 5 new, the notify starts at index 10 for 5 items.
                if (pageIndex <= 1) {
                    if (mVideoAdapter != null) {
                        mVideoAdapter.notifyDataSetChanged();
                    }
                } else {
                    mVideoAdapter.notifyItemRangeInserted(dataList.size() - items.size(), items.size());
                }
            }
            // Load-more stays enabled only while the response reports more pages; an empty list
            // turns off both gestures.
            refresh.setEnableLoadMore(data != null && data.hasMore());
            if (dataList.isEmpty()) {
                refresh.setEnableRefresh(false);
                refresh.setEnableLoadMore(false);
            }
        }
        // Incremented on every callback, including when data is null.
        pageIndex++;
    }

    @Override
    public void userOperationSuccess(LikeCollectEntity data) {
        if (data == null) return;
        int position = data.position;
        String type = data.operationType;
        // The flag is toggled locally, not read from the response: a row that is not liked and has
        // 3 likes becomes liked with 4.
        if (type.trim().equals("Appreciate")) {
            dataList.get(position).isGive = !dataList.get(position).isGive;
            if (dataList.get(position).isGive) {
                dataList.get(position).giveNum += 1;
            } else {
                dataList.get(position).giveNum -= 1;
            }
            // The count and icon are patched on the view bound to this position, if it is attached,
            // instead of rebinding the item.
            RecyclerView.ViewHolder holder = rv.findViewHolderForAdapterPosition(position);
            if (holder != null) {
                View itemView = holder.itemView;
                TextView tvLikeNum = itemView.findViewById(R.id.tv_like_num);
                tvLikeNum.setText(dataList.get(position).giveNum + "");
                ImageView ivLike = itemView.findViewById(R.id.iv_like);
                if (dataList.get(position).isGive)
                    ivLike.setImageResource(R.drawable.icon_giv_on);
                else ivLike.setImageResource(R.drawable.support_normal);
            }
            // Posts the id, new like flag and count as a string so other subscribers can sync
            // their copies.
            EventBus.getDefault().post(new LikeEvent(dataList.get(position).id,
                    dataList.get(position).isGive, dataList.get(position).giveNum + ""));
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_video_list;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Playback restarts only after the first resume, and only when at least one child is
        // attached.
        if (isPrepared && rv.getChildCount() > 0) playVideo(0);
        isPrepared = true;
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        getData();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Turns load-more back on after an earlier last or empty page turned it off. Paging
        // restarts at 1, so the next response clears the list.
        refresh.setEnableLoadMore(true);
        pageIndex = 1;
        getData();
    }
}
