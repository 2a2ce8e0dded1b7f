/*
 * Shows a paged list of the users followed by either the signed-in user or another user whose id
 * comes as the intent's "id" extra. initData picks the mode and title, sets up load-more-only
 * paging and fetches the first page. Each success callback appends a page, advances pageIndex and
 * switches between the list and the empty view. Tapping a head opens that user's profile. Tapping
 * the follow button asks the presenter to toggle following, and the row's isFollow flips once that
 * succeeds. A WatchEvent restarts from page 1.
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
import com.telderel.artizstudio.ui.contract.tab4.Tab4_MyWatchContract;
import com.telderel.artizstudio.ui.present.tab4.Tab4_MyWatchPresent;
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

@RequiresPresenter(Tab4_MyWatchPresent.class)
public class Tab3_MyWatchActivity extends MyBaseActivity<Tab4_MyWatchPresent> implements Tab4_MyWatchContract.View, OnLoadMoreListener {

    @Nullable
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Nullable
    @Bind(R.id.ll_empty)
    LinearLayout llEmpty;
    @Nullable
    @Bind(R.id.refresh_layout)
    SmartRefreshLayout refresh;
    @Nullable
    @Bind(R.id.topBar)
    CommonTopBar topBar;


    /**
     * Rows shown in the list. Every page is added both here and to the adapter, and adapter click
     * positions index into this list.
     */
    private List<FansEntity> list = new ArrayList<>();
    /**
     * The 1-based page to request next. It rises after each success callback and goes back to 1
     * only on WatchEvent.
     */
    private int pageIndex = 1;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_my_fans;
    }

    @Override
    protected void initIntent() {
        // A missing or blank id later selects own-list mode in initData.
        id = getIntent().getStringExtra("id");
    }

    private String id;
    /**
     * The row whose follow toggle is waiting for a reply. A second tap before the reply replaces
     * it.
     */
    private int followPosition;
    private boolean isMySelf;

    @Override
    protected void initData() {
        if (StringUtils.isBlank(id)) {
            isMySelf = true;
            topBar.setTitleText("我的关注");
            // Login is required only for viewing your own list. finish plus return stops the rest
            // of the setup.
            if (!MyApplication.isLogin()) {
                LoginActivity.actionStart(this);
                finish();
                return;
            }
        } else {
            isMySelf = false;
            topBar.setTitleText("他的关注");
        }
        llEmpty.setVisibility(View.GONE);
        refresh.setOnLoadMoreListener(this);
        // Pull-to-refresh is off. Pages arrive only through load-more, which calls onLoadMore and
        // then getData.
        refresh.setEnableRefresh(false);
        refresh.setEnableLoadMore(true);
        mOrderShareAdapter = new MyFansAdapter(R.layout.item_my_fans, list);
        RecyclerviewUtils.setCustomLayoutManager(recyclerView, mOrderShareAdapter, new LinearLayoutManager(this));
        mOrderShareAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.iv_head:
                        // Adapter positions match list indexes because both receive the same items
                        // in the same order.
                        Tab2_UserInfoActivity.actionStart(Tab3_MyWatchActivity.this, list.get(position).userID);
                        break;
                    case R.id.tv_watch:
                        // A signed-out viewer is sent to login, and the row is left unchanged.
                        if (MyApplication.isLogin()) {
                            followPosition = position;
                            getPresenter().followUser(list.get(position).userID);
                        } else {
                            LoginActivity.actionStart(Tab3_MyWatchActivity.this);
                        }
                        break;
                }
            }
        });
        // The first request uses pageIndex 1.
        getData();
    }

    public static void actionStart(Context context, String id) {
        Intent intent = new Intent(context, Tab3_MyWatchActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        getData();
    }

    private void getData() {
        String userId = null;
        if (isMySelf) {
            if (MyApplication.getUserInfoEntity() != null) {
                // The numeric id becomes a String through concatenation with "".
                userId = MyApplication.getUserInfoEntity().id + "";
            } else {
                LoginActivity.actionStart(this);
            }
        } else {
            userId = id;
        }
        // Own-list mode calls getMyFans and other-user mode calls getHeFans. Each reports back
        // through its matching success or error callback, with the page number sent as text.
        if (isMySelf) {
            getPresenter().getMyFans("0", userId, pageIndex + "");
        } else {
            getPresenter().getHeFans("0", userId, pageIndex + "");
        }
    }

    private MyFansAdapter mOrderShareAdapter;

    @Override
    public void getMyFansSuccess(PageData<FansEntity> listPageData) {
        // Both spinners stop first, whatever the response contains.
        refresh.finishRefresh();
        refresh.finishLoadMore();
        if (listPageData != null) {
            // On page 1, both the list and the adapter data are reset, so reloading after a
            // WatchEvent does not duplicate rows.
            if (pageIndex == 1) {
                list.clear();
                mOrderShareAdapter.setNewData(new ArrayList<FansEntity>());
            }
            if (listPageData != null) {
                if (listPageData.items != null) {
                    list.addAll(listPageData.items);
                    mOrderShareAdapter.addData(listPageData.items);
                }
                // Load-more stays on while fewer rows are held than totalItems. With totalItems 25
                // and pages of 10, 10 and 5, it turns off after the third page.
                refresh.setEnableLoadMore(list.size() < listPageData.totalItems);
            }
        }
        // Advancing here makes the next onLoadMore ask for the following page.
        pageIndex++;
        // An empty result swaps the refresh layout for the empty view, and any rows bring the list
        // back.
        if (list.size() > 0) {
            llEmpty.setVisibility(View.GONE);
            refresh.setVisibility(View.VISIBLE);
        } else {
            llEmpty.setVisibility(View.VISIBLE);
            refresh.setVisibility(View.GONE);
        }
    }

    @Override
    public void getMyFansErr() {
        // An error only stops the spinners. pageIndex is not advanced, so the next load-more asks
        // for the same page again.
        refresh.finishRefresh();
        refresh.finishLoadMore();
    }

    /**
     * Does the same as getMyFansSuccess, for another user's list.
     */
    @Override
    public void getHeFansSuccess(PageData<FansEntity> listPageData) {
        refresh.finishRefresh();
        refresh.finishLoadMore();
        if (listPageData != null) {
            if (pageIndex == 1) {
                list.clear();
                mOrderShareAdapter.setNewData(new ArrayList<FansEntity>());
            }
            if (listPageData != null) {
                if (listPageData.items != null) {
                    list.addAll(listPageData.items);
                    mOrderShareAdapter.addData(listPageData.items);
                }
                refresh.setEnableLoadMore(list.size() < listPageData.totalItems);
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
        // The flag is flipped locally instead of being refetched, and only that row is redrawn.
        list.get(followPosition).isFollow = !list.get(followPosition).isFollow;
        mOrderShareAdapter.notifyItemChanged(followPosition);
    }

    /**
     * Resetting to page 1 makes the next success callback replace the rows instead of appending to
     * them.
     */
    public void onEventMainThread(WatchEvent event) {
        pageIndex = 1;
        getData();
    }

}
