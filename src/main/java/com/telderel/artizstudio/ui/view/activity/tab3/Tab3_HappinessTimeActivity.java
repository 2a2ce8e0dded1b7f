/*
 * Lists the user's saved templates in a two-column grid with pull-to-refresh, paging, an edit mode
 * for deletion and an empty-state panel. initData wires the refresh listeners and the grid. Each
 * onResume, refresh, successful delete and MakeHappinessSuccess event resets pageIndex to 1 and
 * reloads, while load-more requests the current pageIndex. The presenter reports back through
 * getUserTemplatesSuccess, getUserTemplatesErr and deleteUserTemplateSuccess. dataList backs the
 * adapter and is changed in place. The adapter's isEdit flag decides both the top bar label and
 * whether child clicks delete.
 */
package com.telderel.artizstudio.ui.view.activity.tab3;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.telderel.artizstudio.R;
import com.telderel.artizstudio.common.utils.ActivityUtils;
import com.telderel.artizstudio.common.utils.ItemDecoration;
import com.telderel.artizstudio.common.utils.RecyclerviewUtils;
import com.telderel.artizstudio.common.utils.ToastHelper;
import com.telderel.artizstudio.common.utils.WebViewUtils;
import com.telderel.artizstudio.model.PageData;
import com.telderel.artizstudio.model.entity.HappinessTimeEntity;
import com.telderel.artizstudio.model.event.MakeHappinessSuccess;
import com.telderel.artizstudio.ui.adapter.HappinessTimeAdapter;
import com.telderel.artizstudio.ui.contract.tab3.Tab3_HappinessTimeContract;
import com.telderel.artizstudio.ui.present.tab3.Tab3_HappinessTimePresent;
import com.telderel.artizstudio.ui.view.activity.MyBaseActivity;
import com.telderel.artizstudio.ui.view.activity.common.WebViewActivity;
import com.telderel.artizstudio.ui.widget.CommonTopBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import nucleus.factory.RequiresPresenter;

/**
 * ================================================
 * 欢乐时光
 * <p>
 * ================================================
 */
@RequiresPresenter(Tab3_HappinessTimePresent.class)
public class Tab3_HappinessTimeActivity extends MyBaseActivity<Tab3_HappinessTimePresent> implements Tab3_HappinessTimeContract.View, OnRefreshListener, OnRefreshLoadMoreListener {

    @Nullable
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Nullable
    @Bind(R.id.refresh_layout)
    SmartRefreshLayout refresh;
    @Nullable
    @Bind(R.id.rl_no_date)
    RelativeLayout rlNoDate;
    @Nullable
    @Bind(R.id.topbar)
    CommonTopBar topbar;

    /**
     * The page the next request asks for; it advances after each successful load and stays as it
     * is after a failure.
     */
    private int pageIndex = 1;
    private HappinessTimeAdapter mHappinessTimeAdapter;
    private List<HappinessTimeEntity> dataList = new ArrayList<>();

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_happiness_time;
    }

    @Override
    protected void initIntent() {

    }


    @Override
    protected void initData() {
        refresh.setOnRefreshListener(this);
        refresh.setOnLoadMoreListener(this);
        refresh.setEnableLoadMore(true);

        initRecyclerview();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The first load happens here rather than in initData, and every return to this screen
        // reloads from page 1.
        pageIndex =1;
        getData();
    }

    private void initRecyclerview() {


        mHappinessTimeAdapter = new HappinessTimeAdapter(R.layout.item_happiness, dataList, false);
        // The guard stops the 5dp spacing from stacking if the grid is set up twice.
        if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(new ItemDecoration(ActivityUtils.dip2px(this, 5)));
        }

        RecyclerviewUtils.setCustomLayoutManager(recyclerView, mHappinessTimeAdapter, new GridLayoutManager(this, 2));

        mHappinessTimeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                HappinessTimeEntity htity = dataList.get(position);

                // Items with stateValue "3", "2" or "1" open their template URL, passed through
                // WebViewUtils.getLoginUrl, in a web view; any other value ignores the tap.
                // stateValue must not be null, since equals is called on it.
                if (htity.stateValue.equals("3")) {
                    WebViewActivity.actionStart(Tab3_HappinessTimeActivity.this, WebViewUtils.getLoginUrl(htity.useTemplateUrl), false);
                } else if (htity.stateValue.equals("2") || htity.stateValue.equals("1")) {
                    WebViewActivity.actionStart(Tab3_HappinessTimeActivity.this, WebViewUtils.getLoginUrl(htity.useTemplateUrl), false);
                }
            }
        });
        mHappinessTimeAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Child clicks delete only in edit mode and do nothing outside it. The list
                // reloads from page 1 once the presenter confirms.
                if (mHappinessTimeAdapter.isEdit) {
                    getPresenter().deleteUserTemplate(dataList.get(position).id);
                }
            }
        });
        topbar.setOnTopbarClickListenerRight(new CommonTopBar.TopBarClickListenerRight() {
            @Override
            public void rightClick() {
                // Flips edit mode and shows "完成" while editing and "编辑" otherwise; each load
                // applies the same rule again.
                mHappinessTimeAdapter.setEdit(!mHappinessTimeAdapter.isEdit);
                if (mHappinessTimeAdapter.isEdit) {
                    topbar.setRightText("完成");
                } else {
                    topbar.setRightText("编辑");
                }
            }
        });
    }

    /**
     * No FLAG_ACTIVITY_NEW_TASK is added here, so context is expected to be an Activity.
     */
    public static void actionStart(Context context) {
        Intent intent = new Intent(context, Tab3_HappinessTimeActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void getUserTemplatesSuccess(PageData<HappinessTimeEntity> data) {
        refresh.finishRefresh();
        refresh.finishLoadMore();
        if (null != data) {
            if (pageIndex == 1) {
                dataList.clear();
                mHappinessTimeAdapter.notifyDataSetChanged();
            }
            List<HappinessTimeEntity> mCurrent = data.items;
            if (null != mCurrent) {
                dataList.addAll(mCurrent);
                if (pageIndex <= 1) {
                    mHappinessTimeAdapter.notifyDataSetChanged();
                } else {
                    // Appends a page. With 10 items shown and 10 more arriving, positions 10 to 19
                    // are announced as inserted.
                    mHappinessTimeAdapter.notifyItemRangeInserted(dataList.size() - mCurrent.size(), mCurrent.size());
                }
            }
            // Load-more is enabled only while fewer items are held than totalItems, e.g. 20 of 20
            // turns it off.
            refresh.setEnableLoadMore(dataList.size() < data.totalItems);
        }
        // Advances even when data is null.
        pageIndex++;

        // Runs after every successful response, including a null one. With no items, the grid is
        // hidden, the empty panel is shown and the right label is cleared.
        if (dataList.size() == 0) {
            rlNoDate.setVisibility(View.VISIBLE);
            refresh.setVisibility(View.GONE);
            topbar.setRightText("");
        } else {
            rlNoDate.setVisibility(View.GONE);
            refresh.setVisibility(View.VISIBLE);
            // Keeps the label in step with the current edit mode, e.g. after a delete made while
            // editing it still reads "完成".
            topbar.setRightText(mHappinessTimeAdapter.isEdit ? "完成" : "编辑");
        }
    }

    @Override
    public void getUserTemplatesErr() {
        refresh.finishRefresh();
        refresh.finishLoadMore();
    }

    @Override
    public void deleteUserTemplateSuccess() {
        pageIndex =1;
        getData();
        ToastHelper.showToast("删除成功");
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
        getData();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshlayout) {
        pageIndex = 1;
        getData();

    }

    private void getData() {
        // The page number is sent as a decimal string, e.g. "2".
        getPresenter().getUserTemplates(pageIndex + "");
    }

    @Nullable
    @OnClick(R.id.tv_model_choose)
    public void onViewClicked() {
        Tab3_HappinessModelActivity.actionStart(this);
    }


    /**
     * Handles a MakeHappinessSuccess event on the main thread by restarting from page 1.
     */
    public void onEventMainThread(MakeHappinessSuccess event) {
        pageIndex = 1;
        getData();
    }
}
