/*
 * Shows the logged-in user's store orders in a paged pull-to-refresh list, and once every order is
 * loaded it hands load more over to ProductLike recommendations. The paging state (pageIndex,
 * loadType) is reset by resume, refresh, login events and deletes, then advanced by each
 * getUserOrdersSuccess callback from the presenter. Row buttons open chat, delete an order, or
 * start repayment. For repayment the bottom pay dialog records the channel, the presenter returns
 * a payment string, AliPay or WechatPay takes it, and a success signal triggers a pay-result query
 * that opens the result screen.
 */
package com.telderel.artizstudio.ui.view.fragment.tab2;

import android.app.Dialog;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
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
import com.telderel.artizstudio.ui.contract.tab3.Tab2_StoreOrderContract;
import com.telderel.artizstudio.ui.present.tab3.Tab2_StoreOrderPresent;
import com.telderel.artizstudio.ui.view.activity.YunQueActivity;
import com.telderel.artizstudio.ui.view.activity.tab0.Tab0_OrderCreateChoiceDateActivity;
import com.telderel.artizstudio.ui.view.activity.tab0.Tab0_OrderPayResultActivity;
import com.telderel.artizstudio.ui.view.activity.tab3.OrderDetailActivity;
import com.telderel.artizstudio.ui.view.activity.tab3.Tab3_GalleryPayActivity;
import com.telderel.artizstudio.ui.view.fragment.MyLazyFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import nucleus.factory.RequiresPresenter;

import org.jsoup.helper.StringUtil;

/**
 * 门店订单
 */
@RequiresPresenter(Tab2_StoreOrderPresent.class)
public class Tab2_StoreOrderFragment extends MyLazyFragment<Tab2_StoreOrderPresent>
        implements Tab2_StoreOrderContract.View,OnRefreshListener, OnRefreshLoadMoreListener,
        AliPay.PayListener, RongIMUtils.TokenErrListener{

    /**
     * Assigned by the binder; stays null if the layout has no such id.
     */
    @Nullable
    @Bind(R.id.recycler_view_order)
    RecyclerView recyclerView;
    /**
     * Container handed to ProductLike for recommended products once all orders are shown.
     */
    @Nullable
    @Bind(R.id.product_layout_root)
    View productView;
    /**
     * Shown instead of the refresh layout when there are no orders; its tv_go_home button posts a
     * go-home string event.
     */
    @Nullable
    @Bind(R.id.view_empty)
    View emptyView;
    @Nullable
    @Bind(R.id.refresh_layout)
    SmartRefreshLayout refresh;

    /**
     * The same instance is given to the adapter, so changes here show only after the matching
     * notify call.
     */
    private List<OrderEntity> list = new ArrayList<>();
    private OrderListAdapter adapter;
    private Dialog dialog;
    /**
     * Next page to request, starting at 1; it is incremented after every order response, including
     * a null one.
     */
    private int pageIndex = 1;
    private int loadType = 1;//当前请求类型，1:刷新数据，2：请求推荐数据
    private ProductLike productLike;
    /**
     * Order number from the last second-order repay click; the pay-result query is skipped while
     * it is blank.
     */
    private String ordrNum;
    /**
     * Row index saved when the pay dialog opens; rePay reads the order from it.
     */
    private int position;
    /**
     * Set by the dialog before the request, so againPaySuccess knows which payment class gets the
     * payment string.
     */
    private boolean isAlipay;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_store_order;
    }

    @Override
    protected void initIntent() {

    }

    @Override
    protected void initView() {
        refresh.setOnRefreshListener(this);
        refresh.setOnLoadMoreListener(this);
        refresh.setEnableLoadMore(true);
        adapter = new OrderListAdapter(R.layout.item_order, list);
        RecyclerviewUtils.setCustomLayoutManager(recyclerView,adapter,new LinearLayoutManager(getActivity()));
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Both ids are parsed up front because three repay states pass them to the
                // date-choice screen.
                OrderEntity entity = list.get(position);
                //门店id
                int storeId = NumberUtils.parseInteger(entity.storeId);
                //门店类型
                int storeStyle = NumberUtils.parseInteger(entity.storeStyle);
                switch (view.getId()){
                    case R.id.btn_contact:
                        toChat();
                        AppClickAgent.onEvent("customerservice_order","0");
                        break;
                    case R.id.btn_delete:
                        getPresenter().deleteOrder(list.get(position).orderNum);
                        break;
                    // Second orders branch on orderState: "1" and "5" save the row and open the
                    // pay dialog; "2", "3" and "9" open the date-choice screen with 0L as the
                    // second argument; the other listed states do nothing. Other orders go to the
                    // gallery pay screen with their amounts.
                    case R.id.btn_repay:
                        //再次支付
                        if (list.get(position).isSecondOrder){ //二次
                            // ordrNum is set for every state of a second order, even states that
                            // start no payment.
                            ordrNum = list.get(position).orderNum;
                            if (list.get(position).orderState.equals("1")){
                                Tab2_StoreOrderFragment.this.position = position;
                                // dialog is built at the end of initView, so the null check
                                // matters only before that point.
                                if (dialog != null) dialog.show();
                            }else if (list.get(position).orderState.equals("2")){
                                Tab0_OrderCreateChoiceDateActivity.actionStart(getActivity(), storeId, 0L, storeStyle);
                            }else if (list.get(position).orderState.equals("3")){
                                Tab0_OrderCreateChoiceDateActivity.actionStart(getActivity(), storeId, 0L, storeStyle);
                            }else if (list.get(position).orderState.equals("5")){
                                Tab2_StoreOrderFragment.this.position = position;
                                if (dialog != null) dialog.show();
                            }else if (list.get(position).orderState.equals("6")){

                            }else if (list.get(position).orderState.equals("7")){

                            }else if (list.get(position).orderState.equals("8")){

                            } else if (list.get(position).orderState.equals("9")){
                                Tab0_OrderCreateChoiceDateActivity.actionStart(getActivity(), storeId, 0L, storeStyle);
                            } else if (list.get(position).orderState.equals("10")){

                            }
                        }else {
                            Tab3_GalleryPayActivity.actionStart(getActivity(),
                                    entity.orderAmount, entity.stayPayAmount, entity.orderNum,
                                    entity.id,entity.storeName,false);
                        }
                        break;
                }
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads the item from the adapter rather than from list; both are the same list
                // instance.
                OrderDetailActivity.actionStart(((OrderEntity)adapter.getItem(position)).id,getActivity());
            }
        });
        emptyView.findViewById(R.id.tv_go_home).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventBus.getDefault().post("event_goto_home_page");
            }
        });
        initPayDialog();
    }



    /**
     * Each time the fragment becomes visible, paging restarts at page 1 and the orders are
     * requested again.
     */
    @Override
    public void onFragmentResume() {
        super.onFragmentResume();
        if (refresh != null) refresh.setEnableLoadMore(true);
        loadType = 1;
        if (productLike != null){
            productLike.clean();
        }
        // Page 1 makes getUserOrdersSuccess clear the list before it adds the results.
        pageIndex = 1;
        getData();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        refresh.setEnableLoadMore(true);
        loadType = 1;
        if (productLike != null){
            productLike.clean();
        }
        pageIndex = 1;
        getData();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Example: with totalItems 25 and pages of 10, pages 1 to 3 hold 25 orders. The third
        // response sets loadType to 2, so later load-more gestures go to ProductLike instead of
        // the order request.
        if (loadType == 1){
            getData();
        }else {
            if (productLike != null){
                productLike.loadMore();
            }
        }

    }

    @Override
    public void getUserOrdersSuccess(PageData<OrderEntity> entity) {
        // Both indicators are finished first, so the spinner stops whichever gesture started the
        // request.
        refresh.finishRefresh();
        refresh.finishLoadMore();
        if (entity != null){
            if (pageIndex == 1) {
                list.clear();
                if (adapter != null) adapter.notifyDataSetChanged();
            }
            List<OrderEntity> itemList = entity.items;
            if (itemList != null){
                list.addAll(itemList);
                if (pageIndex > 1){
                    // The inserted range starts where the new page begins: after a second page of
                    // 10, list.size() is 20, so rows 10 to 19 are announced.
                    adapter.notifyItemRangeInserted(list.size() - itemList.size(), itemList.size());
                }else {
                    if (adapter != null) adapter.notifyDataSetChanged();
                    // The empty state is switched only for page 1; later pages never hide the
                    // list.
                    if (list.size() == 0) {
                        emptyView.setVisibility(View.VISIBLE);
                        refresh.setVisibility(View.GONE);
                    }else {
                        emptyView.setVisibility(View.GONE);
                        refresh.setVisibility(View.VISIBLE);
                        refresh.setEnableRefresh(true);
                    }
                }
            }
            //订单已全部加载
            if (list.size() > 0 && list.size() >= entity.totalItems){
                loadType = 2;//强制取推荐数据
                // The size check excludes an empty list, so recommendations start only after at
                // least one order. A new ProductLike is built each time the check passes and is
                // given the recommendation view and the same refresh layout.
                productLike = new ProductLike();
                productLike.init(getActivity(),productView,refresh);
                productLike.refresh();
            }
            // An empty list disables both gestures; a later non-empty page 1 re-enables refresh,
            // and onFragmentResume re-enables load more.
            if (list.isEmpty()){
                refresh.setEnableRefresh(false);
                refresh.setEnableLoadMore(false);
            }
        }else {
            // A null page is treated like having no orders; pageIndex still advances below.
            emptyView.setVisibility(View.VISIBLE);
            refresh.setVisibility(View.GONE);
        }
        // The page is counted after the response is applied, so the page-1 checks above refer to
        // the page that was just requested.
        pageIndex ++;
    }

    @Override
    public void againPaySuccess(RepayEntity entity) {
        if (entity != null){
            // isAlipay holds the channel picked in the dialog, set before the request was sent.
            if (isAlipay){
                new AliPay(getActivity(), this).pay(entity.payCharacter);
            }else {
                // For WechatPay the payment string is parsed as JSON; AliPay gets it unchanged.
                WechatPayEntity wechatPayEntity = (WechatPayEntity) JsonUtils.str2Object(entity.payCharacter, WechatPayEntity.class);
                WechatPay.pay(getActivity(),wechatPayEntity );
            }
        }
    }

    private void getData() {
        // Nothing is requested while logged out, and any running refresh or load more is finished.
        // The page size is always "10", and ids are sent as strings.
        if (MyApplication.isLogin()){
            getPresenter().getUserOrders(MyApplication.getUserInfoEntity().id + "",
                    MyApplication.getUserInfoEntity().phone, pageIndex + "", "10");
        }else {
            refresh.finishRefresh();
            refresh.finishLoadMore();
        }
    }

    @Override
    public void onRequestError() {
        refresh.finishRefresh();
        refresh.finishLoadMore();
    }

    private void initPayDialog(){
        // Gravity BOTTOM and MATCH_PARENT width below make the dialog a full-width sheet at the
        // bottom of the screen.
        dialog = new Dialog(getActivity(), R.style.ActionSheetDialogStyle);
        View payView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_gender, null);
        TextView alipay = (TextView) payView.findViewById(R.id.alipay);
        TextView wx = (TextView) payView.findViewById(R.id.wx);
        TextView cancel = (TextView) payView.findViewById(R.id.cancel);
        // The inflated layout's labels are overwritten with the names of the two payment channels.
        alipay.setText("支付宝");
        wx.setText("微信");
        alipay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The flag is stored before the request because the reply comes back later in
                // againPaySuccess.
                isAlipay = true;
                rePay("Alipay");
                dialog.dismiss();
            }
        });
        wx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isAlipay = false;
                rePay("WeChat");
                dialog.dismiss();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(payView);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(lp);
    }

    /**
     * 再次支付选择
     * @param payType
     */
    private void rePay(String payType){
        // Uses the row saved when the dialog opened; payType is "Alipay" or "WeChat" from the
        // dialog buttons.
        getPresenter().againPay(MyApplication.getUserInfoEntity().id + "",list.get(position).orderNum,payType);
    }

    @Override
    public void onPayResult(boolean isSuccess) {
        // Only a success leads to a pay-result query; a failure is not handled here.
        if (isSuccess){
            getPayResult();
        }
    }

    private void onPaySuccess(boolean isSuccess){
        // The outcome is passed under the "IsSuccess" extra.
        startActivity(new Intent(getActivity(), Tab0_OrderPayResultActivity.class)
                .putExtra("IsSuccess",isSuccess));
    }

    /**
     * EventBus delivers String events here on the main thread by method name. The pay-success
     * string queries the result, and the login string reloads from page 1.
     */
    public void onEventMainThread(String event) {
        if ("event_pay_success".equals(event)) {
            getPayResult();
        }else if ("event_login".equals(event)){
            onRefresh(refresh);
        }
    }

    @Override
    public void getPayResultSuccess(Boolean entity) {
        // A null answer opens no screen.
        if (entity != null) onPaySuccess(entity);
    }

    private void toChat(){
        // Opens the customer chat as a web page inside YunQueActivity.
        YunQueActivity.actionStart(getActivity(), "http://uclient.yunque360.com/frame.html?company_id=YOUR_COMPANY_ID");
    }


    @Override
    public void deleteOrderSuccess(Boolean entity) {
        // After a delete, the whole list reloads from page 1 rather than removing one row.
        onRefresh(refresh);
    }

    private void getPayResult() {
        // Needs ordrNum from a second-order repay click; without it no query is sent.
        if (!StringUtil.isBlank(ordrNum)){
            getPresenter().getPayResult(MyApplication.getUserInfoEntity().id + "", ordrNum);
        }
    }

    //再次支付成功通知
    public void onEventMainThread(StoreDuplicationPayResultEvent event) {
        // Any repay result event reloads the list from page 1, whatever the event contains.
        onRefresh(refresh);
    }

    @Override
    public void onTokenErrListener() {
        // When the token listener reports an error, the web chat page is opened instead.
        toChat();
    }
}
