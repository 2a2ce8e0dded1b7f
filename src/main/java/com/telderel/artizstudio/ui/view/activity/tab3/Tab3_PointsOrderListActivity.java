/*
 * Shows the user's points-mall orders page by page, fetched through the presenter, and hands the
 * load-more gesture to a ProductLike list once every order has arrived. Each row's action button
 * acts on the order state. An unpaid order either submits straight away or opens a pay-method
 * dialog. After a payment method is chosen, the presenter returns payment parameters, and the
 * Alipay or WeChat SDK is launched with them. A success reported by the SDK callback or the event
 * bus is confirmed with the server, and the list then reloads from page one. The callbacks
 * coordinate through the pageIndex, loadType, entity, isAlipay and payOrderNum fields.
 */
package com.telderel.artizstudio.ui.view.activity.tab3;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.telderel.artizstudio.MyApplication;
import com.telderel.artizstudio.R;
import com.telderel.artizstudio.common.Constants;
import com.telderel.artizstudio.common.other.ProductLike;
import com.telderel.artizstudio.common.pay.alipay.AliPay;
import com.telderel.artizstudio.common.pay.wechat.WechatPay;
import com.telderel.artizstudio.common.utils.JsonUtils;
import com.telderel.artizstudio.common.utils.PrefserUtil;
import com.telderel.artizstudio.common.utils.RecyclerviewUtils;
import com.telderel.artizstudio.common.utils.ToastHelper;
import com.telderel.artizstudio.common.utils.WrapContentLinearLayoutManager;
import com.telderel.artizstudio.model.PageData;
import com.telderel.artizstudio.model.WechatPayEntity;
import com.telderel.artizstudio.model.entity.GalleryPayResultEntity;
import com.telderel.artizstudio.model.entity.PointsOrderEntity;
import com.telderel.artizstudio.ui.adapter.PointsOrderAdapter;
import com.telderel.artizstudio.ui.contract.tab3.Tab3_PointsOrderListContract;
import com.telderel.artizstudio.ui.present.tab3.Tab3_PointsOrderListPresent;
import com.telderel.artizstudio.ui.view.activity.MyBaseActivity;
import com.telderel.artizstudio.ui.view.activity.common.WebViewActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import nucleus.factory.RequiresPresenter;

import org.jsoup.helper.StringUtil;

@RequiresPresenter(Tab3_PointsOrderListPresent.class)
public class Tab3_PointsOrderListActivity extends MyBaseActivity<Tab3_PointsOrderListPresent> implements Tab3_PointsOrderListContract.View, OnRefreshListener, OnLoadMoreListener, AliPay.PayListener {

    private PointsOrderAdapter mPointsOrderAdapter;
    private List<PointsOrderEntity> dataList = new ArrayList<>();
    /**
     * Next page to request. It goes up by one after every successful response and returns to 1 on
     * refresh and after a confirmed payment.
     */
    private int pageIndex = 1;

    @Nullable
    @Bind(R.id.rv)
    RecyclerView rv;
    @Nullable
    @Bind(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;
    @Nullable
    @Bind(R.id.product_layout_root)
    View productView;
    @Nullable
    @Bind(R.id.view_empty)
    View emptyView;

    private ProductLike productLike;
    private int loadType = 1;            //1 订单列表 2 ProductLike 列表

    /**
     * Order whose pay button was tapped last; rePay reads its orderNum once a method is picked in
     * the dialog.
     */
    private PointsOrderEntity entity;
    /**
     * Set by the dialog before rePay, then read again when the payment parameters arrive, to
     * choose between the Alipay and WeChat flows.
     */
    private boolean isAlipay;
    private Dialog dialog;
    /**
     * Order number from the payment response; getPayResult sends it to the server when the SDK or
     * the event bus reports success.
     */
    private String payOrderNum;


    @Override
    protected int getLayoutResId() {
        return R.layout.act_points_order_list;
    }

    @Override
    protected void initIntent() {

    }

    @Override
    protected void initData() {
        // The dialog must exist before any row click can call dialog.show().
        initPayDialog();
        smartRefresh.setOnRefreshListener(this);
        smartRefresh.setOnLoadMoreListener(this);
        smartRefresh.setEnableLoadMore(true);
        mPointsOrderAdapter = new PointsOrderAdapter(R.layout.item_points_order, dataList);
        WrapContentLinearLayoutManager wrapContentLinearLayoutManager = new WrapContentLinearLayoutManager(MyApplication.getContext());
        RecyclerviewUtils.setCustomLayoutManager(rv, mPointsOrderAdapter, wrapContentLinearLayoutManager);

        // A view can have only one parent, so the empty view is detached from the inflated layout
        // before the adapter adopts it. If the layout lacks the view or it is already detached,
        // this step is skipped.
        if (emptyView != null && emptyView.getParent() != null) {
            ((ViewGroup) emptyView.getParent()).removeView(emptyView);
            mPointsOrderAdapter.setEmptyView(emptyView);
            emptyView.findViewById(R.id.tv_go_home).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventBus.getDefault().post("event_goto_home_page");
                    finish();
                }
            });
        }

        mPointsOrderAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.tv_operation) {
                    // State 3 opens the points-mall web page with the stored token and the user id
                    // appended. States 6 and 12 open the details screen, and state 1 starts
                    // payment. Any other state does nothing.
                    switch (dataList.get(position).stateValue) {
                        case 3: {
                            WebViewActivity.actionStart(Tab3_PointsOrderListActivity.this, Constants.POINTS_MALL + PrefserUtil.getString("key_token_value") + "&userId=" + MyApplication.getUserInfoEntity().id);
                        }
                        break;

                        case 6: {            //查看详情
                            Tab3_PointsOrderDetailsActivity.actionStart(Tab3_PointsOrderListActivity.this, dataList.get(position).id);
                        }
                        break;

                        case 12: {           //查看详情
                            Tab3_PointsOrderDetailsActivity.actionStart(Tab3_PointsOrderListActivity.this, dataList.get(position).id);
                        }
                        break;

                        case 1: {            //出现支付方式
                            entity = dataList.get(position);
                            // Pay modes "1", "2" and "4" let the user choose Alipay or WeChat. Any
                            // other non-blank mode submits the order directly, and a blank mode
                            // does nothing.
                            if(!StringUtil.isBlank(entity.payModeValue)){
                                if (entity.payModeValue.equals("1") || entity.payModeValue.equals("2") || entity.payModeValue.equals("4")){
                                    dialog.show();
                                }else{
                                    getPresenter().shoppingSubmissionOrder(dataList.get(position).id);
                                }
                            }
                        }
                        break;

                        default: {

                        }
                        break;
                    }

                }
            }
        });

        mPointsOrderAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Tab3_PointsOrderDetailsActivity.actionStart(Tab3_PointsOrderListActivity.this, dataList.get(position).id);
            }
        });

        // First request, for page 1.
        getData();
    }

    public static void actionStart(Context context) {
        Intent intent = new Intent(context, Tab3_PointsOrderListActivity.class);
        context.startActivity(intent);
    }

    private void initPayDialog() {
        dialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        View contentView = LayoutInflater.from(this).inflate(R.layout.layout_gender, null);
        TextView alipay = (TextView) contentView.findViewById(R.id.alipay);
        TextView wx = (TextView) contentView.findViewById(R.id.wx);
        TextView cancel = (TextView) contentView.findViewById(R.id.cancel);
        alipay.setText("支付宝");
        wx.setText("微信");
        alipay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isAlipay = true;
                rePay();
                dialog.dismiss();
            }
        });
        wx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isAlipay = false;
                rePay();
                dialog.dismiss();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(contentView);

        // Styles the dialog as a full-width sheet anchored to the bottom of the screen.
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);

    }

    private void rePay() {
        getPresenter().againPayManyIntegral(entity.orderNum, isAlipay ? "Alipay" : "WeChat");
    }


    @Override
    public void getMallUserOrdersSuccess(PageData<PointsOrderEntity> result) {
        // Both finish calls are needed because the response may answer either a pull-to-refresh or
        // a load-more.
        smartRefresh.finishRefresh();
        smartRefresh.finishLoadMore();
        if (result != null) {
            // Page 1 replaces the list, so old rows are cleared before the new ones are appended.
            if (pageIndex == 1) {
                dataList.clear();
                mPointsOrderAdapter.notifyDataSetChanged();
            }
            if (result.items != null) {
                dataList.addAll(result.items);
                if (pageIndex <= 1) {
                    mPointsOrderAdapter.notifyDataSetChanged();
                } else {
                    // Example: with 10 rows already shown, a page of 10 makes the size 20, so 10
                    // rows are inserted starting at position 10.
                    mPointsOrderAdapter.notifyItemRangeInserted(dataList.size() - result.items.size(), result.items.size());
                }
            }
            //订单已全部加载，改为加载 ProductLike 列表
            if (dataList.size() > 0 && dataList.size() >= result.totalItems) {
                loadType = 2;
                productLike = new ProductLike();
                productLike.init(this, productView, smartRefresh);
                productLike.refresh();
            }

            // With no orders, both gestures are turned off and the adapter's empty view stays on
            // screen.
            if (dataList.isEmpty()) {
                smartRefresh.setEnableRefresh(false);
                smartRefresh.setEnableLoadMore(false);
            }
        }
        pageIndex++;
    }

    @Override
    public void getMallUserOrdersErr() {
        smartRefresh.finishRefresh();
        smartRefresh.finishLoadMore();
    }

    @Override
    public void shoppingSubmissionOrderSuccess() {
        ToastHelper.showToast("支付成功");
        smartRefresh.setEnableLoadMore(true);
        // Resets to the same state as a pull-to-refresh, so the paid order shows its new state.
        loadType = 1;
        if (productLike != null) productLike.clean();
        pageIndex = 1;
        getData();
    }

    @Override
    public void againPayManyIntegralSuccess(GalleryPayResultEntity result) {
        // Stored before the SDK launches, because the result check happens later in a separate
        // callback.
        payOrderNum = result.orderNum;
        if (isAlipay) {
            new AliPay(this, this).pay(result.payCharacter);
        } else {
            // For WeChat, payCharacter is JSON that is parsed into an entity. Alipay takes the
            // string as it is.
            WechatPayEntity wechatPayEntity = (WechatPayEntity) JsonUtils.str2Object(result.payCharacter, WechatPayEntity.class);
            WechatPay.pay(this, wechatPayEntity);
        }
    }

    @Override
    public void getPayResultManyIntegralSuccess(Boolean result) {
        ToastHelper.showToast("支付成功");
        smartRefresh.setEnableLoadMore(true);
        loadType = 1;
        if (productLike != null) productLike.clean();
        pageIndex = 1;
        getData();
    }

    @Override
    public void onEventMainThread(String event) {
        // Only a success event leads to a server-side check; a failure event changes nothing.
        if ("event_pay_success".equals(event)) {
            getPayResult();
        } else if ("event_pay_failure".equals(event)) {

        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // While loadType is 1, the next order page is requested. Otherwise the gesture goes to
        // ProductLike, if one has been created.
        if (loadType == 1) {
            getData();
        } else if (productLike != null) {
            productLike.loadMore();
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Load-more is turned back on and the product list is cleared, so paging restarts with the
        // orders at page 1.
        smartRefresh.setEnableLoadMore(true);
        loadType = 1;
        if (productLike != null) productLike.clean();
        pageIndex = 1;
        getData();
    }

    private void getData() {
        // Sends the user id as a string, the phone number and the current page; the response
        // arrives in getMallUserOrdersSuccess or getMallUserOrdersErr.
        getPresenter().getMallUserOrders(MyApplication.getUserInfoEntity().id + "", MyApplication.getUserInfoEntity().phone, pageIndex);
    }

    @Override
    public void onPayResult(boolean success) {
        // Alipay's callback only leads to a server check when it reports success.
        if (success) {
            getPayResult();
        }
    }

    private void getPayResult() {
        getPresenter().getPayResultManyIntegral(payOrderNum);
    }
}
