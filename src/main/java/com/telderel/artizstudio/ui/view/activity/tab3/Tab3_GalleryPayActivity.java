/*
 * Lets the user pay part of the amount still owed on an order, through Alipay or WeChat. Launch
 * extras fill the fields in initIntent, and initData shows the amounts, builds the method dialog
 * and keeps the remaining figure updated as an amount is typed. A valid amount opens the dialog,
 * whose buttons set isAlipay and call rePay. rePay asks the presenter either to register a record
 * (gallery orders) or to request a repayment, and the callback hands the returned pay string to
 * toPay. A successful SDK result or a success event triggers checkpayResult, and the answer
 * finishes the screen.
 */
package com.telderel.artizstudio.ui.view.activity.tab3;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.telderel.artizstudio.R;
import com.telderel.artizstudio.common.pay.alipay.AliPay;
import com.telderel.artizstudio.common.pay.wechat.WechatPay;
import com.telderel.artizstudio.common.utils.DecimalDigitsInputFilter;
import com.telderel.artizstudio.common.utils.FormatUtils;
import com.telderel.artizstudio.common.utils.JsonUtils;
import com.telderel.artizstudio.common.utils.NumberUtils;
import com.telderel.artizstudio.common.utils.ToastHelper;
import com.telderel.artizstudio.common.utils.date.DateUtil;
import com.telderel.artizstudio.model.WechatPayEntity;
import com.telderel.artizstudio.model.entity.GalleryPayResultEntity;
import com.telderel.artizstudio.model.entity.OrderMessageEntity;
import com.telderel.artizstudio.model.entity.RepayEntity;
import com.telderel.artizstudio.model.entity.ServiceProcessPaySuccessEntity;
import com.telderel.artizstudio.model.event.GalleryPaySuccessEvent;
import com.telderel.artizstudio.model.event.StoreDuplicationPayResultEvent;
import com.telderel.artizstudio.ui.contract.tab3.Tab3_GalleryPayContract;
import com.telderel.artizstudio.ui.present.tab3.Tab3_GalleryPayPresent;
import com.telderel.artizstudio.ui.view.activity.MyBaseActivity;
import com.telderel.artizstudio.ui.view.activity.tab0.Tab0_OrderPayResultActivity;

import de.greenrobot.event.EventBus;

import java.util.HashMap;

import nucleus.factory.RequiresPresenter;

import org.jsoup.helper.StringUtil;

@RequiresPresenter(Tab3_GalleryPayPresent.class)
public class Tab3_GalleryPayActivity extends MyBaseActivity<Tab3_GalleryPayPresent> implements Tab3_GalleryPayContract.View, AliPay.PayListener {
    private String totalMoney;
    private String toGetMoney;
    /**
     * Amount left after the typed payment, as a two-decimal string recomputed on every edit.
     */
    private String remain;
    private String orderNumber;
    private String ordrId;
    /**
     * Order number from the register-record response, used to query that record after a successful
     * gallery payment.
     */
    private String orderNumberKey;
    private boolean isAlipay;//是否是支付宝
    private Dialog dialog;
    private String storeName;
    /**
     * Chooses between the register-record flow and the repayment flow in rePay, onPayResult and
     * checkpayResult.
     */
    private boolean isGallery;
    /**
     * Sent as CKEY in the register-record request; empty when the seven-argument actionStart was
     * used.
     */
    private String ckey;

    /**
     * These fields are filled by the view binder and may be null, but initData uses them without
     * checks, so the layout must contain every id.
     */
    @Nullable
    @Bind(R.id.tv_total_amount)
    TextView tvTotalAmount;
    @Nullable
    @Bind(R.id.tv_to_get_money)
    TextView tvToGetMoney;
    @Nullable
    @Bind(R.id.et_to_pay_money)
    EditText etToPayMoney;
    @Nullable
    @Bind(R.id.tv_remain_money)
    TextView tvRemainMoney;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_gallery_pay;
    }

    @Override
    protected void initIntent() {
        totalMoney = getIntent().getStringExtra("totalMoney");
        toGetMoney = getIntent().getStringExtra("toGetMoney");
        orderNumber = getIntent().getStringExtra("orderNumber");
        ordrId = getIntent().getStringExtra("ordrId");
        storeName = getIntent().getStringExtra("storeName");
        // Defaults to false when the extra is absent, which selects the repayment flow.
        isGallery = getIntent().getBooleanExtra("isGallery",false);
        ckey = getIntent().getStringExtra("ckey");
    }

    @Override
    protected void initData() {
        // The dialog is built first so onViewClicked can show it.
        initPayDialog();
        tvTotalAmount.setText(totalMoney);
        tvToGetMoney.setText(toGetMoney);
        // Remaining starts equal to the amount due because nothing has been typed yet.
        tvRemainMoney.setText(toGetMoney);
        etToPayMoney.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Remaining is the amount due minus the typed amount, formatted by get2Decimal.
                // For example, 100 due with 30.5 typed gives a difference of 69.5. The text is
                // read from the EditText rather than from s.
                remain = FormatUtils.get2Decimal(NumberUtils.parseDouble(toGetMoney) - NumberUtils.parseDouble(etToPayMoney.getText().toString().trim()));
                // A zero or negative remainder shows as 0.00. For example, typing 120 against 100
                // due gives 0.00; the excess is refused later in onViewClicked.
                if (NumberUtils.parseDouble(remain) > 0) {
                    tvRemainMoney.setText(remain);
                } else {
                    tvRemainMoney.setText("0.00");
                }
            }

            public void afterTextChanged(Editable s) {
            }
        });
        // LengthFilter caps the text at ten characters, and DecimalDigitsInputFilter is given 2 as
        // its digit setting.
        etToPayMoney.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(2), new InputFilter.LengthFilter(10)});
    }

    /**
     * Delegates with an empty ckey, so gallery requests then send CKEY as an empty string.
     */
    public static void actionStart(Context context, String totalMoney, String toGetMoney, String orderNumber, String ordrId, String storeName, boolean isGallery) {
        actionStart(context, totalMoney, toGetMoney, orderNumber,ordrId,storeName,isGallery,"");
    }

    /**
     * Each value travels under the key that initIntent reads back, so a renamed key must change in
     * both places.
     */
    public static void actionStart(Context context, String totalMoney, String toGetMoney, String orderNumber, String ordrId, String storeName, boolean isGallery, String ckey) {
        Intent intent = new Intent(context, Tab3_GalleryPayActivity.class);
        intent.putExtra("totalMoney", totalMoney);
        intent.putExtra("toGetMoney", toGetMoney);
        intent.putExtra("orderNumber", orderNumber);
        intent.putExtra("ordrId", ordrId);
        intent.putExtra("storeName", storeName);
        intent.putExtra("isGallery", isGallery);
        intent.putExtra("ckey", ckey);
        context.startActivity(intent);
    }

    @Nullable
    @OnClick(R.id.tv_to_pay)
    public void onViewClicked() {
        // Blank input is rejected before the numeric comparisons. Passing all checks only opens
        // the method dialog; the request starts from its buttons.
        if (StringUtil.isBlank(etToPayMoney.getText().toString())) {
            ToastHelper.showToast("支付金额不能为空");
        } else if (NumberUtils.parseDouble(etToPayMoney.getText().toString().trim()) <= 0) {
            ToastHelper.showToast("支付金额必须大于0");
        } else if (NumberUtils.parseDouble(etToPayMoney.getText().toString().trim()) > NumberUtils.parseDouble(toGetMoney)) {
            // Reached only when the amount is strictly larger than the amount due, for example
            // 100.01 against 100. An amount equal to the due amount passes.
            ToastHelper.showToast("金额不能大于待收金额");
        } else {
            if (dialog != null) {
                dialog.show();
            }
        }
    }

    /**
     * Presenter callback for the register-record request. A null entity starts nothing and leaves
     * the screen open.
     */
    @Override
    public void addRegisterRecordSuccess(GalleryPayResultEntity entity) {
        if (entity != null) {
            toPay(entity.orderNum,entity.payCharacter);
        }
    }

    private void toPay(String orderNum,String payCharacter) {
        // Stored so that checkpayResult can query this record once the payment succeeds.
        orderNumberKey = orderNum;
        // This event is posted every time toPay runs, before the payment SDK starts.
        EventBus.getDefault().post(new StoreDuplicationPayResultEvent());
        // isAlipay was set by the dialog button that started this request. Alipay receives the pay
        // string as it is, while WeChat gets it parsed from JSON into a WechatPayEntity.
        if (isAlipay) {
            new AliPay(this, this).pay(payCharacter);
        } else {
            WechatPay.pay(this, (WechatPayEntity) JsonUtils.str2Object(payCharacter, WechatPayEntity.class));
        }
    }

    /**
     * The parameter is not used; the order message is built from the launch extras orderNumber,
     * ordrId and storeName.
     */
    @Override
    public void queryRegisterRecord(String orderNumber) {
        OrderMessageEntity myOrderMessageEntity = new OrderMessageEntity();
        myOrderMessageEntity.OrderNum = this.orderNumber;
        myOrderMessageEntity.OrderID = ordrId;
        myOrderMessageEntity.MerchantShopName = storeName;
        getPresenter().orderMessage(myOrderMessageEntity);
    }

    /**
     * Reports success by posting two events and closing the screen; result is not read.
     */
    @Override
    public void orderMessageSuccess(String result) {
        EventBus.getDefault().post(new GalleryPaySuccessEvent());
        EventBus.getDefault().post(new ServiceProcessPaySuccessEntity());
        finish();
    }

    @Override
    public void againPayManySuccess(RepayEntity entity) {
        if (entity != null) {
            // orderNumber is replaced by the number in the response, so the later getPayResultMany
            // query and any failure screen use the new number.
            orderNumber = entity.orderNum;
            toPay(entity.orderNum,entity.payCharacter);
        }
    }

    /**
     * Opens the result screen with the flag and closes this one.
     */
    @Override
    public void getPayResultMany(boolean isSuccess) {
        startActivity(new Intent(this,Tab0_OrderPayResultActivity.class).putExtra("IsSuccess",isSuccess));
        finish();
    }

    private void initPayDialog() {
        // Builds a full-width sheet anchored at the bottom, reusing the layout_gender layout with
        // its texts replaced by the two payment names.
        dialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        View inflate = LayoutInflater.from(this).inflate(R.layout.layout_gender, null);
        TextView alipay = (TextView) inflate.findViewById(R.id.alipay);
        TextView wx = (TextView) inflate.findViewById(R.id.wx);
        TextView cancel = (TextView) inflate.findViewById(R.id.cancel);

        alipay.setText("支付宝");
        wx.setText("微信");
        alipay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isAlipay must be set before rePay, because toPay reads it when the presenter
                // callback arrives.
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
                // Cancelling only hides the dialog, and isAlipay keeps its previous value.
                dialog.dismiss();
            }
        });
        dialog.setContentView(inflate);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);

        // The window attributes are changed after the content is set, stretching the sheet to the
        // full screen width.
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(lp);
    }

    private void rePay(String payType) {
        if (isGallery){
            HashMap<String, Object> params = new HashMap<>();
            params.put("OrderId", ordrId);
            // The key is the order number followed by a 14-digit stamp of the current time to the
            // second, so repeated payments get different keys unless two start in the same second.
            params.put("OrderNumberKey", orderNumber + DateUtil.getFormatTime(System.currentTimeMillis(), "yyyyMMddHHmmss"));
            params.put("CustomerID", orderNumber);
            params.put("OPCompanys", storeName);
            params.put("Amount", etToPayMoney.getText().toString().trim());
            // Pay type code 8 for Alipay and 7 for any other value, which here means WeChat.
            params.put("PayTypeCode",payType.equals("Alipay") ? 8 : 7);
            params.put("CKEY",ckey);
            getPresenter().addRegisterRecord(JsonUtils.object2Str(params));
        } else {
            // Non-gallery orders pass the method name, order number and amount to the presenter,
            // whose againPayManySuccess callback goes on to toPay.
            getPresenter().againPayMany(payType, orderNumber, etToPayMoney.getText().toString().trim());
        }
    }

    /**
     * Result callback from AliPay. On success the payment is checked with the server rather than
     * taken from the SDK result alone.
     */
    @Override
    public void onPayResult(boolean isSuccess) {
        if (isSuccess) {
            checkpayResult();
        } else {
            // A failed gallery payment leaves the screen as it is, while other orders open the
            // failure screen and post the event again.
            if (!isGallery){
                Tab0_OrderPayResultActivity.actionStart(this, false, orderNumber,etToPayMoney.getText().toString().trim(),false);
                EventBus.getDefault().post(new StoreDuplicationPayResultEvent());
            }
        }
    }

    /**
     * Gallery orders query by the key stored in toPay and other orders by orderNumber. The answer
     * comes back through the presenter's view callbacks.
     */
    private void checkpayResult() {
        if (isGallery){
            getPresenter().queryRegisterRecord(orderNumberKey);
        } else {
            getPresenter().getPayResultMany(orderNumber);
        }
    }

    /**
     * The success string triggers the same server check as a successful Alipay result, and any
     * other string closes the screen.
     */
    @Override
    public void onEventMainThread(String msg) {
        if ("event_pay_success".equals(msg)) {
            checkpayResult();
        } else {
            finish();
        }
    }
}
