/*
 * Shows a paged fans list, either for the logged-in user or for another user whose id arrives as
 * the "id" extra. `initIntent` reads the id; `initData` picks the mode and title, sets up
 * load-more-only paging and the adapter, and requests the first page. `getData` asks the presenter
 * for page `pageIndex`, and each success callback appends that page, advances `pageIndex` and
 * toggles between the list and the empty view. Follow taps remember `followPosition` so
 * `followUserSuccess` can flip that row, and a `WatchEvent` resets paging to page one and reloads.
 */
package com.telderel.artizstudio.ui.view.activity.tab3;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.telderel.artizstudio.MyApplication;
import com.telderel.artizstudio.R;
import com.telderel.artizstudio.common.utils.RecyclerviewUtils;
import com.telderel.artizstudio.model.PageData;
import com.telderel.artizstudio.model.entity.FansEntity;
import com.telderel.artizstudio.model.event.WatchEvent;
import com.telderel.artizstudio.ui.adapter.MyFansAdapter;
import com.telderel.artizstudio.ui.contract.tab4.Tab4_MyFansContract;
import com.telderel.artizstudio.ui.present.tab4.Tab4_MyFansPresent;
import com.telderel.artizstudio.ui.view.activity.MyBaseActivity;
import com.telderel.artizstudio.ui.view.activity.common.LoginActivity;
import com.telderel.artizstudio.ui.view.activity.tab2.Tab2_UserInfoActivity;
import com.telderel.artizstudio.ui.widget.CommonTopBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import nucleus.factory.RequiresPresenter;

import org.apache.commons.lang3.StringUtils;

@RequiresPresenter(Tab4_MyFansPresent.class)
public class Tab3_MyFansActivity extends MyBaseActivity<Tab4_MyFansPresent> implements Tab4_MyFansContract.View, OnLoadMoreListener {

    @Nullable
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Nullable
    @Bind(R.id.refresh_layout)
    SmartRefreshLayout refresh;
    /**
     * Row data kept in step with the adapter; tap positions index into it.
     */
    private List<FansEntity> list = new ArrayList<>();
    //当前页码，默认第一页
    private int pageIndex = 1;
    private boolean isMySelf;
    private String id;
    @Nullable
    @Bind(R.id.ll_empty)
    LinearLayout llEmpty;
    private MyFansAdapter mOrderShareAdapter;
    /**
     * Only the latest tap is remembered, so with two follow requests in flight, both successes
     * flip the second row.
     */
    private int followPosition;
    @Nullable
    @Bind(R.id.topBar)
    CommonTopBar topBar;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_my_fans;
    }

    @Override
    protected void initIntent() {
        // Null when the activity is started without the extra.
        id = getIntent().getStringExtra("id");
    }

    @Override
    protected void initData() {
        // A blank id means the user's own fans, which needs a login; without one, the login screen
        // opens and setup stops before the adapter exists.
        if (StringUtils.isBlank(id)) {
            isMySelf = true;
            topBar.setTitleText("我的粉丝");
            if (!MyApplication.isLogin()) {
                LoginActivity.actionStart(this);
                finish();
                return;
            }
        } else {
            isMySelf = false;
            topBar.setTitleText("他的粉丝");
        }
        llEmpty.setVisibility(View.GONE);
        refresh.setOnLoadMoreListener(this);
        // Pull-to-refresh is off, so apart from the first request only load-more and `WatchEvent`
        // call `getData`.
        refresh.setEnableRefresh(false);
        refresh.setEnableLoadMore(true);
        mOrderShareAdapter = new MyFansAdapter(R.layout.item_my_fans, list);
        RecyclerviewUtils.setCustomLayoutManager(recyclerView, mOrderShareAdapter, new LinearLayoutManager(this));
        mOrderShareAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.tv_watch:
                        if (MyApplication.isLogin()) {
                            followPosition = position;
                            // The follow request carries the tapped row's `userID`; its success is
                            // applied in `followUserSuccess`.
                            getPresenter().followUser(list.get(position).userID);
                        } else {
                            LoginActivity.actionStart(Tab3_MyFansActivity.this);
                        }
                        break;
                    case R.id.iv_head:
                        Tab2_UserInfoActivity.actionStart(Tab3_MyFansActivity.this, list.get(position).userID);
                        break;
                }
            }
        });
        getData();

    }

    /**
     * A null or blank `userID` makes the screen show the user's own fans.
     */
    public static void actionStart(Context mContext, String userID) {
        Intent intent = new Intent(mContext, Tab3_MyFansActivity.class);
        intent.putExtra("id", userID);
        mContext.startActivity(intent);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
        // Requests the `pageIndex` value already advanced by the previous success callback.
        getData();
    }

    private void getData() {
        // In own mode without user info, the login screen opens but `uId` stays null and the
        // request below is still sent.
        String uId = null;
        if (isMySelf) {
            if (MyApplication.getUserInfoEntity() != null) {
                uId = MyApplication.getUserInfoEntity().id + "";
            } else {
                LoginActivity.actionStart(this);
            }
        } else {
            uId = id;
        }

        if (isMySelf) {
            getPresenter().getMyFans("1", uId, pageIndex + "");
        } else {
            getPresenter().getHeFans("1", uId, pageIndex + "");
        }
    }

    @Override
    public void getMyFansSuccess(PageData<FansEntity> mFansEntityPageData) {
        // Both indicators are stopped whichever gesture started the load.
        refresh.finishRefresh();
        refresh.finishLoadMore();
        if (mFansEntityPageData != null) {
            // Page one clears the old rows so that a `WatchEvent` reload replaces the list instead
            // of appending to it.
            if (pageIndex == 1) {
                list.clear();
                mOrderShareAdapter.setNewData(new ArrayList<FansEntity>());
            }
            if (mFansEntityPageData != null) {
                if (mFansEntityPageData.items != null) {
                    list.addAll(mFansEntityPageData.items);
                    mOrderShareAdapter.addData(mFansEntityPageData.items);
                }
                // Load-more stays on while fewer than `totalItems` rows are held: with 10 per page
                // and a total of 25, the third page brings the list to 25 and turns it off.
                refresh.setEnableLoadMore(list.size() < mFansEntityPageData.totalItems);
            }
        }
        // The page counter advances even for a null response, so the next load asks for the
        // following page.
        pageIndex++;
        if (list.size() > 0) {
            llEmpty.setVisibility(View.GONE);
            refresh.setVisibility(View.VISIBLE);
        } else {
            // With no rows, the whole refresh layout is hidden behind the empty placeholder.
            llEmpty.setVisibility(View.VISIBLE);
            refresh.setVisibility(View.GONE);
        }
    }

    @Override
    public void getMyFansErr() {
        refresh.finishRefresh();
        refresh.finishLoadMore();
    }

    @Override
    public void getHeFansSuccess(PageData<FansEntity> mFansEntityPageData) {
        refresh.finishRefresh();
        refresh.finishLoadMore();
        if (mFansEntityPageData != null) {
            if (pageIndex == 1) {
                list.clear();
                mOrderShareAdapter.setNewData(new ArrayList<FansEntity>());
            }
            if (mFansEntityPageData != null) {
                if (mFansEntityPageData.items != null) {
                    list.addAll(mFansEntityPageData.items);
                    mOrderShareAdapter.addData(mFansEntityPageData.items);
                }
                refresh.setEnableLoadMore(list.size() < mFansEntityPageData.totalItems);
            }
        }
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
    public void getHeFansErr() {
        refresh.finishRefresh();
        refresh.finishLoadMore();
    }

    @Override
    public void followUserSuccess() {
        // The local follow flag is toggled and only that row is redrawn, without reloading the
        // page.
        list.get(followPosition).isFollow = !list.get(followPosition).isFollow;
        mOrderShareAdapter.notifyItemChanged(followPosition);
    }

    public void onEventMainThread(WatchEvent watchEvent) {
        // Resetting to page one makes the next success callback clear the list before adding rows.
        pageIndex = 1;
        getData();
    }
}
