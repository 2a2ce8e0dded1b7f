/*
 * Shows the signed-in user's orders in a paged pull-to-refresh list and lets the user contact
 * support, delete an order or pay for one again. Pages of 10 are requested through the presenter,
 * whose callbacks update the list and stop the refresh layout's spinners. Once every order is
 * loaded, load-more is handed to a ProductLike that fills productView. A repay click stores the
 * row and opens a bottom dialog for choosing Alipay or WeChat. againPay then returns a pay string
 * for that SDK, and a successful payment triggers getPayResult, whose answer opens the result
 * screen and closes this one.
 */
package com.telderel.artizstudio.ui.view.activity.tab3;

import android.app.Dialog;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.telderel.artizstudio.MyApplication;
import com.telderel.artizstudio.R;
import com.telderel.artizstudio.common.other.AppClickAgent;
import com.telderel.artizstudio.common.other.ProductLike;
import com.telderel.artizstudio.common.pay.alipay.AliPay;
import com.telderel.artizstudio.common.pay.wechat.WechatPay;
import com.telderel.artizstudio.common.utils.JsonUtils;
import com.telderel.artizstudio.common.utils.NumberUtils;
import com.telderel.artizstudio.common.utils.RecyclerviewUtils;
import com.telderel.artizstudio.common.utils.RongIMUtils;
import com.telderel.artizstudio.model.PageData;
import com.telderel.artizstudio.model.WechatPayEntity;
import com.telderel.artizstudio.model.entity.OrderEntity;
import com.telderel.artizstudio.model.entity.RepayEntity;
import com.telderel.artizstudio.model.event.StoreDuplicationPayResultEvent;
import com.telderel.artizstudio.ui.adapter.OrderListAdapter;
import com.telderel.artizstudio.ui.contract.tab3.Tab3_OrderContract;
import com.telderel.artizstudio.ui.present.tab3.Tab3_OrderListPresent;
import com.telderel.artizstudio.ui.view.activity.MyBaseActivity;
import com.telderel.artizstudio.ui.view.activity.YunQueActivity;
import com.telderel.artizstudio.ui.view.activity.tab0.Tab0_OrderCreateChoiceDateActivity;
import com.telderel.artizstudio.ui.view.activity.tab0.Tab0_OrderPayResultActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import nucleus.factory.RequiresPresenter;

@RequiresPresenter(Tab3_OrderListPresent.class)
public class OrderListActivity extends MyBaseActivity<Tab3_OrderListPresent> implements
        Tab3_OrderContract.View, OnRefreshListener, OnRefreshLoadMoreListener, AliPay.PayListener, RongIMUtils.TokenErrListener {

    @Nullable
    @Bind(R.id.recycler_view_order)
    RecyclerView recyclerView;

    @Nullable
    @Bind(R.id.product_layout_root)
    View productView;

    @Nullable
    @Bind(R.id.view_empty)
    View emptyView;

    @Nullable
    @Bind(R.id.refresh_layout)
    SmartRefreshLayout refresh;

    private List<OrderEntity> list = new ArrayList<>();

    private OrderListAdapter adapter;

    private ProductLike productLike;

    /**
     * pageIndex is the next page to request and starts at 1. It advances after every success
     * callback that carries a page; a null body leaves it, so that page is asked for again.
     */
    private int pageIndex = 1;
    /**
     * Holds 1 while order pages are still being fetched and 2 once getUserOrdersSuccess has seen
     * the whole list, after which onLoadMore goes to productLike instead; onRefresh sets it back
     * to 1.
     */
    private int loadType = 1;

    /**
     * Holds the row and order number picked by the last repay click: rePay reads the row at
     * position, and getPayResult sends ordrNum. Both keep their values until the next such click.
     */
    private int position;
    private String ordrNum;
    /**
     * Set by the dialog before rePay, so that againPaySuccess knows whether payCharacter is an
     * Alipay order string or WeChat JSON.
     */
    private boolean isAlipay;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_order_list;
    }

    @Override
    protected void initIntent() {

    }

    @Override
    protected void initData() {
        // Later requests read the user's id, so without a logged-in user the screen closes before
        // any listener or request is set up.
        if (null == MyApplication.getUserInfoEntity()) {
            showMessage("用户未登录");
            finish();
            return;
        }

        refresh.setOnRefreshListener(this);
        refresh.setOnLoadMoreListener(this);
        refresh.setEnableLoadMore(true);

        adapter = new OrderListAdapter(R.layout.item_order, list);
        RecyclerviewUtils.setVerticalLayout(recyclerView, adapter, emptyView);

        // Handles the buttons inside a row: contact opens chat, delete asks the presenter to
        // remove the order and reloads on success, and repay depends on the order kind and state.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                OrderEntity entity = list.get(position);

                final int storeId = NumberUtils.parseInteger(entity.storeId);
                final int storeStyle = NumberUtils.parseInteger(entity.storeStyle);

                switch (view.getId()) {
                    case R.id.btn_contact:
                        toChat();
                        AppClickAgent.onEvent("customerservice_order", "0");
                        break;
                    case R.id.btn_repay:
                        // For isSecondOrder rows, states 1 and 5 open the payment dialog for this
                        // row, while 2, 3 and 9 open the date choice screen with the store id and
                        // style; any other state does nothing. Other orders go to the gallery
                        // payment screen with their amounts.
                        if (list.get(position).isSecondOrder) {
                            ordrNum = list.get(position).orderNum;
                            if (list.get(position).orderState.equals("1")) {
                                // The listener's own position parameter hides the field, so the
                                // qualified name is needed to remember the row for rePay.
                                OrderListActivity.this.position = position;
                                if (dialog != null) {
                                    dialog.show();
                                }
                            } else if (list.get(position).orderState.equals("2")) {
                                Tab0_OrderCreateChoiceDateActivity.actionStart(OrderListActivity.this, storeId, 0L, storeStyle);
                            } else if (list.get(position).orderState.equals("3")) {
                                Tab0_OrderCreateChoiceDateActivity.actionStart(OrderListActivity.this, storeId, 0L, storeStyle);
                            } else if (list.get(position).orderState.equals("5")) {
                                OrderListActivity.this.position = position;
                                if (dialog != null) {
                                    dialog.show();
                                }
                            } else if (list.get(position).orderState.equals("9")) {
                                //前往日期选择界面
                                Tab0_OrderCreateChoiceDateActivity.actionStart(OrderListActivity.this, storeId, 0L, storeStyle);
                            }
                        } else {
                            Tab3_GalleryPayActivity.actionStart(OrderListActivity.this, entity.orderAmount, entity.stayPayAmount, entity.orderNum ,
                                    entity.id, entity.storeName, false);
                        }
                        break;
                    case R.id.btn_delete:
                        getPresenter().deleteOrder(list.get(position).orderNum);
                        break;

                    default:
                        break;
                }
            }
        });

        // A plain row tap opens the detail screen for that order's id.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                OrderEntity entity = (OrderEntity) adapter.getItem(position);
                OrderDetailActivity.actionStart(entity.id, OrderListActivity.this);
            }
        });

        // The empty view's button posts a home-page string event on EventBus and closes this
        // screen.
        emptyView.findViewById(R.id.tv_go_home).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post("event_goto_home_page");
                finish();
            }
        });

        // The dialog is built before the first fetch, so repay buttons can show it.
        initPayDialog();

        getData();
    }

    /**
     * Starts over from page 1: it re-enables load-more, returns to order paging, clears
     * productLike's list and then fetches.
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        refresh.setEnableLoadMore(true);
        loadType = 1;
        if (productLike != null) {
            productLike.clean();
        }
        pageIndex = 1;
        getData();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        if (loadType == 1) {
            getData();
        } else {
            if (productLike != null)
                productLike.loadMore();
        }
    }

    @Override
    public void getUserOrdersSuccess(PageData<OrderEntity> entity) {
        // The spinners are stopped first, so both stop even when the body is null.
        refresh.finishRefresh();
        refresh.finishLoadMore();
        if (entity != null) {
            if (pageIndex == 1) {
                list.clear();
                adapter.notifyDataSetChanged();
            }
            List<OrderEntity> items = entity.items;
            if (null != items) {
                list.addAll(items);
                if (pageIndex <= 1) {
                    adapter.notifyDataSetChanged();
                } else {
                    // Only the new rows are announced. For example, with 10 orders shown and a
                    // second page of 10, list grows to 20 and rows 10 to 19 are inserted.
                    adapter.notifyItemRangeInserted(list.size() - items.size(), items.size());
                }
            }

            // Holding at least totalItems orders means the orders are done, so loadType switches
            // to 2 and a new ProductLike is bound to productView and the refresh layout, then
            // loaded. An empty list never takes this branch.
            if (list.size() > 0 && (list.size() >= entity.totalItems)) {
                loadType = 2;
                productLike = new ProductLike();
                productLike.init(OrderListActivity.this, productView, refresh);
                productLike.refresh();
            }

            // With no orders at all, both gestures are turned off and the empty view is left.
            if (list.isEmpty()) { //第一页没有数据
                refresh.setEnableRefresh(false);
                refresh.setEnableLoadMore(false);
            }
            pageIndex++;
        }
    }

    @Override
    public void againPaySuccess(RepayEntity entity) {
        // A null entity does nothing. Otherwise payCharacter goes straight to AliPay when isAlipay
        // is set, or is parsed as WechatPayEntity JSON for WeChat.
        if (entity != null) {
            if (isAlipay) {
                final String orderInfo = entity.payCharacter;   // 订单信息
                new AliPay(this, OrderListActivity.this).pay(orderInfo);
            }else {
                WechatPay.pay(OrderListActivity.this, (WechatPayEntity) JsonUtils.str2Object(entity.payCharacter, WechatPayEntity.class));
            }
        }
    }

    private void getData() {
        // The page number and a page size of 10 are sent as strings, together with the user's id
        // and phone.
        getPresenter().getUserOrders("" + MyApplication.getUserInfoEntity().id,
                MyApplication.getUserInfoEntity().phone, "" + pageIndex, "10");
    }

    @Override
    public void onRequestError() {
        refresh.finishRefresh();
        refresh.finishLoadMore();
    }

    private Dialog dialog;

    /**
     * Builds a bottom-anchored, full-width sheet from layout_gender, with two text views
     * relabelled as the payment choices. Each choice records isAlipay before calling rePay and
     * then dismisses the sheet.
     */
    private void initPayDialog() {
        dialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        View view = LayoutInflater.from(this).inflate(R.layout.layout_gender, null);
        final TextView alipay = (TextView) view.findViewById(R.id.alipay);
        final TextView wx = (TextView) view.findViewById(R.id.wx);
        final TextView cancel = (TextView) view.findViewById(R.id.cancel);

        alipay.setText("支付宝");
        wx.setText("微信");

        alipay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isAlipay = true;
                rePay("Alipay");
                dialog.dismiss();
            }
        });

        wx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isAlipay = false;
                rePay("WeChat");
                dialog.dismiss();
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.setContentView(view);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(lp);
    }

    private void rePay(String payType) {
        // Asks for a new payment on the row stored by the repay click, with payType set to Alipay
        // or WeChat.
        getPresenter().againPay("" + MyApplication.getUserInfoEntity().id,
                list.get(position).orderNum, payType);
    }

    @Override
    public void onPayResult(boolean result) {
        // Called by AliPay: only a success leads to asking the server for the confirmed result,
        // and a failure is ignored here.
        if (result) {
            getPayResult();
        }
    }
    private void onPaySuccess(boolean result) {
        startActivity(new Intent(this, Tab0_OrderPayResultActivity.class).putExtra("IsSuccess", result));
        finish();
    }

    @Override
    public void onEventMainThread(String event) {
        // A string event equal to event_pay_success leads to the same server check as a successful
        // Alipay result.
        if ("event_pay_success".equals(event)) {
            getPayResult();
        }
    }

    @Override
    public void getPayResultSuccess(Boolean result) {
        // A null answer is ignored; otherwise the result screen opens with IsSuccess set to the
        // answer and this screen finishes.
        if (result != null)
        onPaySuccess(result);
    }
    private void toChat() {
        // Opens the customer chat web page in YunQueActivity; the chat token error callback also
        // falls back to this.
        YunQueActivity.actionStart(this,"http://uclient.yunque360.com/frame.html?company_id=YOUR_COMPANY_ID");
    }

    @Override
    public void deleteOrderSuccess(Boolean result) {
        // The result value is not checked, and every such callback reloads from page 1 through
        // onRefresh.
        onRefresh(refresh);
    }

    @Override
    public void onTokenErrListener() {
        toChat();
    }

    private void getPayResult() {
        // Sends ordrNum, which only a repay click on an isSecondOrder row sets.
        getPresenter().getPayResult("" + MyApplication.getUserInfoEntity().id, ordrNum);
    }

    public void onEventMainThread(StoreDuplicationPayResultEvent e) {
        // Closes the list when a StoreDuplicationPayResultEvent arrives on the main thread.
        finish();
    }
}
