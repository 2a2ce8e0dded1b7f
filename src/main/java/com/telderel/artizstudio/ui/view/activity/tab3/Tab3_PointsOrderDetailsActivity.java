/*
 * Shows one points-store order: its status, number, times, point and cash totals, the list of
 * ordered items, and a recommended-products block under a pull-to-refresh layout. initIntent reads
 * the order id. initData hides unused rows, checks for a logged-in user, sets up the item list and
 * asks the presenter for the order. integralOrderDetailSuccess then fills the views through
 * initOrderData and starts the recommendations. Refresh and load-more gestures drive only that
 * recommendation block, and they do nothing until the order has loaded and productLike exists.
 */
package com.telderel.artizstudio.ui.view.activity.tab3;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telderel.artizstudio.MyApplication;
import com.telderel.artizstudio.R;
import com.telderel.artizstudio.common.other.ProductLike;
import com.telderel.artizstudio.common.utils.ActivityUtils;
import com.telderel.artizstudio.common.utils.NumberUtils;
import com.telderel.artizstudio.common.utils.RecyclerviewUtils;
import com.telderel.artizstudio.model.entity.PointsOrderDetailsEntity;
import com.telderel.artizstudio.model.entity.UserInfoEntity;
import com.telderel.artizstudio.ui.adapter.PointsOrderDetailsAdapter;
import com.telderel.artizstudio.ui.contract.tab3.Tab3_PointsOrderDetailsContract;
import com.telderel.artizstudio.ui.present.tab3.Tab3_PointsOrderDetailsPresent;
import com.telderel.artizstudio.ui.view.activity.MyBaseActivity;
import com.telderel.artizstudio.ui.view.activity.YunQueActivity;
import com.telderel.artizstudio.ui.widget.CommonTopBar;
import com.telderel.artizstudio.ui.widget.LabelTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import nucleus.factory.RequiresPresenter;

import org.jsoup.helper.StringUtil;

@RequiresPresenter(Tab3_PointsOrderDetailsPresent.class)
public class Tab3_PointsOrderDetailsActivity extends MyBaseActivity<Tab3_PointsOrderDetailsPresent> implements Tab3_PointsOrderDetailsContract.View, OnRefreshListener, OnRefreshLoadMoreListener {
    private String orderId ;
    private PointsOrderDetailsAdapter mPointsOrderDetailsAdapter;
    private ProductLike productLike;
    private List<PointsOrderDetailsEntity.PointsOrderDetailsOrderDetails> dataList = new ArrayList<>();

    // 订单基本信息布局
    @Nullable
    @Bind(R.id.tv_store)
    TextView tvStore;//门店名称
    @Nullable
    @Bind(R.id.iv_goods_cover)
    ImageView ivGoodsCover;
    @Nullable
    @Bind(R.id.tv_goods_title)
    TextView tvGoodsTitle;
    @Nullable
    @Bind(R.id.tv_goods_money)
    TextView tvGoodsMoney;

    //订单基本信息
    @Nullable
    @Bind(R.id.label_order_status)
    LabelTextView labelOrderStatus; //订单状态
    @Nullable
    @Bind(R.id.label_order_number) //订单编号
    LabelTextView labelOrderNumber;
    @Nullable
    @Bind(R.id.label_order_create_time)//创建时间
    LabelTextView labelOrderCreateTime;
    @Nullable
    @Bind(R.id.label_order_pay_type)//支付类型
    LabelTextView labelOrderPayType;
    @Nullable
    @Bind(R.id.label_order_pay_time)//支付时间
    LabelTextView labelOrderPayTime;

    //订单信息
    @Nullable
    @Bind(R.id.label_order_total_money)//商品总积分
    LabelTextView labelOrderTotalMoney;
    @Nullable
    @Bind(R.id.label_order_coupon_money)//商品总价格
    LabelTextView labelOrderCouponMoney;
    @Nullable
    @Bind(R.id.label_order_earnest_ratio)//定金比例
    LabelTextView labelOrderEarnestRatio;
    @Nullable
    @Bind(R.id.label_order_to_get_money)//应收款
    LabelTextView labelOrderToGetMoney;
    @Nullable
    @Bind(R.id.tv_remark)//剩余积分
    TextView tvOrderRemark;

    //订单商品列表
    @Nullable
    @Bind(R.id.rv)
    RecyclerView rv;

    //底部合计
    @Nullable
    @Bind(R.id.tv_pay_amount)  //合计金额
            TextView tvPayAmount;
    @Nullable
    @Bind(R.id.ll_pay_amount)
            LinearLayout llPayAmount;
    @Nullable
    @Bind(R.id.tv_pay_type)
            TextView tvPayType;
    @Nullable
    @Bind(R.id.tv_remark_label)
            TextView tvRemarkLabel;
    @Nullable
    @Bind(R.id.refresh_layout)
    SmartRefreshLayout refresh;

    @Nullable
    @Bind(R.id.product_layout_root)
    View productView;//猜你喜欢布局

    @Nullable
    @Bind(R.id.topbar)
    CommonTopBar topbar;
    @Nullable
    @Bind(R.id.rl_remark)
            RelativeLayout rlRemark;
    @Nullable
    @Bind(R.id.iv_points)//积分图标
            ImageView ivPoints;


    //下面是暂时无用的控件
    @Nullable
    @Bind(R.id.label_order_schedule)
    LabelTextView labelOrderSchedule;
    @Nullable
    @Bind(R.id.label_banquet)
    LabelTextView labelBanquet;

    @Override
    protected void initIntent() {
        // Null when the starting intent lacks the extra; it is passed on unchanged to the
        // presenter.
        orderId = getIntent().getStringExtra("orderId");
    }

    @Override
    protected void initData() {
        //先干掉用不到的东西
        labelOrderSchedule.setVisibility(View.GONE);//进行度
        labelBanquet.setVisibility(View.GONE);//宴会
        tvRemarkLabel.setVisibility(View.GONE);

        tvOrderRemark.setVisibility(View.GONE);

        topbar.setRightText("");
        //商品无用内容
        labelOrderPayType.setVisibility(View.GONE);//支付类型
        labelOrderPayTime.setVisibility(View.GONE);//支付时间
        labelOrderEarnestRatio.setVisibility(View.GONE);//定金比例
        labelOrderToGetMoney.setVisibility(View.GONE);  //应收款

        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tvPayAmount.getLayoutParams();  //不用增加左间距
        layoutParams.leftMargin = 0;
        tvPayAmount.setLayoutParams(layoutParams);

        rlRemark.setPadding(0, ActivityUtils.dip2px(this, 4), 0, 0);


        UserInfoEntity userInfoEntity = MyApplication.getUserInfoEntity();
        // A user id of 0 is treated as no user; the method then returns before the adapter exists
        // or the order is requested, so the screen stays empty and the refresh listeners are never
        // set.
        if (userInfoEntity == null || userInfoEntity.id == 0) {//判断用户是否登陆
            showMessage("用户未登录");
            return;
        }
        mPointsOrderDetailsAdapter = new PointsOrderDetailsAdapter(R.layout.item_points_order_details, dataList);
        RecyclerviewUtils.setLinearVertical(rv, mPointsOrderDetailsAdapter, false,null);
        // The presenter's answer arrives in integralOrderDetailSuccess, which relies on the
        // adapter created just above.
        getPresenter().integralOrderDetail(orderId);



    }


    public static void actionStart(Context context, String orderId) {
        Intent intent = new Intent(context, Tab3_PointsOrderDetailsActivity.class);
        intent.putExtra("orderId", orderId);
        // NEW_TASK lets a caller that is not an activity, such as an application context, start
        // this screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }


    /**
     * Fills every section from entity and then registers this activity for both refresh gestures;
     * it needs mPointsOrderDetailsAdapter to be built already. When entity.order is null, only the
     * item list changes and the header rows keep their layout defaults.
     */
    private void initOrderData(PointsOrderDetailsEntity entity) {
        // dataList is the list the adapter was built with, so it is cleared and refilled in place;
        // a repeated load then replaces the items rather than appending duplicates.
        dataList.clear();
        if (entity.orderDetails != null) {
            dataList.addAll(entity.orderDetails);
        }
        mPointsOrderDetailsAdapter.notifyDataSetChanged();
        tvStore.setVisibility(View.GONE);

        if (entity.order != null) {

            labelOrderStatus.setValueText(entity.order.orderState);
            labelOrderStatus.getValueTextView().setTextColor(getResources().getColor(R.color.red));  //暂时设置个固定
            labelOrderNumber.setValueText(entity.order.orderNum);
            labelOrderCreateTime.setValueText(entity.order.orderTime);
            labelOrderPayType.setValueText("积分抵扣");//积分抵扣
            labelOrderPayTime.setValueText(entity.order.payTime);

            //底部合计控件初始化
            labelOrderTotalMoney.setLabelText("商品总积分");
            // The point-total row is shown only when the text is non-blank and parses to a nonzero
            // value; the value passes through Integer.parseInt, so it must be a whole number such
            // as "200".
            if (!StringUtil.isBlank(entity.order.integralTotal) && NumberUtils.parseDouble(entity.order.integralTotal) != 0) {
                labelOrderTotalMoney.setValueText("" + Integer.parseInt(entity.order.integralTotal));
            }else {
                labelOrderTotalMoney.setVisibility(View.GONE);
            }
            labelOrderCouponMoney.setLabelText("商品总价格");
            labelOrderCouponMoney.setValueText(entity.order.orderAmount);
            // A cash amount that parses to zero hides the price row, so an order paid only in
            // points shows just its point total.
            if (NumberUtils.parseDouble(entity.order.orderAmount ) == 0  ) {
                labelOrderCouponMoney.setVisibility(View.GONE);
            }
            //剩余积分
            tvRemarkLabel.setText("剩余积分");
            tvOrderRemark.setText(entity.order.integralSurplus);

            //应付款
            tvPayType.setText("总计:");
            // This is only a default total, since every branch below sets the text again.
            tvPayAmount.setText(entity.order.integralTotal);

            // Four cases decide the total line: amount 0 with points 200 gives "200" with the
            // points icon; amount 15 with points 0 gives "¥15" without it; both nonzero gives
            // "200+¥15" with the icon; both zero gives the free label.
            if (NumberUtils.parseDouble(entity.order.orderAmount) == 0 && NumberUtils.parseDouble(entity.order.integralTotal) != 0) {//积分显示 药丸图标
                ivPoints.setVisibility(View.VISIBLE);
                tvPayAmount.setText(entity.order.integralTotal);

            } else if (NumberUtils.parseDouble(entity.order.orderAmount) != 0 && NumberUtils.parseDouble(entity.order.integralTotal) == 0) {//非积分显示 前面加"¥"

                ivPoints.setVisibility(View.GONE);
                tvPayAmount.setText(  "¥"+entity.order.orderAmount);

            } else if (NumberUtils.parseDouble(entity.order.orderAmount) != 0 && NumberUtils.parseDouble(entity.order.integralTotal) != 0) {//积分显示 药丸图标
                ivPoints.setVisibility(View.VISIBLE);
                tvPayAmount.setText(entity.order.integralTotal + "+" + "¥"+entity.order.orderAmount);
            } else {//免费
                ivPoints.setVisibility(View.GONE);
                tvPayAmount.setText("免费");
            }

        }
        // These listeners are registered here rather than in initData, so pulls reach onRefresh
        // and onLoadMore only once an order has been shown.
        refresh.setOnRefreshListener(this);
        refresh.setOnLoadMoreListener(this);
        //设置是否启用上拉加载功能
        refresh.setEnableLoadMore(true);
    }

    @Override
    public void integralOrderDetailSuccess(PointsOrderDetailsEntity model) {
        // A null model switches off both gestures, leaving nothing to refresh.
        if (model != null) {
            initOrderData(model);
            // A new ProductLike is made on each successful load, bound to productView and the
            // refresh layout, and then asked for its first refresh.
            productLike = new ProductLike();
            productLike.init(Tab3_PointsOrderDetailsActivity.this, productView, refresh);
            productLike.refresh();
        } else {
            refresh.setEnableRefresh(false);
            refresh.setEnableLoadMore(false);
        }
    }


    @Nullable
    @OnClick(R.id.tv_contact)
    public void onViewClicked() {
        // Opens the in-app contact page at a fixed address, with no order data attached.
        YunQueActivity.actionStart(this,"https://uclient.yunque360.com/frame.html?company_id=YOUR_COMPANY_ID&worker=YOUR_WORKER_ID");
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_order_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }


    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Load-more is switched back on with every pull, and then productLike.refresh is called if
        // the block exists.
        refresh.setEnableLoadMore(true);
        if (productLike != null) {
            productLike.refresh();
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Before the order has loaded, productLike is null, so this gesture does nothing.
        if (productLike != null) {
            productLike.loadMore();
        }
    }

}
