/*
 * Shows another user's profile page. `initIntent` reads the user id, `initData` wires a horizontal
 * photo strip and a two-column staggered notes feed, then asks the presenter for the page.
 * Presenter callbacks fill the header, photos and notes. Follow and like actions go through the
 * presenter, and their success callbacks flip local state (`isFollow`, an item's
 * `isGive`/`giveNum`) instead of reloading. `photos` and `list` are the adapters' backing lists,
 * so changing them and notifying the adapter updates the screen.
 */
package com.telderel.artizstudio.ui.view.activity.tab2;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.telderel.artizstudio.MyApplication;
import com.telderel.artizstudio.R;
import com.telderel.artizstudio.common.utils.ActivityUtils;
import com.telderel.artizstudio.common.utils.GlideUtils;
import com.telderel.artizstudio.common.utils.ItemDecoration;
import com.telderel.artizstudio.common.utils.NumberUtils;
import com.telderel.artizstudio.common.utils.RecyclerviewUtils;
import com.telderel.artizstudio.common.utils.SwitchUtils;
import com.telderel.artizstudio.model.HomeStrategyEntity;
import com.telderel.artizstudio.model.entity.LikeCollectEntity;
import com.telderel.artizstudio.model.entity.SheetPhotosEntity;
import com.telderel.artizstudio.model.entity.UserSheetEntity;
import com.telderel.artizstudio.model.event.WatchEvent;
import com.telderel.artizstudio.ui.adapter.UserSheetPhotoAdapter;
import com.telderel.artizstudio.ui.adapter.WallerfallAdapter;
import com.telderel.artizstudio.ui.contract.tab2.Tab2_UserInfoContract;
import com.telderel.artizstudio.ui.present.tab2.Tab2_UserInfoPresent;
import com.telderel.artizstudio.ui.view.activity.MyBaseActivity;
import com.telderel.artizstudio.ui.view.activity.common.LoginActivity;
import com.telderel.artizstudio.ui.view.activity.tab3.Tab3_MyFansActivity;
import com.telderel.artizstudio.ui.view.activity.tab3.Tab3_MyWatchActivity;
import com.telderel.artizstudio.ui.widget.CommonTopBar;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import nucleus.factory.RequiresPresenter;

import org.apache.commons.lang3.StringUtils;

/**
 * job:用户的个人主页
 */
@RequiresPresenter(Tab2_UserInfoPresent.class)
public class Tab2_UserInfoActivity extends MyBaseActivity<Tab2_UserInfoPresent> implements Tab2_UserInfoContract.View {
    @Nullable
    @Bind(R.id.topBar)
    CommonTopBar topBar;
    @Nullable
    @Bind(R.id.iv_head)
    ImageView ivHead;
    @Nullable
    @Bind(R.id.tv_watch_num)
    TextView tvWatchNum;
    @Nullable
    @Bind(R.id.tv_fans_num)
    TextView tvFansNum;
    @Nullable
    @Bind(R.id.tv_like_num)
    TextView tvLikeNum;
    @Nullable
    @Bind(R.id.tv_watch)
    TextView tvWatch;
    @Nullable
    @Bind(R.id.rv)
    RecyclerView rv;
    @Nullable
    @Bind(R.id.tv_remark)
    TextView tvRemark;
    @Nullable
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Nullable
    @Bind(R.id.ll_empty)
    LinearLayout llEmpty;
    /**
     * Read from the `userId` extra; used for the page request, following, the fans/watch lists and
     * the check that hides the follow button on one's own page.
     */
    private String userId;
    /**
     * Backing list of `mUserSheetPhotoAdapter`; after loading it is padded with empty placeholder
     * entries to at least five items.
     */
    private List<SheetPhotosEntity> photos = new ArrayList<>();
    private UserSheetPhotoAdapter mUserSheetPhotoAdapter;
    /**
     * Backing list of `mOrderShareAdapter`; positions from the adapter's click callbacks and from
     * like results index directly into it.
     */
    private List<HomeStrategyEntity> list = new ArrayList<>();
    private WallerfallAdapter mOrderShareAdapter;
    /**
     * Local follow state, seeded from the page data and flipped on each follow success.
     */
    private boolean isFollow;


    /**
     * `FLAG_ACTIVITY_NEW_TASK` lets callers start this screen from a context that is not an
     * activity.
     */
    public static void actionStart(Context context, String userId) {
        Intent intent = new Intent(context, Tab2_UserInfoActivity.class);
        intent.putExtra("userId", userId);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }


    @Override
    protected void initIntent() {
        userId = getIntent().getStringExtra("userId");
    }


    @Override
    protected void initData() {
        // Hidden until the page data arrives; `getCommunityPageSuccess` then chooses between the
        // empty view and the feed.
        llEmpty.setVisibility(View.GONE);

        //WallerfallAdapter配置
        mOrderShareAdapter = new WallerfallAdapter(R.layout.item_wallerfall, list);
        mOrderShareAdapter.setHasStableIds(true);
        StaggeredGridLayoutManager mStaggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        // Adds 5dp spacing around the two-column feed items.
        recyclerView.addItemDecoration(new ItemDecoration(ActivityUtils.dip2px(this, 5)));
        RecyclerviewUtils.setCustomLayoutManager(recyclerView, mOrderShareAdapter, mStaggeredGridLayoutManager);
        //点击事件
        mOrderShareAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                toDetails(position);
            }
        });
        //点赞子项点击
        mOrderShareAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Liking needs a logged-in user, because `toLike` reads the current user's id;
                // otherwise the login screen opens and no request is sent.
                if (MyApplication.isLogin()){
                    toLike(position);
                }else {
                    LoginActivity.actionStart(Tab2_UserInfoActivity.this);
                }
            }
        });




        //图片Adapter的配置
        mUserSheetPhotoAdapter = new UserSheetPhotoAdapter(R.layout.item_user_sheet_photo, photos);
        // Adds 3dp spacing between the photos in the horizontal strip.
        rv.addItemDecoration(new ItemDecoration(ActivityUtils.dip2px(MyApplication.getContext(), 3)));
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        RecyclerviewUtils.setCustomLayoutManager(rv, mUserSheetPhotoAdapter, layoutManager);
        mUserSheetPhotoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Placeholder entries have a blank id, and ids that parse to 0 are skipped too, so
                // only real photos open the viewer. The whole list, placeholders included, is
                // passed on; the viewer filters out blank ids itself.
                if (StringUtils.isNotBlank(photos.get(position).id) && NumberUtils.parseInteger(photos.get(position).id)!=0) {
                    Tab2_UserSheetVpActivity.actionStart(Tab2_UserInfoActivity.this, photos, photos.get(position).id);
                }

            }
        });


        // The result arrives asynchronously in `getCommunityPageSuccess`.
        getPresenter().getCommunityPage(userId);
    }

    //关注用户成功
    @Override
    public void followUserSuccess() {
        // Posts a `WatchEvent` on the default bus. The callback carries no new state, so the
        // button is restyled by flipping `isFollow`: one success turns "关注" into "已关注" and the
        // next turns it back.
        EventBus.getDefault().post(new WatchEvent());
        isFollow = !isFollow;
        if (isFollow) {
            tvWatch.setText("已关注");
            tvWatch.setBackgroundDrawable(MyApplication.getContext().getResources().getDrawable(R.drawable.shape_stroke_gray_corner_5));
            tvWatch.setTextColor(MyApplication.getContext().getResources().getColor(R.color.gray_1));
        } else {
            tvWatch.setText("关注");
            tvWatch.setBackgroundDrawable(MyApplication.getContext().getResources().getDrawable(R.drawable.shape_stroke_orange_corner_5));
            tvWatch.setTextColor(MyApplication.getContext().getResources().getColor(R.color.orange_3));
        }
    }


    //获取主页数据成功
    @Override
    public void getCommunityPageSuccess(UserSheetEntity value) {
        // Seeds `isFollow` so later `followUserSuccess` calls toggle from the server's value.
        isFollow = value.isFollow;

        //标题和头像
        topBar.setTitleText(value.nikeName);
        GlideUtils.loadRoundImg(value.avatar, ivHead, 50, 5);

        //关注数和粉丝数
        if (value.attentNum < 10000) {
            tvWatchNum.setText(value.attentNum + "");
        } else {
            tvWatchNum.setText(String.format("%.1f", (double) value.attentNum / 10000) + "万");
        }

        if (value.fansNum < 10000) {
            tvFansNum.setText(value.fansNum + "");
        } else {
            tvFansNum.setText(String.format("%.1f", (double) value.fansNum / 10000) + "万");
        }

        //点赞数
        if (value.fabulousNum < 10000) {
            tvLikeNum.setText(value.fabulousNum + "");
        } else {
            tvLikeNum.setText(String.format("%.1f", (double) value.fabulousNum / 10000) + "万");
        }

        //是否关注，已登录的前提下，不能关注自己
        if (value.isFollow) {
            tvWatch.setText("已关注");
            tvWatch.setBackgroundDrawable(MyApplication.getContext().getResources().getDrawable(R.drawable.shape_stroke_gray_corner_5));
            tvWatch.setTextColor(MyApplication.getContext().getResources().getColor(R.color.gray_1));
        } else {
            tvWatch.setText("关注");
            tvWatch.setBackgroundDrawable(MyApplication.getContext().getResources().getDrawable(R.drawable.shape_stroke_orange_corner_5));
            tvWatch.setTextColor(MyApplication.getContext().getResources().getColor(R.color.orange_3));
        }
        // Hides the follow button when the viewed id equals the logged-in user's id, compared as
        // strings. `INVISIBLE` keeps its layout space. With no logged-in user, visibility is left
        // unchanged.
        if (null != MyApplication.getUserInfoEntity()) {
            if ((MyApplication.getUserInfoEntity().id + "").equals(userId)) {
                tvWatch.setVisibility(View.INVISIBLE);
            } else {
                tvWatch.setVisibility(View.VISIBLE);
            }
        }

        //签名
        if (StringUtils.isNotBlank(value.remarks)) {
            tvRemark.setText("个性签名:" + value.remarks);
        } else {
            tvRemark.setText("个性签名:这家伙很懒，什么都没有留下");
        }


        //图片
        if (value.photos != null) {
            photos.addAll(value.photos);
        }
        // Pads to five entries; e.g. 2 real photos get 3 empty `SheetPhotosEntity` placeholders,
        // whose blank ids make their clicks do nothing.
        while (photos.size() < 5) {
            photos.add(new SheetPhotosEntity());
        }
        mUserSheetPhotoAdapter.notifyDataSetChanged();




        //列表
        if (value.notes != null && value.notes != null && value.notes.items != null) {
            mOrderShareAdapter.addData(value.notes.items);
        }
        // An empty feed shows `ll_empty` and hides the `RecyclerView`; otherwise the reverse.
        if (list.size() > 0) {
            llEmpty.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        } else {
            llEmpty.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }


    }



    //跳转到详情
    private void toDetails(int position) {
        // `position` comes from the adapter and indexes `list` directly; all routing fields of the
        // entry are handed to `SwitchUtils`.
        HomeStrategyEntity entity = list.get(position);
        SwitchUtils.wallSwitch(this, entity.jumpType, entity.jumpTypeID, entity.url, entity.storeStyle, entity.id, entity.newsTypeID + "",
                true, entity.title, entity.shareCover, entity.shareUrl);
    }

    //点赞
    private void toLike(int position) {
        // Sends the current user's id, target type "News", the item id, operation "Appreciate" and
        // the position. The position is echoed back in `LikeCollectEntity` so the result can find
        // its item.
        getPresenter().userOperation(MyApplication.getUserInfoEntity().id + "", "News", list.get(position).id,
                "Appreciate", true, position);
    }

    //点赞，收藏，操作成功
    @Override
    public void userOperationSuccess(LikeCollectEntity value) {
        // A null result is ignored.
        if (null == value) {
            return;
        }
        // The item to update is found by the echoed position; `operationType` is trimmed before it
        // is compared.
        int position = value.position;
        String action = value.operationType.trim();
        //点赞成功操作
        if (action.equals("Appreciate")) {
            // Toggles the like and adjusts the count; e.g. `isGive` false with `giveNum` 7 becomes
            // true with 8. `notifyItemChanged` redraws only that item.
            list.get(position).isGive = !list.get(position).isGive;
            if (list.get(position).isGive) {
                list.get(position).giveNum = list.get(position).giveNum + 1;
            } else {
                list.get(position).giveNum = list.get(position).giveNum - 1;
            }
            mOrderShareAdapter.notifyItemChanged(position);
        } else if (action.equals("Collection")) {
            //收藏成功
        }
    }




    @Nullable
    @OnClick({R.id.ll_fans, R.id.ll_watch, R.id.tv_watch})
    public void onViewClicked(View view) {
        // One handler for the three views wired by the binder; it dispatches on the clicked view's
        // id.
        switch (view.getId()) {
            case R.id.ll_fans:
                // The fans and watch lists are opened for the viewed user, not the logged-in one.
                Tab3_MyFansActivity.actionStart(Tab2_UserInfoActivity.this,userId);
                break;
            case R.id.ll_watch:
                Tab3_MyWatchActivity.actionStart(Tab2_UserInfoActivity.this,userId);
                break;
            case R.id.tv_watch:
                // Following needs login; otherwise the login screen opens and no request is sent.
                if (MyApplication.isLogin()){
                    getPresenter().followUser(userId);
                }else {
                    LoginActivity.actionStart(this);
                }
                break;
        }
    }


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_user_info;
    }
}
