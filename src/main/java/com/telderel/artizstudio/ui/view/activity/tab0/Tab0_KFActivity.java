/*
 * Customer service hub screen that shows an unread message count and the latest work order, and
 * routes to chat, messages or the work order list. initData builds a WorkOrderListAdapter over
 * dataList. On each onResume for a logged-in user, it asks the presenter for the message total and
 * the first page of work orders, and their success callbacks update the badge and refill dataList.
 * Every row click goes through a login check first.
 */
package com.telderel.artizstudio.ui.view.activity.tab0;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.telderel.artizstudio.MyApplication;
import com.telderel.artizstudio.R;
import com.telderel.artizstudio.common.network.dto.BaseDTO;
import com.telderel.artizstudio.common.other.AppClickAgent;
import com.telderel.artizstudio.common.utils.NumberUtils;
import com.telderel.artizstudio.common.utils.RecyclerviewUtils;
import com.telderel.artizstudio.common.utils.RongIMUtils;
import com.telderel.artizstudio.common.utils.WrapContentLinearLayoutManager;
import com.telderel.artizstudio.model.PageData;
import com.telderel.artizstudio.model.entity.MessageCountEntity;
import com.telderel.artizstudio.model.entity.WorkOrderListEntity;
import com.telderel.artizstudio.ui.adapter.WorkOrderListAdapter;
import com.telderel.artizstudio.ui.contract.tab4.Tab4_CustomSetContract;
import com.telderel.artizstudio.ui.present.tab0.Tab0_KFPresent;
import com.telderel.artizstudio.ui.view.activity.MyBaseActivity;
import com.telderel.artizstudio.ui.view.activity.YunQueActivity;
import com.telderel.artizstudio.ui.view.activity.common.LoginActivity;
import com.telderel.artizstudio.ui.view.activity.common.MessageActivity;
import com.telderel.artizstudio.ui.view.activity.tab3.Tab3_WorkOrderListActivity;

import java.util.ArrayList;
import java.util.List;

import nucleus.factory.RequiresPresenter;

@RequiresPresenter(Tab0_KFPresent.class)
public class Tab0_KFActivity extends MyBaseActivity<Tab0_KFPresent> implements Tab4_CustomSetContract.View, RongIMUtils.TokenErrListener {
    @Nullable
    @Bind(R.id.tv_msg_count)
    TextView tvMsgCount;

    @Nullable
    @Bind(R.id.view_div)
    View viewDiv;

    @Nullable
    @Bind(R.id.rv)
    RecyclerView rv;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_custom_set;
    }

    @Override
    protected void initIntent() {

    }


    @Override
    protected void initData() {
        // dataList is passed to the adapter, and getWorkOrdersSuccess refills this same list
        // before notifying it.
        mWorkOrderListAdapter = new WorkOrderListAdapter(R.layout.item_work_order, dataList, true);
        RecyclerviewUtils.setCustomLayoutManager(rv, mWorkOrderListAdapter, new WrapContentLinearLayoutManager(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The requests run on every return to the foreground, so the badge and work order refresh
        // after visiting the message or work order screens; nothing is requested when logged out.
        if (MyApplication.isLogin()) {
            getPresenter().getMessageTotal();
            getPresenter().getWorkOrders(1);
        }
    }

    @Nullable
    @OnClick({R.id.ll_custom, R.id.ll_message, R.id.ll_feedback})
    public void onViewClicked(View view) {
        // A logged-out user is sent to login, and none of the three rows' actions run.
        if (!MyApplication.isLogin()) {
            LoginActivity.actionStart(this);
            return;
        }
        switch (view.getId()) {
            case R.id.ll_custom:
                toChat();
                AppClickAgent.onEvent("customerservice_tabadviser", "0");
                break;
            case R.id.ll_message:
                MessageActivity.actionStart(this);
                break;
            case R.id.ll_feedback:
                Tab3_WorkOrderListActivity.actionStart(this);
                break;
        }
    }

    private void toChat() {
        YunQueActivity.actionStart(this, "https://uclient.yunque360.com/frame.html?company_id=YOUR_COMPANY_ID&worker=YOUR_WORKER_ID");
    }


    @Override
    public void getMessageTotalSuccess(BaseDTO<MessageCountEntity> data) {
        if (data.getContent() != null) {
            // The label shows the raw count string, and the badge is made visible only for a
            // parsed count above zero: "3" leaves it visible, while "0" sets it to GONE so it
            // takes no space.
            tvMsgCount.setText(data.getContent().messageNotSeeNum);
            //设置消息数量的显示和隐藏
            if (NumberUtils.parseInteger(data.getContent().messageNotSeeNum) > 0) {
                tvMsgCount.setVisibility(View.VISIBLE);
            } else {
                tvMsgCount.setVisibility(View.GONE);
            }
        }
    }

    public static void actionStart(Context context) {
        Intent intent = new Intent(context, Tab0_KFActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private WorkOrderListAdapter mWorkOrderListAdapter;
    private List<WorkOrderListEntity> dataList = new ArrayList<>();

    @Override
    public void getWorkOrdersSuccess(PageData<WorkOrderListEntity> data) {
        dataList.clear();
        List<WorkOrderListEntity> items = data.items;
        // Only the first item of the page is kept, so a page of 10 orders shows one row and an
        // empty page leaves the list empty.
        if (items.size() > 0)
            dataList.add(items.get(0));
        mWorkOrderListAdapter.notifyDataSetChanged();
    }

    @Override
    public void onTokenErrListener() {
        toChat();
    }
}
