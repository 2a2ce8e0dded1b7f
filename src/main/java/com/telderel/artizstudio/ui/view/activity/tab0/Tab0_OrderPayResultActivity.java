/*
 * Shows the outcome of an order payment, read from the launching intent's extras, and lets the
 * user open the order list, retry a failed payment or return home. onCreate reads the extras and
 * calls setupView. On failure, setupView applies the failure texts and builds a Repayment helper;
 * on success, it calls getData and updateSuccessUI directly. A failed page turns into the success
 * page when the Repayment listener fires or when the "event_pay_success" event arrives, and both
 * paths set isSuccess, redraw through updateSuccessUI and ask the presenter for order coupons. The
 * presenter answers through getOrderCouponsSuccess, which opens the coupon page when the result
 * holds coupons.
 */
package com.telderel.artizstudio.ui.view.activity.tab0;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.telderel.artizstudio.R;
import com.telderel.artizstudio.common.other.ProductLike;
import com.telderel.artizstudio.common.other.Repayment;
import com.telderel.artizstudio.common.utils.ToastHelper;
import com.telderel.artizstudio.model.entity.PaySuccessOutSideEntity;
import com.telderel.artizstudio.ui.contract.tab0.Tab0_OrderPayResultContract;
import com.telderel.artizstudio.ui.present.tab0.Tab0_OrderPayResultPresent;
import com.telderel.artizstudio.ui.view.activity.MainActivity;
import com.telderel.artizstudio.ui.view.activity.MyBaseActivity;
import com.telderel.artizstudio.ui.view.activity.tab3.Tab3_OrderActivity;
import com.telderel.artizstudio.ui.widget.CommonTopBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import nucleus.factory.RequiresPresenter;

import org.apache.commons.lang3.StringUtils;

/**
 * 订单支付结果页
 */

@RequiresPresenter(Tab0_OrderPayResultPresent.class)
public class Tab0_OrderPayResultActivity extends MyBaseActivity<Tab0_OrderPayResultPresent> implements Tab0_OrderPayResultContract.View, OnRefreshListener, OnRefreshLoadMoreListener {
    /**
     * setupView and updateSuccessUI call these views without null checks, so they rely on
     * activity_order_pay_result providing each id.
     */
    @Nullable
    @Bind(R.id.common_top_bar)
    CommonTopBar topBar;
    @Nullable @Bind(R.id.iv_result) ImageView ivResult;
    @Nullable @Bind(R.id.tv_result) TextView tvResult;
    @Nullable @Bind(R.id.btn_action) Button button;
    @Nullable @Bind(R.id.product_layout_root)
    View productView;
    @Nullable
    @Bind(R.id.refresh_layout)
    SmartRefreshLayout refresh;
    /**
     * Picks the branch in setupView and in onClick; it starts from the intent and turns true once
     * a retry succeeds.
     */
    private boolean isSuccess;//是否支付成功
    private String orderNumber;//订单号
    private String payAmount;//支付金额

    private ProductLike productLike;

    private boolean isSecondSale;//是否二手市场
    /**
     * Created only in the failure branch of setupView, so it stays null when the page opens as a
     * success; onEventMainThread checks it for that reason.
     */
    private Repayment repay;

    /**
     * 跳转到页面
     *
     * @param context
     * @param isSuccess  是否支付成功
     * @param orderNumber 订单号
     * @param payAmount 支付金额
     * @param isSecondSale 是否二手市场
     */
    public static void actionStart(Context context, boolean isSuccess, String orderNumber, String payAmount, boolean isSecondSale) {
        // These keys must match the ones read in onCreate exactly, including their mixed case
        // ("IsSuccess" but "isSecondSale").
        Intent intent = new Intent(context, Tab0_OrderPayResultActivity.class);
        intent.putExtra("IsSuccess", isSuccess);
        intent.putExtra("OrderNumber", orderNumber);
        intent.putExtra("payAmount",payAmount);
        intent.putExtra("isSecondSale",isSecondSale);
        context.startActivity(intent);
    }

    @Nullable
    @OnClick({R.id.btn_action, R.id.btn_home})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_action:
                // After success the button opens the order list and closes this page; after
                // failure it reopens payment, but only when an order number was passed in.
                if (isSuccess) {
                    //跳转到订单列表
                    Tab3_OrderActivity.actionStart(this);
                    finish();
                } else {
                    // isNotBlank rejects null, empty and whitespace-only order numbers, so an
                    // order number of "  " shows the toast instead of the payment dialog.
                    if (StringUtils.isNotBlank(orderNumber)){
                        //重新支付
                        repay.showPayTypeChoiceDialog();
                    }else {
                        ToastHelper.showToast("订单号不为空");
                    }

                }
                break;
            case R.id.btn_home:
                //跳转到首页
                MainActivity.gotoHome(this);
                // gotoHome is followed by switchTab(0) on MainActivity's static instance so home
                // lands on the first tab.
                MainActivity.instance.switchTab(0);
                break;
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_order_pay_result;
    }

    @Override
    protected void initIntent() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Missing boolean extras default to false, so a launch without "IsSuccess" is shown as a
        // failed payment; missing string extras come back null.
        isSuccess = getIntent().getBooleanExtra("IsSuccess",false);
        orderNumber = getIntent().getStringExtra("OrderNumber");
        payAmount = getIntent().getStringExtra("payAmount");
        isSecondSale = getIntent().getBooleanExtra("isSecondSale",false);

        setupView();
    }

    @Override
    protected void initData() {

    }

    private void getData(){
        // The presenter's answer arrives in getOrderCouponsSuccess.
        getPresenter().getOrderCoupons();
    }

    private void setupView() {
        if (!isSuccess) {  //支付失败
            //布局处理
            refresh.setEnableRefresh(false);
            refresh.setEnableLoadMore(false);
            topBar.setTitleText("支付失败");
            ivResult.setImageResource(R.drawable.icon_lose);
            tvResult.setText("支付失败 \n请重新支付");
            button.setText("重新支付");
            //返回按钮
            topBar.getTopBarLeftImg().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //回首页
                    MainActivity.gotoHome(Tab0_OrderPayResultActivity.this);
                }
            });
            // The helper gets this page's order number, amount and market flag, so a retry pays
            // for the same order.
            repay = new Repayment(this,orderNumber,payAmount,isSecondSale);
            repay.setListener(new Repayment.OnPaySuccessListener() {
                @Override
                public void onPaySuccess() {
                    // Setting isSuccess first makes the action button open the order list from
                    // then on.
                    isSuccess = true;
                    updateSuccessUI();
                    getData();
                }
            });

        } else { //支付成功
            // Coupons are requested before the success UI is drawn; the answer only takes effect
            // when it reaches getOrderCouponsSuccess.
            getData();
            updateSuccessUI();
        }
    }

    private void updateSuccessUI(){
        //布局处理
        topBar.setTitleText("支付成功");
        ivResult.setImageResource(R.drawable.icon_succ);
        tvResult.setText("我们将会第一时间为您服务\n请保持手机畅通哦");
        button.setText("查看订单"); //查看订单只针对支付成功
        //刷新控件
        refresh.setOnRefreshListener(this);
        refresh.setOnLoadMoreListener(this);
        // Turns refresh and load-more back on after the failure branch disabled them.
        refresh.setEnableRefresh(true);
        refresh.setEnableLoadMore(true);

        //推荐商品
        productLike = new ProductLike();
        productLike.init(this, productView, refresh);
        productLike.refresh();
    }

    /**
     * 下拉刷新
     *
     * @param refreshlayout
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshlayout) {
        // Load-more is switched back on before every refresh, so paging is available again after
        // any earlier disable.
        refresh.setEnableLoadMore(true);
        // productLike stays null until updateSuccessUI has run, so on a still-failed page these
        // callbacks do nothing.
        if (productLike != null) {
            productLike.refresh();
        }
    }

    /**
     * 上拉加载更多
     *
     * @param refreshlayout
     */
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
        if (productLike != null) {
            productLike.loadMore();
        }
    }

    /**
     * 监听支付成功事件
     *
     * @param event
     */
    @Override
    public void onEventMainThread(String event) {
        // repay is null only when the page opened as a success, so the event is ignored there and
        // the page is not redrawn twice.
        if ("event_pay_success".equals(event) &&repay != null ){  // 支付成功
            isSuccess = true;
            updateSuccessUI();
            // Unlike the Repayment listener path, this path also has repay load the payment result
            // before coupons are requested.
            repay.loadPayResult();
            getData();
        }
    }

    /**
     * 监听返回按钮
     */
    @Override
    public void onBackPressed() {
        // The default back handling closes this page, and the home screen is then opened.
        super.onBackPressed();
        MainActivity.gotoHome(this);
    }

    @Override
    public void getOrderCouponsSuccess(PaySuccessOutSideEntity result) {
        // Only a non-null result with at least one coupon opens the coupon page, and the whole
        // result is passed along.
        if (result != null){
            if (result.coupons.size() != 0){
                Tab0_PayResultCouponActivity.actionStart(this,result);
            }
        }
    }
}
