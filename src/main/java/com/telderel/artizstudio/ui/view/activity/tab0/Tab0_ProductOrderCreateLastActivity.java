/*
 * Final order step. It shows the total for the received OrderData, lets the user pick a coupon and
 * a payment method, then asks the presenter to create the order. onCreateOrderSuccess keeps the
 * order number and hands the returned pay string to Alipay, or parses it into a WechatPayEntity
 * for WeChat. The outcome comes back either through the Alipay listener or as an EventBus string
 * event. A success triggers a presenter query for the pay result, which opens the result screen
 * and finishes; a failure opens the result screen straight away.
 */
package com.telderel.artizstudio.ui.view.activity.tab0;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.telderel.artizstudio.MyApplication;
import com.telderel.artizstudio.R;
import com.telderel.artizstudio.common.pay.alipay.AliPay;
import com.telderel.artizstudio.common.pay.wechat.WechatPay;
import com.telderel.artizstudio.common.utils.JsonUtils;
import com.telderel.artizstudio.common.utils.ToastHelper;
import com.telderel.artizstudio.model.OrderData;
import com.telderel.artizstudio.model.WechatPayEntity;
import com.telderel.artizstudio.model.entity.CouponEntity;
import com.telderel.artizstudio.model.entity.RepayEntity;
import com.telderel.artizstudio.ui.contract.tab0.Tab0_ProductOrderCreateContract;
import com.telderel.artizstudio.ui.present.tab0.Tab0_ProductOrderCreatePresent;
import com.telderel.artizstudio.ui.view.activity.MyBaseActivity;
import com.telderel.artizstudio.ui.view.activity.YunQueActivity;
import com.telderel.artizstudio.ui.view.activity.tab3.CouponListActivity;
import com.telderel.artizstudio.ui.widget.LabelTextView;
import com.telderel.artizstudio.ui.widget.SettingView;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import de.greenrobot.event.EventBus;

import nucleus.factory.RequiresPresenter;

@RequiresPresenter(Tab0_ProductOrderCreatePresent.class)
public class Tab0_ProductOrderCreateLastActivity extends MyBaseActivity<Tab0_ProductOrderCreatePresent>
        implements Tab0_ProductOrderCreateContract.View, AliPay.PayListener {

    /**
     * Ties the coupon picker launched from onClick to its branch in onActivityResult.
     */
    private static final int REQUEST_CODE_CHOICE_COUPON = 10;
    @Nullable
    @Bind(R.id.item_coupon)
    LabelTextView labelCoupon;
    @Nullable
    @Bind(R.id.edit_remark)
    EditText editRemark;
    @Nullable
    @Bind(R.id.item_pay_alipay)
    SettingView itemPayAlipay;
    @Nullable
    @Bind(R.id.item_pay_wechat)
    SettingView itemPayWechat;
    @Nullable
    @Bind(R.id.tv_total_money)
    TextView tvTotalMoney;
    private OrderData data;
    /**
     * 1 means Alipay and 2 means WeChat, matching the rows handled in onClick. Alipay is the
     * default until the other row is tapped.
     */
    private int payType = 1;
    /**
     * Order number returned by order creation. The pay result query and the failure screen both
     * read it, so they depend on onCreateOrderSuccess having run first.
     */
    private String ordrNum;

    public static void actionStart(OrderData data, Context context) {
        Intent intent = new Intent(context, Tab0_ProductOrderCreateLastActivity.class);
        intent.putExtra("OrderCreateData", data);
        context.startActivity(intent);
    }

    @Override
    protected void initIntent() {
        data = (OrderData) getIntent().getSerializableExtra("OrderCreateData");
    }

    @Override
    protected void initData() {
        updateTotalPrice();

        // The guard avoids registering twice, and onDestroy unregisters under the same check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // The app is registered with WeChat only when WeChat is installed.
        IWXAPI api = WXAPIFactory.createWXAPI(this, MyApplication.WX_APP_ID);
        if(api.isWXAppInstalled()) {
            api.registerApp(MyApplication.WX_APP_ID);
        }
    }

    @Nullable
    @OnClick({R.id.item_coupon, R.id.item_pay_alipay, R.id.item_pay_wechat, R.id.view_order_detail, R.id.tv_contact_service, R.id.tv_next})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.item_coupon:
                Intent intent = new Intent(this, CouponListActivity.class);
                intent.putExtra("IsChoice", true);
                intent.putExtra("storeId", data.storeId);
                // The coupon list gets the store and the order amount. Its choice returns through
                // onActivityResult under REQUEST_CODE_CHOICE_COUPON.
                intent.putExtra("orderAmount", data.computeGoodsMoney()); //传入当前订单的金额
                startActivityForResult(intent, REQUEST_CODE_CHOICE_COUPON);
                break;
            case R.id.item_pay_alipay:
                onPayTypeChanged(1);
                break;
            case R.id.item_pay_wechat:
                onPayTypeChanged(2);
                break;
            case R.id.view_order_detail:
                Tab0_OrderCreateDetailActivity.show(this, data);
                break;
            case R.id.tv_next://下一步
                pay();
                break;
            case R.id.tv_contact_service:
                toChat();
                break;
        }
    }

    private void toChat() {
        YunQueActivity.actionStart(this, "http://uclient.yunque360.com/frame.html?company_id=YOUR_COMPANY_ID");
    }

    private void pay() {
        String remark = editRemark.getText().toString().trim();
        // Maps the screen's pay type to the order's paymentType, 11 for Alipay and 10 for WeChat.
        // onCreateOrderSuccess later branches on 11, while the presenter is given the name string.
        data.paymentType = this.payType == 1 ? 11 : 10;
        String payType = this.payType == 1 ? "Alipay" : "WeChat";
        getPresenter().createOrder(data.storeId, remark, data.couponId, payType, data.mustProducts);
    }

    private void onPayTypeChanged(int payType) {
        // Re-tapping the selected method does nothing. Otherwise both rows are redrawn so that
        // exactly one shows the selected check.
        if (this.payType == payType) {
            return;
        }

        this.payType = payType;

        itemPayAlipay.setRightDrawable(payType == 1 ? R.drawable.check_selected : R.drawable.check_normal);
        itemPayWechat.setRightDrawable(payType == 2 ? R.drawable.check_selected : R.drawable.check_normal);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled picker or an empty result leaves the current coupon untouched.
        if (resultCode != Activity.RESULT_OK || data == null) {
            return;
        }

        if (requestCode == REQUEST_CODE_CHOICE_COUPON) {
            CouponEntity couponEntity = (CouponEntity) data.getSerializableExtra("Coupon");
            // A coupon whose threshold exceeds the required amount is rejected before any state
            // changes. For example, fullMoney 300 against 250 shows the toast and keeps the old
            // coupon.
            if (couponEntity.fullMoney > this.data.computeMustMoney()) {
                ToastHelper.showToast(String.format("该优惠券满%.0f元才可使用", couponEntity.fullMoney));
                return;
            }

            labelCoupon.setValueText(String.format("%s元优惠券", couponEntity.money));
            this.data.couponId = couponEntity.couponID;
            // couponMoney is parsed from the coupon's money string, and computeTotalMoney then
            // uses it for the new total shown below.
            this.data.couponMoney = Double.parseDouble(couponEntity.money);
            this.tvTotalMoney.setText(String.format("¥%.0f", this.data.computeTotalMoney()));
        }
    }

    private void updateTotalPrice() {
        tvTotalMoney.setText(String.format("¥%.0f", data.computeTotalMoney()));
    }

    /**
     * Finishing after opening the result screen keeps this order screen off the back stack.
     */
    private void onPaySuccess(boolean success) {
        Intent intent = new Intent(this, Tab0_OrderPayResultActivity.class).putExtra("IsSuccess", success);
        startActivity(intent);
        finish();
    }

    @Override
    public void onPayResult(boolean isSuccess) {
        // A reported success is confirmed by asking the presenter for the pay result, whose answer
        // reaches onGetPayResultSuccess. A failure opens the result screen at once with the order
        // total.
        if (isSuccess) {
            getPayResult();
        } else {
            Tab0_OrderPayResultActivity.actionStart(this, false, ordrNum, "" + data.computeTotalMoney(), true);
        }
    }

    private void getPayResult() {
        getPresenter().getPayResult("" + MyApplication.getUserInfoEntity().id, ordrNum);
    }

    @Override
    public void onEventMainThread(String event) {
        // These string events mirror onPayResult: success queries the pay result, and failure
        // opens the result screen directly.
        if ("event_pay_success".equals(event)) {
            getPayResult();
        } else if ("event_pay_failure".equals(event)) {
            Tab0_OrderPayResultActivity.actionStart(this, false, ordrNum, "" + data.computeTotalMoney(), true);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_product_order_create_last;
    }

    @Override
    public void onCreateOrderSuccess(RepayEntity repayEntity) {
        ordrNum = repayEntity.orderNum;
        String payCharacter = repayEntity.payCharacter;
        // paymentType was set in pay(), so 11 goes to Alipay and any other value treats
        // payCharacter as JSON for WeChat.
        if (data.paymentType == 11) {
            new AliPay(this, this).pay(payCharacter);
        } else {
            WechatPayEntity payEntity = (WechatPayEntity) JsonUtils.str2Object(payCharacter, WechatPayEntity.class);
            // The returned flag is only logged; nothing here acts on it.
            boolean isSuccess = WechatPay.pay(this, payEntity);
            Log.i("Pay", "wechat pay: " + isSuccess);
        }
    }

    @Override
    public void onGetPayResultSuccess(boolean success) {
        onPaySuccess(success);
    }

}
