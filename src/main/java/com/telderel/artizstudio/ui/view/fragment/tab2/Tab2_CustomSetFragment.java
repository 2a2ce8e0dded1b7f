/*
 * Drives a customer-service tab that shows the unread message count and the newest work order for
 * a logged-in user. Both are re-requested from the presenter on every resume and return through
 * getMessageTotalSuccess and getWorkOrdersSuccess. Clicks on the service, message and feedback
 * entries first require login, then open chat, the message list or the work-order list. A token
 * error from RongIMUtils also opens the chat page.
 */
package com.telderel.artizstudio.ui.view.fragment.tab2;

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
import com.telderel.artizstudio.ui.present.tab4.Tab4_CustomSetPresent;
import com.telderel.artizstudio.ui.view.activity.YunQueActivity;
import com.telderel.artizstudio.ui.view.activity.common.LoginActivity;
import com.telderel.artizstudio.ui.view.activity.common.MessageActivity;
import com.telderel.artizstudio.ui.view.activity.tab3.Tab3_WorkOrderListActivity;
import com.telderel.artizstudio.ui.view.fragment.MyLazyFragment;
import com.telderel.artizstudio.ui.widget.CommonTopBar;

import java.util.ArrayList;
import java.util.List;

import nucleus.factory.RequiresPresenter;

@RequiresPresenter(Tab4_CustomSetPresent.class)
public class Tab2_CustomSetFragment extends MyLazyFragment<Tab4_CustomSetPresent> implements Tab4_CustomSetContract.View, RongIMUtils.TokenErrListener {
    /**
     * Unread-count badge, shown only when the count is above zero.
     */
    @Nullable
    @Bind(R.id.tv_msg_count)
    TextView tvMsgCount;
    @Nullable
    @Bind(R.id.view_div)
    View viewDiv;
    @Nullable
    @Bind(R.id.rv)
    RecyclerView rv;
    @Bind(R.id.view_status_bar_place)
    View view_status_bar_place;
    @Bind(R.id.topBar)
    CommonTopBar topBar;
    private WorkOrderListAdapter mWorkOrderListAdapter;
    /**
     * Shared with the adapter and holds at most one order.
     */
    private List<WorkOrderListEntity> dataList = new ArrayList<>();


    @Override
    protected void initView() {
        //订单
        mWorkOrderListAdapter = new WorkOrderListAdapter(R.layout.item_work_order, dataList, true);
        // The adapter reads dataList directly, so later changes only need a notify call.
        RecyclerviewUtils.setCustomLayoutManager(rv, mWorkOrderListAdapter, new WrapContentLinearLayoutManager(getActivity()));

        // Shows the status-bar placeholder view and hides the top bar's left image.
        view_status_bar_place.setVisibility(View.VISIBLE);
        topBar.setLeftImgHide();
    }

    @Override
    public void onFragmentResume() {
        super.onFragmentResume();
        // When logged out nothing is requested, and the badge and order list keep whatever they
        // last showed.
        if (MyApplication.isLogin()) {  //已经登录
            getPresenter().getMessageTotal();
            // Only the first page is fetched, since only its first order is kept.
            getPresenter().getWorkOrders(1);
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_custom_set;
    }

    @Override
    protected void initIntent() {

    }

    @OnClick({R.id.ll_custom, R.id.ll_message, R.id.ll_feedback})
    public void onViewClicked(View view) {
        // Every listed entry needs login; a logged-out tap opens login and stops here.
        if (!MyApplication.isLogin()) {
            LoginActivity.actionStart(getActivity());
            return;
        }
        switch (view.getId()) {
            case R.id.ll_message://消息
                MessageActivity.actionStart(getActivity());
                break;
            case R.id.ll_feedback://工单
                Tab3_WorkOrderListActivity.actionStart(getActivity());
                break;
            case R.id.ll_custom: //云雀客服
                toChat();
                // Records a click event after the chat page is opened.
                AppClickAgent.onEvent("customerservice_tabadviser", "0");
                break;
        }
    }

    private void toChat() {
        YunQueActivity.actionStart(getActivity(), "https://uclient.yunque360.com/frame.html?company_id=YOUR_COMPANY_ID&worker=YOUR_WORKER_ID");
    }


    @Override
    public void getMessageTotalSuccess(BaseDTO<MessageCountEntity> mBaseDTO) {
        // A null content leaves the badge as it was; the raw string is shown, e.g. "3" becomes a
        // visible badge and "0" hides it.
        if (mBaseDTO.getContent() != null) {
            tvMsgCount.setText(mBaseDTO.getContent().messageNotSeeNum);
            if (NumberUtils.parseInteger(mBaseDTO.getContent().messageNotSeeNum) > 0) {
                tvMsgCount.setVisibility(View.VISIBLE);
            } else {
                tvMsgCount.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void getWorkOrdersSuccess(PageData<WorkOrderListEntity> mPageData) {
        // Keeps only the newest order: a page of 5 shows 1, and an empty page clears the list.
        dataList.clear();
        List<WorkOrderListEntity> items = mPageData.items;
        if (items.size() > 0) {
            dataList.add(items.get(0));
        }
        mWorkOrderListAdapter.notifyDataSetChanged();
    }

    /**
     * Handles a messaging token error by opening the same chat page as the service entry.
     */
    @Override
    public void onTokenErrListener() {
        toChat();
    }
}
