/*
 * Shows one order's details: the shop, line items, status, amounts and delivery information, with
 * a product section handled by ProductLike, pull-to-refresh and load-more. actionStart passes the
 * order number in the intent; initData then builds the adapters and the logistics header and
 * footer and asks the presenter to load the order. The presenter answers through
 * loadOrderDetailSuccess or loadOrderDetailFailure. A successful load fills the labels in
 * initOrderData and chooses the delivery section in initTop. Only then does it create the
 * ProductLike that onRefresh and onLoadMore delegate to; before that, refresh retries the order
 * load and load-more just stops its indicator.
 */
package com.telderel.artizstudio.ui.view.activity.tab3;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import artize.jiahao.com.amap.AmapUtil;

import butterknife.Bind;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.telderel.artizstudio.MyApplication;
import com.telderel.artizstudio.R;
import com.telderel.artizstudio.common.network.dto.BaseDTO;
import com.telderel.artizstudio.common.other.ProductLike;
import com.telderel.artizstudio.common.utils.ActivityUtils;
import com.telderel.artizstudio.common.utils.NumberUtils;
import com.telderel.artizstudio.common.utils.RecyclerviewUtils;
import com.telderel.artizstudio.model.entity.OrderDetailsEntity;
import com.telderel.artizstudio.model.entity.UserInfoEntity;
import com.telderel.artizstudio.ui.adapter.LogisticsProcessAdapter;
import com.telderel.artizstudio.ui.adapter.OrderDetailsAdapter;
import com.telderel.artizstudio.ui.contract.tab3.Tab3_OrderContract;
import com.telderel.artizstudio.ui.present.tab3.Tab3_OrderDetailPresent;
import com.telderel.artizstudio.ui.view.activity.MyBaseActivity;
import com.telderel.artizstudio.ui.view.activity.YunQueActivity;
import com.telderel.artizstudio.ui.widget.CommonTopBar;
import com.telderel.artizstudio.ui.widget.LabelTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import nucleus.factory.RequiresPresenter;

import org.apache.commons.lang3.StringUtils;

/**
 * 订单详情界面
 */
@RequiresPresenter(Tab3_OrderDetailPresent.class)
public class OrderDetailActivity extends MyBaseActivity<Tab3_OrderDetailPresent> implements Tab3_OrderContract.DetailView, OnRefreshListener, OnRefreshLoadMoreListener {

    /**
     * Every view field is filled by the binder using optional lookups, so each one stays null if
     * activity_order_detail lacks its id.
     */
    @Nullable
    @Bind(R.id.topbar)
    CommonTopBar topbar;
    @Nullable
    @Bind(R.id.tv_store)
    TextView tvStore;
    @Nullable
    @Bind(R.id.iv_goods_cover)
    ImageView ivGoodsCover;
    @Nullable
    @Bind(R.id.tv_goods_title)
    TextView tvGoodsTitle;
    @Nullable
    @Bind(R.id.tv_goods_money)
    TextView tvGoodsMoney;
    @Bind(R.id.tv_name)
    @Nullable
    TextView tvName;
    @Nullable
    @Bind(R.id.tv_location)
    TextView tvLocation;
    @Nullable
    @Bind(R.id.tv_time)
    TextView tvTime;
    @Nullable
    @Bind(R.id.iv_location)
    ImageView ivLocation;
    @Nullable
    @Bind(R.id.ll_store_address)
    LinearLayout llStoreAddress;
    @Nullable
    @Bind(R.id.label_order_status)
    LabelTextView labelOrderStatus;
    @Nullable
    @Bind(R.id.label_order_number)
    LabelTextView labelOrderNumber;
    @Nullable
    @Bind(R.id.label_order_create_time)
    LabelTextView labelOrderCreateTime;
    @Nullable
    @Bind(R.id.label_order_pay_type)
    LabelTextView labelOrderPayType;
    @Nullable
    @Bind(R.id.label_order_pay_time)
    LabelTextView labelOrderPayTime;
    @Nullable
    @Bind(R.id.label_order_total_money)
    LabelTextView labelOrderTotalMoney;
    @Nullable
    @Bind(R.id.label_order_coupon_money)
    LabelTextView labelOrderCouponMoney;
    @Nullable
    @Bind(R.id.label_order_earnest_ratio)
    LabelTextView labelOrderEarnestRatio;
    @Nullable
    @Bind(R.id.tv_remark)
    TextView tvOrderRemark;
    @Nullable
    @Bind(R.id.rv)
    RecyclerView rv;

    /**
     * Created only when initData finds a logged-in user. It displays dataList, which initOrderData
     * refills in place so the adapter keeps the same list instance.
     */
    private OrderDetailsAdapter mOrderDetailsAdapter;
    private List<OrderDetailsEntity.Details> dataList = new ArrayList<>();
    /**
     * Copied from each loaded order; it decides which amount fields initOrderData shows.
     */
    private boolean isSecond;
    /**
     * orderNumber is the id received from the intent and sent to the presenter. orderNo is the
     * order number returned by the server and is used by the top bar's right button.
     */
    private String orderNumber;
    private String orderNo;
    @Nullable
    @Bind(R.id.tv_pay_amount)
    TextView tvPayAmount;
    @Nullable
    @Bind(R.id.ll_pay_amount)
    LinearLayout llPayAmount;
    @Nullable
    @Bind(R.id.tv_pay_type)
    TextView tvPayType;
    @Nullable
    @Bind(R.id.label_banquet)
    LabelTextView labelBanquet;
    @Nullable
    @Bind(R.id.label_order_schedule)
    LabelTextView labelOrderSchedule;
    @Nullable
    @Bind(R.id.refresh_layout)
    SmartRefreshLayout refresh;
    @Nullable
    @Bind(R.id.product_layout_root)
    View productView;
    @Nullable
    @Bind(R.id.label_order_to_get_money)
    LabelTextView labelOrderToGetMoney;
    /**
     * Null until the first successful load. onRefresh and onLoadMore check it to decide between
     * retrying the order load and handing work to the product section.
     */
    private ProductLike productLike;
    @Nullable
    @Bind(R.id.rv_logistics)
    RecyclerView rvLogistics;
    /**
     * logisticsProcessList holds all traces of the shipment, while subLogisticsProcessList is what
     * the adapter shows. The adapter first shows only the first trace and shows the whole list
     * after the footer is tapped.
     */
    private List<OrderDetailsEntity.TracesEntity> logisticsProcessList = new ArrayList<>();
    private List<OrderDetailsEntity.TracesEntity> subLogisticsProcessList = new ArrayList<>();
    private LogisticsProcessAdapter mLogisticsProcessAdapter;
    /**
     * Footer row that expands the trace list. initTop shows or hides it, and it hides itself once
     * tapped.
     */
    private LinearLayout llLogistics;

    @Nullable
    @Bind(R.id.view_div)
    View viewDiv;
    /**
     * Text views inside the logistics header, filled by initTop with the recipient's name, phone
     * and address.
     */
    private TextView tvHeaderName;
    private TextView tvPhone;
    private TextView tvRemark;

    /**
     * Puts the id under the "OrderNumber" key that initIntent reads. FLAG_ACTIVITY_NEW_TASK lets
     * callers pass a non-Activity Context, which Android otherwise rejects when starting an
     * activity.
     */
    public static void actionStart(String id, Context activity) {
        Intent intent = new Intent(activity, OrderDetailActivity.class);
        intent.putExtra("OrderNumber", id);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_order_detail;
    }

    @Override
    protected void initIntent() {
        orderNumber = getIntent().getStringExtra("OrderNumber");
    }

    @Override
    protected void initData() {
        // orderNo is set only after a successful load, so tapping the right button before then
        // passes null to Tab3_StorePayDetailsActivity.
        topbar.setOnTopbarClickListenerRight(new CommonTopBar.TopBarClickListenerRight() {
            @Override
            public void rightClick() {
                Tab3_StorePayDetailsActivity.actionStart(OrderDetailActivity.this, orderNo);
            }
        });
        UserInfoEntity userInfo = MyApplication.getUserInfoEntity();
        // Everything below, including the load request, requires a user with a non-zero id.
        // Otherwise only a message is shown, and the adapters and refresh listeners stay unset.
        if (userInfo != null && userInfo.id != 0) {
            refresh.setOnRefreshListener(this);
            refresh.setOnLoadMoreListener(this);
            refresh.setEnableLoadMore(true);
            mOrderDetailsAdapter = new OrderDetailsAdapter(R.layout.item_order_details, dataList);
            RecyclerviewUtils.setLinearVertical(rv, mOrderDetailsAdapter, false, null);
            mOrderDetailsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                }
            });
            //物流
            mLogisticsProcessAdapter = new LogisticsProcessAdapter(R.layout.item_logistics_process, subLogisticsProcessList);
            // The adapter is given subLogisticsProcessList rather than the full list, so the
            // traces start collapsed.
            RecyclerviewUtils.setCustomLayoutManager(rvLogistics, mLogisticsProcessAdapter, new LinearLayoutManager(this));

            // The header reuses the trace item layout, with the logo replaced by a GPS icon and
            // the name row's top margin set to 3 dp. Its three text views are kept in fields so
            // initTop can fill them.
            View headerView = LayoutInflater.from(this).inflate(R.layout.item_logistics_process, null);
            ImageView iv_logo = (ImageView) headerView.findViewById(R.id.iv_logo);
            iv_logo.setImageResource(R.drawable.icon_gps);
            tvHeaderName = (TextView) headerView.findViewById(R.id.tv_name);
            tvPhone = (TextView) headerView.findViewById(R.id.tv_phone);
            tvRemark = (TextView) headerView.findViewById(R.id.tv_remark);
            LinearLayout llName = (LinearLayout) headerView.findViewById(R.id.ll_name);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) llName.getLayoutParams();
            layoutParams.topMargin = ActivityUtils.dip2px(this, 3f);
            llName.setLayoutParams(layoutParams);
            mLogisticsProcessAdapter.addHeaderView(headerView);

            View footerView = LayoutInflater.from(this).inflate(R.layout.footer_logistics_process, null);
            llLogistics = (LinearLayout) footerView.findViewById(R.id.ll_logistics);
            llLogistics.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Expanding copies every stored trace into the shown list, refreshes the
                    // adapter and hides the footer. Because the footer is gone, the list cannot be
                    // collapsed again.
                    subLogisticsProcessList.clear();
                    subLogisticsProcessList.addAll(logisticsProcessList);
                    mLogisticsProcessAdapter.notifyDataSetChanged();
                    llLogistics.setVisibility(View.GONE);
                }
            });
            mLogisticsProcessAdapter.addFooterView(footerView);
            // Sends the intent's order number together with the user's id and phone. The result
            // returns through loadOrderDetailSuccess or loadOrderDetailFailure.
            getPresenter().loadOrderDetail(userInfo.id, userInfo.phone, orderNumber);
        } else {
            showMessage("用户未登录");
        }
    }

    /**
     * Relies on initData having created mOrderDetailsAdapter. Line items are copied into dataList
     * in place, and a null details list leaves it empty.
     */
    private void initOrderData(OrderDetailsEntity orderDetailsEntity) {
        dataList.clear();
        if (orderDetailsEntity.details != null) {
            dataList.addAll(orderDetailsEntity.details);
        }
        mOrderDetailsAdapter.notifyDataSetChanged();
        tvStore.setText(orderDetailsEntity.merchantShopName);
        labelOrderStatus.setValueText(orderDetailsEntity.orderState);
        labelOrderNumber.setValueText(orderDetailsEntity.orderNum);
        labelOrderCreateTime.setValueText(orderDetailsEntity.createTime);
        // A blank payment mode falls back to the online-payment text.
        labelOrderPayType.setValueText(StringUtils.isBlank(orderDetailsEntity.payMode) ? "在线支付" : orderDetailsEntity.payMode);
        labelOrderPayTime.setValueText(orderDetailsEntity.payTime);
        // Amounts are shown as the server's strings after a ¥ sign, and the discount gets a
        // leading minus.
        labelOrderTotalMoney.setValueText("¥" + orderDetailsEntity.orderAmount);
        labelOrderCouponMoney.setValueText("- ¥" + orderDetailsEntity.discountMoney);
        labelOrderSchedule.setValueText(orderDetailsEntity.marryTime);
        tvPayType.setText("实付款");
        tvOrderRemark.setText(orderDetailsEntity.remarks);

        // A second order shows payAmount both as the paid figure and as the bottom pay amount, and
        // works out the remainder locally. Other orders take the paid and outstanding amounts
        // directly from the server.
        if (isSecond) {
            labelOrderEarnestRatio.setValueText(orderDetailsEntity.payAmount);
            // Remaining amount is the order total minus what was paid, subtracted as decimals:
            // totals of 1000 and 300 show "700.0".
            labelOrderToGetMoney.setValueText(BigDecimal.valueOf(NumberUtils.parseDouble(orderDetailsEntity.orderAmount)).subtract(BigDecimal.valueOf(NumberUtils.parseDouble(orderDetailsEntity.payAmount))).toPlainString());
            tvPayAmount.setText("¥" + orderDetailsEntity.payAmount);
        } else {
            labelOrderEarnestRatio.setValueText(orderDetailsEntity.alreadyPayAmount);
            labelOrderToGetMoney.setValueText(orderDetailsEntity.stayPayAmount);
            tvPayAmount.setText("¥" + orderDetailsEntity.alreadyPayAmount);
        }
        // The banquet label is shown only for a non-blank banquet type; otherwise it is hidden so
        // no empty row remains.
        if (StringUtils.isNotBlank(orderDetailsEntity.banquetType)) {
            labelBanquet.setValueText(orderDetailsEntity.banquetType);
            labelBanquet.setVisibility(View.VISIBLE);
        } else {
            labelBanquet.setVisibility(View.GONE);
        }
    }

    @Override
    public void loadOrderDetailSuccess(BaseDTO<OrderDetailsEntity> orderDetailsEntityBaseDTO) {
        // A null response or empty content disables both refresh and load-more on this screen.
        if (orderDetailsEntityBaseDTO != null && orderDetailsEntityBaseDTO.getContent() != null) {
            final OrderDetailsEntity orderDetailsEntity = orderDetailsEntityBaseDTO.getContent();
            // isSecond must be assigned before initOrderData runs, because initOrderData reads it.
            isSecond = orderDetailsEntity.isSecondOrder;
            orderNo = orderDetailsEntity.orderNum;
            initOrderData(orderDetailsEntity);
            initTop(orderDetailsEntity);
            // ProductLike is created only after the order has loaded and is given the product
            // layout and the refresh layout. From here on, refresh and load-more go to it.
            productLike = new ProductLike();
            productLike.init(this, productView, refresh);
            productLike.refresh();

        } else {
            refresh.setEnableRefresh(false);
            refresh.setEnableLoadMore(false);
        }
    }

    /**
     * 配送信息（门店地址或物流）
     */
    private void initTop(final OrderDetailsEntity orderDetailsEntity) {
        // distributionType picks the delivery section. "0" hides the store address, the logistics
        // list and the divider; "2" shows the shop's name, address, hours and a navigation icon;
        // "3" shows the logistics list. Any other value leaves the layout's default visibility.
        if ("0".equals(orderDetailsEntity.distributionType)) {
            rvLogistics.setVisibility(View.GONE);
            llStoreAddress.setVisibility(View.GONE);
            viewDiv.setVisibility(View.GONE);
        } else if ("2".equals(orderDetailsEntity.distributionType)) {
            llStoreAddress.setVisibility(View.VISIBLE);
            rvLogistics.setVisibility(View.GONE);
            viewDiv.setVisibility(View.VISIBLE);

            tvName.setText(orderDetailsEntity.shopAddress.merchantShopName);
            tvLocation.setText(orderDetailsEntity.shopAddress.address);
            tvTime.setText(orderDetailsEntity.shopAddress.consultationTime);
            // Tapping the location icon passes the shop address and its longitude and latitude to
            // AmapUtil.navigation. The entity is captured as final, so the listener reads it at
            // click time.
            ivLocation.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    new AmapUtil(OrderDetailActivity.this).navigation(OrderDetailActivity.this, orderDetailsEntity.shopAddress.address, orderDetailsEntity.shopAddress.longitude, orderDetailsEntity.shopAddress.latitude);
                }
            });
        } else if ("3".equals(orderDetailsEntity.distributionType)) {
            rvLogistics.setVisibility(View.VISIBLE);
            llStoreAddress.setVisibility(View.GONE);
            viewDiv.setVisibility(View.VISIBLE);


            tvHeaderName.setText(orderDetailsEntity.shopAddress.name);
            tvPhone.setText(orderDetailsEntity.shopAddress.mobile);
            tvRemark.setText(orderDetailsEntity.shopAddress.address);
            // All traces are appended to the full list. With two or more, only the first is shown
            // and the footer offers expansion; for example, 4 traces show 1 row plus the footer,
            // and tapping the footer shows all 4.
            if (orderDetailsEntity.shopAddress.traces != null) {
                logisticsProcessList.addAll(orderDetailsEntity.shopAddress.traces);
            }
            if (orderDetailsEntity.shopAddress.traces != null && orderDetailsEntity.shopAddress.traces.size() > 1) {
                llLogistics.setVisibility(View.VISIBLE);
                subLogisticsProcessList.add(orderDetailsEntity.shopAddress.traces.get(0));
                mLogisticsProcessAdapter.notifyDataSetChanged();
            } else {
                llLogistics.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void loadOrderDetailFailure(BaseDTO<OrderDetailsEntity> orderDetailsEntityBaseDTO) {
        // Shows the message from the failed response as a short toast.
        Toast.makeText(this, orderDetailsEntityBaseDTO.getMessage(), Toast.LENGTH_SHORT).show();
    }

    @Nullable
    @OnClick({R.id.tv_contact})
    public void onClick(View v) {
        // The binder routes only the contact view here, so any other id falls through to default
        // and does nothing.
        switch (v.getId()) {
            case R.id.tv_contact:
                toChat();
                break;
            default:
                break;
        }
    }

    /**
     * Opens YunQueActivity with a fixed page address.
     */
    private void toChat() {
        YunQueActivity.actionStart(this, "https://uclient.yunque360.com/frame.html?company_id=YOUR_COMPANY_ID&worker=YOUR_WORKER_ID");
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Re-enables load-more, then reloads the recommendations; if the order detail has not
        // loaded yet, it is fetched again instead.
        refresh.setEnableLoadMore(true);
        if (productLike != null) {
            productLike.refresh();
        } else {
            // The indicator is stopped before the reload starts, because neither load callback
            // finishes it.
            refreshLayout.finishRefresh();
            UserInfoEntity userInfo = MyApplication.getUserInfoEntity();
            // Unlike initData, this check skips only a null user; a user with a zero id still
            // triggers the request.
            if (userInfo != null) {
                getPresenter().loadOrderDetail(userInfo.id, userInfo.phone, orderNumber);
            }
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Before the order has loaded there is nothing to page, so the load-more indicator is
        // stopped immediately.
        if (productLike != null) productLike.loadMore();
        else refreshLayout.finishLoadMore();
    }
}
