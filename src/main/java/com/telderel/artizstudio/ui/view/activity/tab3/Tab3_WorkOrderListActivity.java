/*
 * Lists work orders page by page, with pull-to-refresh and load-more. It reloads from the first
 * page each time the screen resumes, after a refresh and after an order is closed. pageIndex is
 * the shared cursor: every request sends it, refreshes reset it to 1, and each successful response
 * advances it. dataList backs the adapter and grows as pages are appended. Tapping an order opens
 * its details, while tapping its child view asks for confirmation and then has the presenter close
 * that order.
 */
package com.telderel.artizstudio.ui.view.activity.tab3;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.telderel.artizstudio.R;
import com.telderel.artizstudio.common.utils.RecyclerviewUtils;
import com.telderel.artizstudio.common.utils.ToastHelper;
import com.telderel.artizstudio.common.utils.WrapContentLinearLayoutManager;
import com.telderel.artizstudio.model.PageData;
import com.telderel.artizstudio.model.entity.WorkOrderListEntity;
import com.telderel.artizstudio.ui.adapter.WorkOrderListAdapter;
import com.telderel.artizstudio.ui.contract.tab3.Tab3_WorkOrderListContract;
import com.telderel.artizstudio.ui.present.tab3.Tab3_WorkOrderListPresent;
import com.telderel.artizstudio.ui.view.activity.MainActivity;
import com.telderel.artizstudio.ui.view.activity.MyBaseActivity;
import com.telderel.artizstudio.ui.widget.CommonTopBar;
import com.telderel.artizstudio.ui.widget.PlaceHolderLinearLayout;
import com.telderel.artizstudio.ui.widget.dialog.SimpleDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import nucleus.factory.RequiresPresenter;

/**
 * 工单列表
 */
@RequiresPresenter(value = Tab3_WorkOrderListPresent.class)
public class Tab3_WorkOrderListActivity extends MyBaseActivity<Tab3_WorkOrderListPresent> implements
        Tab3_WorkOrderListContract.View, OnRefreshListener, OnRefreshLoadMoreListener {

    @Nullable
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Nullable
    @Bind(R.id.refresh_layout)
    SmartRefreshLayout refresh;
    @Nullable
    @Bind(R.id.place_holder)
    PlaceHolderLinearLayout placeHolder;
    @Nullable
    @Bind(R.id.topbar)
    CommonTopBar topbar;

    private WorkOrderListAdapter mWorkOrderListAdapter;
    /**
     * 1-based page number sent by the next request.
     */
    private int pageIndex = 1;
    private List<WorkOrderListEntity> dataList = new ArrayList<>();
    /**
     * Row whose close was requested; it is read when the dialog's confirm button is pressed.
     */
    private int closePosition;

    @Override
    protected void initIntent() {

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.act_work_order_list;
    }

    @Override
    protected void initData() {
        refresh.setOnRefreshListener(this);
        refresh.setOnLoadMoreListener(this);
        refresh.setEnableLoadMore(true);
        // Reuses an existing dialog instead of creating a second one.
        simpleDialog = (simpleDialog == null) ? new SimpleDialog(this) : simpleDialog;
        simpleDialog.setType(5).setTitleText("系统提示")
                .setContentText("工单关闭后将暂停事件处理，您确认要关闭吗");
        simpleDialog.setTitleImg(R.drawable.ic_close_dialog);
        simpleDialog.setRightClickListener(new SimpleDialog.OnDialogClickListener() {
            @Override
            public void onClick(SimpleDialog dialog) {
                // The list may have reloaded and shrunk while the dialog was open, so the stored
                // row is checked first. With 3 orders and index 3, the test is 2 >= 3, which is
                // false, and nothing is closed.
                if (dataList.size() - 1 >= closePosition) {
                    getPresenter().closeWorkOrder(dataList.get(closePosition).workNumber);
                }
            }
        });

        initRecyclerview();

        // When the list is empty, the placeholder's button goes home and selects the first tab.
        placeHolder.setToShopOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MainActivity.gotoHome(Tab3_WorkOrderListActivity.this);
                MainActivity.instance.switchTab(0);
            }
        });

        topbar.setOnTopbarClickListenerRight(new CommonTopBar.TopBarClickListenerRight() {
            @Override
            public void rightClick() {
                Tab3_AddWorkOrderActivity.actionStart(Tab3_WorkOrderListActivity.this);
            }
        });
    }

    private void initRecyclerview() {
        mWorkOrderListAdapter = new WorkOrderListAdapter(R.layout.item_work_order, dataList, false);
        WrapContentLinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(Tab3_WorkOrderListActivity.this);
        RecyclerviewUtils.setCustomLayoutManager(recyclerView, mWorkOrderListAdapter, layoutManager);
        mWorkOrderListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens details with the tapped order's id, which that screen reads from its "id"
                // extra.
                Tab3_WorkOrderDetailsActivity.actionStart(Tab3_WorkOrderListActivity.this, dataList.get(position).id);
            }
        });
        mWorkOrderListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Orders whose stateValue is "4" ignore the child click, so no dialog is shown for
                // them.
                if (!dataList.get(position).stateValue.equals("4")) {
                    closePosition = position;
                    simpleDialog.show();
                }
            }
        });
    }

    public static void actionStart(Context context) {
        Intent intent = new Intent(context, Tab3_WorkOrderListActivity.class);
        context.startActivity(intent);
    }

    /**
     * Runs on every resume, so returning from the details or add screens reloads page 1.
     */
    @Override
    protected void onResumeFragments() {
        super.onResumeFragments();
        pageIndex = 1;
        getData();
    }

    /**
     * API调用成功
     */
    @Override
    public void getWorkOrdersSuccess(PageData<WorkOrderListEntity> list) {
        // Stops both indicators, since either a refresh or a load-more may have started this
        // request.
        refresh.finishRefresh();
        refresh.finishLoadMore();
        if (list != null) {
            // A first-page result replaces the list instead of appending to it.
            if (pageIndex == 1) {
                dataList.clear();
                mWorkOrderListAdapter.notifyDataSetChanged();
            }
            List<WorkOrderListEntity> items = list.items;
            if (items != null) {
                dataList.addAll(items);
                if (pageIndex <= 1) {
                    mWorkOrderListAdapter.notifyDataSetChanged();
                } else {
                    // Announces only the new rows. With 10 rows held and 10 received, positions 10
                    // to 19 are inserted.
                    mWorkOrderListAdapter.notifyItemRangeInserted(dataList.size() - items.size(), items.size());
                }
            }
            // Load-more stays on while fewer rows are held than the server's total. Holding 20 of
            // 25 keeps it on, and 25 of 25 turns it off.
            refresh.setEnableLoadMore(dataList.size() < list.totalItems);
        }

        // Advances the cursor so the next load-more asks for the following page.
        pageIndex++;

        // Shows the placeholder in place of the list when there are no rows.
        if (dataList.size() == 0) {
            placeHolder.setVisibility(View.VISIBLE);
            refresh.setVisibility(View.GONE);
        } else {
            placeHolder.setVisibility(View.GONE);
            refresh.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Only stops the indicators. pageIndex is not advanced, so the next load-more requests the
     * same page again.
     */
    @Override
    public void getWorkOrdersErr() {
        refresh.finishRefresh();
        refresh.finishLoadMore();
    }

    /**
     * Reloads from page 1 so the list reflects the close.
     */
    @Override
    public void closeWorkOrderSuccess() {
        ToastHelper.showToast("工单已关闭");
        pageIndex = 1;
        getData();
    }

    /**
     * Requests the page at the current cursor without resetting it.
     */
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        getData();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        pageIndex = 1;
        getData();
    }

    private void getData() {
        getPresenter().getWorkOrders(pageIndex);
    }
}
