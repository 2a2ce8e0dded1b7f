/*
 * Shows a paged list of work orders with pull-to-refresh and load-more, a placeholder when nothing
 * is held, and a top bar button that opens the add-work-order screen. Each resume, refresh or
 * successful close resets pageIndex to 1 and calls getData, and the presenter replies through
 * getWorkOrdersSuccess or getWorkOrdersErr. Tapping an order's child view records closePosition
 * and shows a confirmation dialog whose right button asks the presenter to close that order.
 */
package com.telderel.artizstudio.ui.view.fragment.tab2;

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
import com.telderel.artizstudio.ui.present.tab3.Tab2_WorkOrderListPresent;
import com.telderel.artizstudio.ui.view.activity.MainActivity;
import com.telderel.artizstudio.ui.view.activity.tab3.Tab3_AddWorkOrderActivity;
import com.telderel.artizstudio.ui.view.activity.tab3.Tab3_WorkOrderDetailsActivity;
import com.telderel.artizstudio.ui.view.activity.tab3.Tab3_WorkOrderListActivity;
import com.telderel.artizstudio.ui.view.fragment.MyLazyFragment;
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
 * 工单
 */
@RequiresPresenter(Tab2_WorkOrderListPresent.class)
public class Tab2_WorkOrderListFragment extends MyLazyFragment<Tab2_WorkOrderListPresent> implements Tab3_WorkOrderListContract.View, OnRefreshListener, OnRefreshLoadMoreListener {
    @Nullable @Bind(R.id.recycler_view) RecyclerView recyclerView;
    @Nullable @Bind(R.id.refresh_layout) SmartRefreshLayout refresh;
    @Nullable @Bind(R.id.place_holder) PlaceHolderLinearLayout placeHolder;
    @Nullable @Bind(R.id.topbar)
    CommonTopBar topbar;
    /**
     * Bound with a required lookup, unlike the nullable views above.
     */
    @Bind(R.id.view_status_bar_place)
    View view_status_bar_place;

    /**
     * Page the next getData call requests; starts at 1 and goes up after each success callback.
     */
    private int pageIndex = 1;
    private List<WorkOrderListEntity> dataList = new ArrayList<>();
    private WorkOrderListAdapter mWorkOrderListAdapter;
    /**
     * Index of the order picked for closing, set before the dialog shows and read when its right
     * button is pressed.
     */
    private int closePosition;

    @Override
    protected int getLayoutResId() {
        return R.layout.act_work_order_list;
    }

    @Override
    protected void initIntent() {

    }

    @Override
    protected void initView() {
        refresh.setOnRefreshListener(this);
        refresh.setOnLoadMoreListener(this);
        refresh.setEnableLoadMore(true);

        // Reuses a dialog already held in the inherited simpleDialog field or creates one, then
        // fills it with the close-confirmation text.
        simpleDialog = simpleDialog == null ? new SimpleDialog(getActivity()) : simpleDialog;
        simpleDialog.setType(5).setTitleText("系统提示").setContentText("工单关闭后将暂停事件处理，您确认要关闭吗");
        simpleDialog.setTitleImg(R.drawable.ic_close_dialog);
        simpleDialog.setRightClickListener(new SimpleDialog.OnDialogClickListener() {
            @Override public void onClick(SimpleDialog dialog) {
                // The list may have been reloaded while the dialog was open, so the index is
                // checked first; with 3 orders, closePosition 3 fails 2 >= 3 and nothing is sent.
                if (dataList.size() - 1 >= closePosition) {
                    getPresenter().closeWorkOrder(dataList.get(closePosition).workNumber);
                }
            }
        });


        initRecyclerview();
        placeHolder.setToShopOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The placeholder's button switches the main activity to tab 0 through its static
                // instance.
                MainActivity.instance.switchTab(0);
            }
        });

        // Shows the status-bar spacer and hides the top bar's left image.
        view_status_bar_place.setVisibility(View.VISIBLE);
        topbar.setLeftImgHide();
        topbar.setOnTopbarClickListenerRight(new CommonTopBar.TopBarClickListenerRight() {
            @Override
            public void rightClick() {
                //add
                Tab3_AddWorkOrderActivity.actionStart(getActivity());
            }
        });
    }

    private void initRecyclerview() {
        // The adapter is built on dataList, and later code changes dataList and then only notifies
        // the adapter, so both must remain the same list.
        mWorkOrderListAdapter = new WorkOrderListAdapter(R.layout.item_work_order, dataList, false);
        RecyclerviewUtils.setCustomLayoutManager(recyclerView, mWorkOrderListAdapter, new WrapContentLinearLayoutManager(getActivity()));
        mWorkOrderListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Tab3_WorkOrderDetailsActivity.actionStart(getActivity(), dataList.get(position).id);
            }
        });

        mWorkOrderListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                //关闭工单
                if (!dataList.get(position).stateValue.equals("4")) {
                    closePosition = position;
                    simpleDialog.show();

                }

            }
        });
    }

    /**
     * Starts Tab3_WorkOrderListActivity, not this fragment.
     */
    public static void actionStart(Context context) {
        Intent intent = new Intent(context, Tab3_WorkOrderListActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onFragmentResume() {
        super.onFragmentResume();
        // Each resume reloads from page 1, replacing the list.
        pageIndex = 1;
        getData();
    }

    @Override public void getWorkOrdersSuccess(PageData<WorkOrderListEntity> entity) {
        refresh.finishRefresh();
        refresh.finishLoadMore();
        if (entity != null) {
            // Page 1 drops the old orders and notifies at once, so the adapter shows no stale
            // rows.
            if (pageIndex == 1) {
                dataList.clear();
                mWorkOrderListAdapter.notifyDataSetChanged();
            }
            List<WorkOrderListEntity> items = entity.items;
            if (items != null) {
                dataList.addAll(items);
                // After page 1 only the new range is announced: with 10 orders held and 10
                // received, dataList grows to 20 and rows 10 to 19 are inserted.
                if (pageIndex <= 1) {
                    mWorkOrderListAdapter.notifyDataSetChanged();
                } else {
                    mWorkOrderListAdapter.notifyItemRangeInserted(dataList.size() - items.size(), items.size());
                }
            }
            // Load-more stays on while fewer orders are held than totalItems.
            refresh.setEnableLoadMore(dataList.size() < entity.totalItems);
        }

        // pageIndex advances even if entity was null.
        pageIndex++;
        // The placeholder and the refresh layout swap visibility depending on whether any order is
        // held.
        if (dataList.size() == 0) {
            placeHolder.setVisibility(View.VISIBLE);
            refresh.setVisibility(View.GONE);
        } else {
            placeHolder.setVisibility(View.GONE);
            refresh.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void getWorkOrdersErr() {
        // On error only the spinners stop; pageIndex stays, so load-more retries the same page.
        refresh.finishRefresh();
        refresh.finishLoadMore();
    }

    @Override public void closeWorkOrderSuccess() {
        ToastHelper.showToast("工单已关闭");
        // After a close the list reloads from page 1 to show the order's new state.
        pageIndex = 1;
        getData();
    }

    @Override public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        getData();
    }

    @Override public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        pageIndex = 1;
        getData();
    }

    private void getData() {
        // The page number goes to the presenter as an int.
        getPresenter().getWorkOrders(pageIndex);
    }
}
