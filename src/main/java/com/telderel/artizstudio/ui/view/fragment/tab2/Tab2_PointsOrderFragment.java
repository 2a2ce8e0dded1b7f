/*
 * Lists the logged-in user's points-mall orders page by page and, once every order is loaded,
 * hands further load more calls to a ProductLike that fills the product area below them. Every
 * resume and refresh resets to page 1 in order mode, and getMallUserOrdersSuccess clears or
 * appends rows, advances pageIndex and decides when to switch modes. An unpaid order can be paid
 * again: the bottom dialog picks Alipay or WeChat, rePay asks the presenter for payment data, and
 * the matching SDK is launched. A success from onPayResult or a string event then makes
 * getPayResult confirm with the server, which reloads the list.
 */
package com.telderel.artizstudio.ui.view.fragment.tab2;

import android.app.Dialog;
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
import com.telderel.artizstudio.ui.contract.tab3.Tab2_PointsOrderContract;
import com.telderel.artizstudio.ui.present.tab3.Tab2_PointsOrderPresent;
import com.telderel.artizstudio.ui.view.activity.common.WebViewActivity;
import com.telderel.artizstudio.ui.view.activity.tab3.Tab3_PointsOrderDetailsActivity;
import com.telderel.artizstudio.ui.view.fragment.MyLazyFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import nucleus.factory.RequiresPresenter;

import org.apache.commons.lang3.StringUtils;
import org.jsoup.helper.StringUtil;

@RequiresPresenter(Tab2_PointsOrderPresent.class)
public class Tab2_PointsOrderFragment extends MyLazyFragment<Tab2_PointsOrderPresent>
        implements Tab2_PointsOrderContract.View, OnRefreshListener, OnLoadMoreListener, AliPay.PayListener {
    @Nullable
    @Bind(R.id.rv)
    RecyclerView rv;
    @Nullable
    @Bind(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;
    /**
     * Moved out of its layout in initView and handed to the adapter as its empty view.
     */
    @Nullable
    @Bind(R.id.view_empty)
    View emptyView;
    /**
     * Area that ProductLike fills once all orders are loaded.
     */
    @Nullable
    @Bind(R.id.product_layout_root)
    View productView;
    private PointsOrderAdapter mPointsOrderAdapter;
    private List<PointsOrderEntity> dataList = new ArrayList<>();
    private int pageIndex = 1;
    /**
     * Payment chooser, built once in initView and shown for unpaid orders.
     */
    private Dialog dialog;
    /**
     * Set by the dialog button before rePay and read again when the reply arrives to choose the
     * SDK, so the reply is handled with the choice that sent it.
     */
    private boolean isAlipay;
    /**
     * Order number from the last repay reply; getPayResult sends nothing while it is blank.
     */
    private String payOrderNum;
    /**
     * Order whose operation button was tapped in state 1; rePay reads its orderNum.
     */
    private PointsOrderEntity entity;
    /**
     * 1 means load more fetches order pages; 2 means it goes to productLike.
     */
    private int loadType = 1;
    private ProductLike productLike;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_points_order;
    }

    @Override
    protected void initIntent() {

    }

    @Override
    protected void initView() {
        // The dialog exists before any row click can show it.
        initPayDialog();
        smartRefresh.setOnRefreshListener(this);
        smartRefresh.setOnLoadMoreListener(this);
        smartRefresh.setEnableLoadMore(true);
        //初始化适配器
        mPointsOrderAdapter = new PointsOrderAdapter(R.layout.item_points_order, dataList);
        RecyclerviewUtils.setCustomLayoutManager(rv, mPointsOrderAdapter,
                new WrapContentLinearLayoutManager(MyApplication.getContext()));

        // A view can have only one parent, so it is detached from the layout before the adapter
        // takes it as its empty view; the checks skip this when the view is missing or already
        // detached.
        if (emptyView != null && emptyView.getParent() != null) {
            ((ViewGroup) emptyView.getParent()).removeView(emptyView);
            mPointsOrderAdapter.setEmptyView(emptyView);
            emptyView.findViewById(R.id.tv_go_home).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View view) {
                    EventBus.getDefault().post("event_goto_home_page");
                }
            });
        }
        mPointsOrderAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(final BaseQuickAdapter adapter, final View view, final int i) {
                if (view.getId() == R.id.tv_operation) {
                    // State 1 starts payment, 3 opens the points mall web page with the stored
                    // token and user id, 6 and 12 open order details, and any other state does
                    // nothing.
                    int stateValue = dataList.get(i).stateValue;
                    switch (stateValue) {
                        case 1:
                            entity = dataList.get(i);
                            // A blank pay mode does nothing; modes 1, 2 and 4 show the chooser,
                            // and any other mode is submitted directly by order id.
                            if (!StringUtil.isBlank(entity.payModeValue)) {
                                if (entity.payModeValue.equals("1") || entity.payModeValue.equals("2") || entity.payModeValue.equals("4")) {
                                    dialog.show();
                                } else {
                                    getPresenter().shoppingSubmissionOrder(dataList.get(i).id);
                                }
                            }

                            break;
                        case 3:
                            WebViewActivity.actionStart(getActivity(), Constants.POINTS_MALL + PrefserUtil.getString("key_token_value") +
                                    "&userId=" + MyApplication.getUserInfoEntity().id);

                            break;
                        case 6:
                            Tab3_PointsOrderDetailsActivity.actionStart(getActivity(), dataList.get(i).id);
                            break;
                        case 12:
                            Tab3_PointsOrderDetailsActivity.actionStart(getActivity(), dataList.get(i).id);
                            break;
                    }
                }
            }
        });

        mPointsOrderAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(final BaseQuickAdapter adapter, final View view, final int i) {
                Tab3_PointsOrderDetailsActivity.actionStart(getActivity(), dataList.get(i).id);
            }
        });
    }

    @Override
    public void onFragmentResume() {
        super.onFragmentResume();
        // initView sends no request, so loading starts here; each resume returns to order mode,
        // clears any product rows and reloads from page 1.
        smartRefresh.setEnableLoadMore(true);
        loadType = 1;
        if (productLike != null) {
            productLike.clean();
        }
        pageIndex = 1;
        getData();

    }

    //初始化底部弹窗
    private void initPayDialog() {
        dialog = new Dialog(getActivity(), R.style.ActionSheetDialogStyle);
        //填充对话框的布局
        View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.layout_gender, null);
        TextView alipay = (TextView) inflate.findViewById(R.id.alipay);
        TextView wx = (TextView) inflate.findViewById(R.id.wx);
        TextView cancel = (TextView) inflate.findViewById(R.id.cancel);
        alipay.setText("支付宝");
        wx.setText("微信");
        //初始化控件
        alipay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The choice is stored before rePay, and the reply handler relies on it.
                isAlipay = true;
                rePay();
                dialog.dismiss();

            }
        });
        wx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isAlipay = false;
                rePay();
                dialog.dismiss();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(inflate);
        //获取当前Activity所在的窗体
        Window dialogWindow = dialog.getWindow();
        //设置Dialog从窗体底部弹出
        dialogWindow.setGravity(Gravity.BOTTOM);
        //获得窗体的属性
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT; // 宽度
        //将属性设置给窗体
        dialogWindow.setAttributes(lp);
    }

    //重新发起支付
    private void rePay() {
        // entity is set only in the state 1 branch that shows this dialog, so it holds the order
        // being paid.
        getPresenter().againPayManyIntegral(entity.orderNum, isAlipay ? "Alipay" : "WeChat");
    }

    @Override
    public void getMallUserOrdersSuccess(PageData<PointsOrderEntity> data) {
        smartRefresh.finishRefresh();
        smartRefresh.finishLoadMore();
        if (data != null) {
            if (pageIndex == 1) {
                // Page 1 clears the rows first so that the reply replaces them.
                dataList.clear();
                mPointsOrderAdapter.notifyDataSetChanged();
            }
            List<PointsOrderEntity> items = data.items;
            if (items != null) {
                dataList.addAll(items);
                if (pageIndex <= 1) {
                    // On the first page an empty result shows the empty view; the refresh layout
                    // stays visible either way.
                    if (items.size() == 0) {
                        emptyView.setVisibility(View.VISIBLE);
                        smartRefresh.setVisibility(View.VISIBLE);
                    } else {
                        smartRefresh.setEnableRefresh(true);
                        emptyView.setVisibility(View.GONE);
                        smartRefresh.setVisibility(View.VISIBLE);
                    }
                    mPointsOrderAdapter.notifyDataSetChanged();
                } else {
                    // Later pages insert only the new range: 10 existing rows plus 5 new gives a
                    // size of 15 and an insert of 5 at position 10.
                    mPointsOrderAdapter.notifyItemRangeInserted(dataList.size() - items.size(), items.size());
                }

            }
            // When all orders are loaded, for example 12 of totalItems 12 after a second page,
            // load more switches to mode 2, and a new ProductLike is bound to productView and the
            // refresh layout and then refreshed.
            if (dataList.size() > 0 && dataList.size() >= data.totalItems) {
                loadType = 2;
                productLike = new ProductLike();
                productLike.init(getActivity(), productView, smartRefresh);
                productLike.refresh();
            }
            // With no orders both gestures are turned off; onRefresh and onFragmentResume turn
            // load more back on.
            if (dataList.isEmpty()) {
                smartRefresh.setEnableRefresh(false);
                smartRefresh.setEnableLoadMore(false);
            }
        } else {
            // A null reply shows the empty view without touching the rows.
            emptyView.setVisibility(View.VISIBLE);
            smartRefresh.setVisibility(View.VISIBLE);
        }
        // Advances on every reply, including a null one.
        pageIndex++;
    }

    @Override
    public void getMallUserOrdersErr() {
        // Only the indicators stop; pageIndex is unchanged.
        smartRefresh.finishRefresh();
        smartRefresh.finishLoadMore();
    }

    @Override
    public void shoppingSubmissionOrderSuccess() {
        ToastHelper.showToast("支付成功");
        // A direct submission reloads from page 1 so the order's new state shows.
        onRefresh(smartRefresh);
    }

    @Override
    public void againPayManyIntegralSuccess(GalleryPayResultEntity data) {
        // Stored before the SDK starts, because getPayResult later queries by this number.
        payOrderNum = data.orderNum;
        if (isAlipay) {//支付宝
            // This fragment is the PayListener, so the Alipay outcome arrives in onPayResult.
            AliPay pay = new AliPay(getActivity(), this);
            String payCharacter = data.payCharacter;
            pay.pay(payCharacter);
        } else {//微信
            // For WeChat, payCharacter is parsed as JSON into the payment request; no outcome is
            // returned here, and getPayResult runs when an "event_pay_success" string event
            // arrives.
            WechatPayEntity wechatPayEntity = (WechatPayEntity) JsonUtils.str2Object(data.payCharacter, WechatPayEntity.class);
            WechatPay.pay(getActivity(), wechatPayEntity);
        }
    }

    @Override
    public void getPayResultManyIntegralSuccess(final Boolean aBoolean) {
        ToastHelper.showToast("支付成功");
        // A confirmed payment resets to order mode and reloads from page 1, as onRefresh does.
        smartRefresh.setEnableLoadMore(true);
        loadType = 1;
        if (productLike != null) {
            productLike.clean();
        }
        pageIndex = 1;
        getData();
    }

    /**
     * Handles EventBus string events on the main thread: a pay success checks the result, a pay
     * failure does nothing, and a login reloads the list.
     */
    public void onEventMainThread(String event) {
        if ("event_pay_success".equals(event)) {
            getPayResult();
        } else if ("event_pay_failure".equals(event)) {

        } else if ("event_login".equals(event)) {
            onRefresh(smartRefresh);
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // In mode 2 every order is already shown, so more rows come from productLike.
        if (loadType == 1) {
            getData();
        } else {
            if (productLike != null) {
                productLike.loadMore();
            }
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Load more is turned back on because an empty result may have disabled it, and the
        // product rows from the previous round are cleared.
        smartRefresh.setEnableLoadMore(true);
        loadType = 1;
        if (productLike != null) {
            productLike.clean();
        }
        pageIndex = 1;
        getData();
    }

    private void getData() {
        // No request is sent without a logged-in user, and any running refresh or load more is
        // finished.
        if (MyApplication.getUserInfoEntity() != null) {
            // Sends the user id, phone and current page number.
            getPresenter().getMallUserOrders(MyApplication.getUserInfoEntity().id + "", MyApplication.getUserInfoEntity().phone, pageIndex);
        } else {
            smartRefresh.finishRefresh();
            smartRefresh.finishLoadMore();
        }
    }

    @Override
    public void onPayResult(final boolean result) {
        // A failed Alipay result sends no query.
        if (result) getPayResult();
    }

    private void getPayResult() {
        // Blank until a repay reply has arrived, and while blank nothing is sent.
        if (StringUtils.isNotBlank(payOrderNum)) {
            getPresenter().getPayResultManyIntegral(payOrderNum);
        }
    }

}
