/*
 * Confirms and pays a quick order. The user enters a contact phone and a prepayment amount, picks
 * a coupon, a payment method and a pickup or delivery address, and then submits. initIntent reads
 * the OrderData. initData lays out the address section and starts presenter requests for coupons
 * and addresses, and their success callbacks fill in the address state. A tap on next runs pay,
 * which validates the input and submits the order. The presenter's reply starts an AliPay or
 * WeChat payment, and its outcome, arriving through onPayResult or a string event, triggers a
 * server check before the result screen opens. distributionType and tableId are shared by clicks,
 * callbacks and address events, and pay reads them last.
 */
package com.telderel.artizstudio.ui.view.activity.tab3;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.telderel.artizstudio.MyApplication;
import com.telderel.artizstudio.R;
import com.telderel.artizstudio.common.network.dto.BaseDTO;
import com.telderel.artizstudio.common.pay.alipay.AliPay;
import com.telderel.artizstudio.common.pay.wechat.WechatPay;
import com.telderel.artizstudio.common.utils.DecimalDigitsInputFilter;
import com.telderel.artizstudio.common.utils.FormatUtils;
import com.telderel.artizstudio.common.utils.JsonUtils;
import com.telderel.artizstudio.common.utils.NumberUtils;
import com.telderel.artizstudio.common.utils.PrefserUtil;
import com.telderel.artizstudio.common.utils.RongIMUtils;
import com.telderel.artizstudio.common.utils.ToastHelper;
import com.telderel.artizstudio.model.OrderData;
import com.telderel.artizstudio.model.WechatPayEntity;
import com.telderel.artizstudio.model.entity.AddressListEntity;
import com.telderel.artizstudio.model.entity.CouponEntity;
import com.telderel.artizstudio.model.entity.RepayEntity;
import com.telderel.artizstudio.model.entity.StoreAddressEntity;
import com.telderel.artizstudio.model.entity.UserInfoEntity;
import com.telderel.artizstudio.ui.contract.tab3.Tab3_QuickCreateOrderContract;
import com.telderel.artizstudio.ui.present.tab3.Tab3_QuickCreateOrderPresent;
import com.telderel.artizstudio.ui.view.activity.MyBaseActivity;
import com.telderel.artizstudio.ui.view.activity.YunQueActivity;
import com.telderel.artizstudio.ui.view.activity.tab0.Tab0_OrderCreateDetailActivity;
import com.telderel.artizstudio.ui.view.activity.tab0.Tab0_OrderPayResultActivity;
import com.telderel.artizstudio.ui.widget.ClearEditText;
import com.telderel.artizstudio.ui.widget.LabelEditView;
import com.telderel.artizstudio.ui.widget.LabelTextView;
import com.telderel.artizstudio.ui.widget.SettingView;

import java.util.ArrayList;
import java.util.List;

import nucleus.factory.RequiresPresenter;

import org.apache.commons.lang3.StringUtils;

/**
 * 快速下单信息页
 */
@RequiresPresenter(Tab3_QuickCreateOrderPresent.class)
public class Tab3_QuickCreateOrderActivity extends MyBaseActivity<Tab3_QuickCreateOrderPresent>
        implements Tab3_QuickCreateOrderContract.View, AliPay.PayListener, RongIMUtils.TokenErrListener {

    /**
     * Arrives through actionStart under the key "data". pay and the coupon result write into it,
     * and almost every method reads it.
     */
    private OrderData data;

    /**
     * pay sends percentages[choicePercentIndex] as the payment ratio. With the index at 4 that is
     * "30", parsed to 30.
     */
    private final String[] percentages = new String[]{"10", "15", "20", "25", "30"};

    /**
     * Every bound view is nullable because the binder uses optional lookups, and unbind resets
     * these fields to null.
     */
    @Nullable
    @Bind(R.id.view_phone)
    LabelEditView viewPhone;
    @Nullable
    @Bind(R.id.item_coupon)
    LabelTextView itemCoupon;
    @Nullable
    @Bind(R.id.tv_total_money)
    TextView tvTotalMoney;
    @Nullable
    @Bind(R.id.view_intention)
    LabelEditView viewIntention;
    @Nullable
    @Bind(R.id.tv_sub_text)
    TextView tvSubText;
    @Nullable
    @Bind(R.id.item_pay_alipay)
    SettingView itemPayAlipay;
    @Nullable
    @Bind(R.id.item_pay_wechat)
    SettingView itemPayWechat;
    @Nullable
    @Bind(R.id.edit_remark)
    EditText editRemark;
    @Nullable
    @Bind(R.id.view_width_line1)
    View viewWidthLine1;
    @Nullable
    @Bind(R.id.view_line1)
    View viewLine1;
    @Nullable
    @Bind(R.id.rl_address)
    RelativeLayout rlAddress;
    @Nullable
    @Bind(R.id.view_width_line2)
    View viewWidthLine2;
    @Nullable
    @Bind(R.id.view_line2)
    View viewLine2;
    @Nullable
    @Bind(R.id.tv_get_self)
    TextView tvGetSelf;
    @Nullable
    @Bind(R.id.tv_send)
    TextView tvSend;

    @Nullable
    @Bind(R.id.tv_name)
    TextView tvName;
    @Nullable
    @Bind(R.id.tv_phone)
    TextView tvPhone;
    @Nullable
    @Bind(R.id.tv_address)
    TextView tvAddress;

    /**
     * The inner EditText of viewIntention, set in initEtIntention. The order-detail click, pay and
     * the pay-result paths read the prepayment amount from it.
     */
    private ClearEditText etIntention;

    private static final int REQUEST_CODE_CHOICE_COUPON = 0xA;

    /**
     * 1 means AliPay and 2 means WeChat. pay maps these to paymentType 11 and 10.
     */
    private int payType = 1;
    private boolean isToMyAddress;//是否为用户地址，false为门店地址
    /**
     * "2" means pickup from a store and "3" means delivery to the user. It is null for order type
     * 0, and then pay skips its address checks.
     */
    private String distributionType;
    private List<StoreAddressEntity> storeAddressList;
    private List<AddressListEntity> userAddressList;
    /**
     * The id of the chosen address, either a store or a user address. It is "" when the fetched
     * list is empty, which makes pay refuse to submit.
     */
    private String tableId;
    /**
     * Set when the order is submitted. The pay-result query and the failure screen both use it.
     */
    private String ordrNum;
    private int choicePercentIndex = percentages.length - 1; // index=4的时候代表30%

    @Override
    protected int getLayoutResId() {
        return R.layout.act_quick_create_order;
    }


    @Override
    protected void initIntent() {
        data = (OrderData) getIntent().getSerializableExtra("data");
    }

    @Override
    protected void initData() {
        // This runs first because it sets distributionType, which getShopAddressSuccess checks,
        // and because it starts the address requests.
        initTopAddress();
        UserInfoEntity userInfoEntity = MyApplication.getUserInfoEntity();
        if (userInfoEntity != null) {
            //设置默认手机号
            viewPhone.setValueText(userInfoEntity.phone);
            // Coupons are only requested for a logged-in user. The reply goes to
            // getUserCouponSuccess, which hides the coupon row when no coupon applies.
            getPresenter().getUserCoupon("1", userInfoEntity.phone, data.storeId + "");
        }
        // Limits the phone field to 11 characters, the length pay's format check expects.
        viewPhone.setMaxLength(11);
        viewPhone.setType(2);
        viewIntention.setType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        viewIntention.setMaxLength(9);
        viewIntention.setValueText("");
        tvSubText.setVisibility(View.VISIBLE);
        // Shows the default label "预付金额: 1000" before the user types. The text watcher falls back
        // to the same value when the field is blank.
        setIntention("1000");
        initEtIntention();
        // Formats the total with no decimals, for example 1234.5 becomes "¥1235".
        updateTotalPrice();
    }

    private void initTopAddress() {
        // Type 0 hides the address section. Type 1 offers both options and starts in pickup. Type
        // 2 allows pickup only and type 3 allows delivery only. Any other value leaves the layout
        // as inflated and distributionType null.
        int type = data.distributionType;
        switch (type) {
            case 0:
                viewWidthLine1.setVisibility(View.GONE);
                viewWidthLine2.setVisibility(View.GONE);
                viewLine1.setVisibility(View.VISIBLE);
                viewLine2.setVisibility(View.VISIBLE);
                rlAddress.setVisibility(View.GONE);
                isToMyAddress = false;
                // With no distribution type and a null tableId, pay submits without any address
                // check.
                distributionType = null;
                tableId = null;
                break;
            case 1://自提/配送
                viewWidthLine1.setVisibility(View.VISIBLE);
                viewWidthLine2.setVisibility(View.VISIBLE);
                viewLine1.setVisibility(View.GONE);
                viewLine2.setVisibility(View.GONE);
                rlAddress.setVisibility(View.VISIBLE);
                tvGetSelf.setEnabled(true);
                tvSend.setEnabled(true);
                // Both address lists are fetched. Because distributionType is "2", only the shop
                // reply fills the display and tableId, and the user list is kept for a later tap
                // on tvSend.
                getPresenter().getReceiveAddress();
                getPresenter().getShopAddress(data.storeId + "");
                isToMyAddress = false;
                distributionType = "2";
                break;
            case 2://自提
                viewWidthLine1.setVisibility(View.VISIBLE);
                viewWidthLine2.setVisibility(View.VISIBLE);
                viewLine1.setVisibility(View.GONE);
                viewLine2.setVisibility(View.GONE);
                rlAddress.setVisibility(View.VISIBLE);
                tvGetSelf.setEnabled(true);
                tvSend.setEnabled(false);
                getPresenter().getShopAddress(data.storeId + "");
                // Styles tvGetSelf as selected and hides the phone line, since a store address has
                // no phone.
                switchUserAddress();
                isToMyAddress = false;
                distributionType = "2";
                break;
            case 3://配送
                viewWidthLine1.setVisibility(View.VISIBLE);
                viewWidthLine2.setVisibility(View.VISIBLE);
                viewLine1.setVisibility(View.GONE);
                viewLine2.setVisibility(View.GONE);
                rlAddress.setVisibility(View.VISIBLE);
                tvGetSelf.setEnabled(false);
                tvSend.setEnabled(true);
                getPresenter().getReceiveAddress();
                // Styles tvSend as selected and shows the phone line for the user's address.
                // tableId is set later by getReceiveAddressSuccess.
                switchStoreAddress();
                isToMyAddress = true;
                distributionType = "3";
                break;
        }
    }

    public static void actionStart(Context context, OrderData data) {
        Intent intent = new Intent(context, Tab3_QuickCreateOrderActivity.class);
        intent.putExtra("data", data);
        context.startActivity(intent);
    }

    private void initEtIntention() {
        etIntention = viewIntention.getEditText();
        // setFilters replaces the EditText's whole filter array with a decimal-digits filter and a
        // 10-character cap.
        etIntention.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(2), new InputFilter.LengthFilter(10)});
        etIntention.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Mirrors the typed amount into the sub label, so typing "250.5" shows "预付金额:
                // 250.5". A blank field shows the 1000 default instead.
                if (StringUtils.isNotBlank(s)) {
                    setIntention(s.toString().trim());
                } else {
                    setIntention("1000");
                }
                // Keeps the cursor at the end of the text. The trimmed length is never longer than
                // the text, so the index stays in range.
                etIntention.setSelection(etIntention.getText().toString().trim().length());
            }
        });
    }

    private void setIntention(String number) {
        tvSubText.setText("预付金额: " + number);
    }

    private void onPayTypeChanged(int type) {
        // Selecting the method that is already current does nothing. Otherwise exactly one of the
        // two items gets the checked drawable. payType starts at 1, so the initial check marks
        // come from the layout.
        if (payType != type) {
            payType = type;
            itemPayAlipay.setRightDrawable(type == 1 ? R.drawable.check_selected : R.drawable.check_normal);
            itemPayWechat.setRightDrawable(type == 2 ? R.drawable.check_selected : R.drawable.check_normal);
        }
    }

    @Nullable
    @OnClick({R.id.view_order_detail,
            R.id.ll_next,
            R.id.item_coupon,
            R.id.item_pay_alipay,
            R.id.item_pay_wechat,
            R.id.rl_address, R.id.tv_get_self, R.id.tv_send, R.id.tv_contact_service})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.view_order_detail:
                // The current field text goes to the detail screen as typed, even when it is
                // blank.
                String intention = etIntention.getText().toString().trim();
                data.payAmount = intention;
                Tab0_OrderCreateDetailActivity.show(this, data);
                break;
            case R.id.ll_next:
                pay();
                break;
            case R.id.item_coupon:
                // Opens the coupon list in choice mode for this store and goods amount. The picked
                // coupon comes back through onActivityResult under REQUEST_CODE_CHOICE_COUPON.
                Intent intent = new Intent(this, CouponListActivity.class);
                intent.putExtra("IsChoice", true);
                intent.putExtra("storeId", data.store.storeId);
                intent.putExtra("orderAmount", data.computeGoodsMoney());
                startActivityForResult(intent, REQUEST_CODE_CHOICE_COUPON);
                break;
            case R.id.item_pay_alipay:
                onPayTypeChanged(1);
                break;
            case R.id.item_pay_wechat:
                onPayTypeChanged(2);
                break;
            case R.id.rl_address:
                Tab3_GoodsSendTypeActivity.actionStart(this, isToMyAddress, data.distributionType, data.storeId + "");
                break;
            // storeAddressList is null until getShopAddressSuccess runs, so this branch does
            // nothing until that request has finished.
            case R.id.tv_get_self:
                if (storeAddressList == null) break;
                switchUserAddress();
                setStoreAddressData();
                isToMyAddress = false;
                distributionType = "2";
                if (storeAddressList.size() != 0) {
                    tableId = storeAddressList.get(0).id;
                } else {
                    tableId = "";
                }
                break;
            case R.id.tv_send:
                // Waits for getReceiveAddressSuccess, then selects delivery with the first user
                // address. If the list is empty, tableId becomes "" and pay stops with "配送地址不能为空".
                if (userAddressList == null) break;
                switchStoreAddress();
                setGetSelfData();
                isToMyAddress = true;
                distributionType = "3";
                if (userAddressList.size() != 0) {
                    tableId = userAddressList.get(0).id;
                } else {
                    tableId = "";
                }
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
        UserInfoEntity user = MyApplication.getUserInfoEntity();
        // An id of 0 counts as not logged in, the same as a missing user.
        if (user == null || user.id == 0) {
            showMessage("请先登录");
            return;
        }
        // The address checks depend on the current mode. A null or blank tableId blocks pickup and
        // delivery alike, but order type 0 passes both checks.
        if ("3".equals(distributionType) && StringUtils.isBlank(tableId)) {
            showMessage("配送地址不能为空");
            return;
        }
        if ("2".equals(distributionType) && StringUtils.isBlank(tableId)) {
            showMessage("自提地址不能为空");
            return;
        }


        String phone = viewPhone.getValueText();
        // A blank phone and a badly formatted phone get separate messages.
        // FormatUtils.checkPhoneNumber2 decides the format.
        if (StringUtils.isBlank(phone)) {
            showMessage("请输入手机号码");
            return;
        } else if (!FormatUtils.checkPhoneNumber2(phone)) {
            showMessage("请输入正确的手机号码");
            return;
        }
        // The amount must be present and at least 1, so "0.5" is rejected and "1" passes. A blank
        // field also resets the label to "预付金额: 0".
        if (StringUtils.isNotBlank(etIntention.getText().toString().trim())) {
            if (NumberUtils.parseDouble(etIntention.getText().toString().trim()) < 1) {
                ToastHelper.showToast("预付金额不能少于1");
                return;
            }
        } else {
            ToastHelper.showToast("预付金额不能为空");
            setIntention("0");
            return;
        }

        String payMoney = etIntention.getText().toString().trim();
        data.phone = viewPhone.getValueText();
        data.payAmount = payMoney;
        data.paymentRatio = NumberUtils.parseInteger(percentages[choicePercentIndex]);

        // 11 is AliPay and 10 is WeChat. The same test on 11 picks the "Alipay" or "WeChat" name
        // sent to the server and the payment path in submissionOrderSuccess.
        data.paymentType = payType == 1 ? 11 : 10;
        data.remark = editRemark.getText().toString().trim();

        // Collects goods ids from the required products and then from the attached products. A
        // null list is skipped.
        List<String> userAttached = new ArrayList<>();
        if (data != null) {
            if (data.mustProducts != null)
                for (int i = 0; i < data.mustProducts.size(); i++) {
                    userAttached.add(data.mustProducts.get(i).goodsId + "");
                }
            if (data.attachProducts != null)
                for (int i = 0; i < data.attachProducts.size(); i++) {
                    userAttached.add(data.attachProducts.get(i).goodsId + "");
                }
        }
        // The prepayment amount is sent in two argument positions. The presenter's reply arrives
        // in submissionOrderSuccess.
        getPresenter().submissionOrder(data.date, etIntention.getText().toString().trim(), data.phone,
                data.tableCount + "", data.store.storeId + "", data.remark, data.manName, data.manPhone,
                data.womanName, data.womanPhone, data.couponId, data.paymentType == 11 ? "Alipay" : "WeChat",
                userAttached, etIntention.getText().toString().trim(), data.banquetTypeValue + "", distributionType, tableId);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK with a non-null intent is handled. The parameter hides the field, so the
        // order is reached through this.data.
        if (resultCode == Activity.RESULT_OK) {
            if (data == null) return;

            switch (requestCode) {
                case REQUEST_CODE_CHOICE_COUPON:
                    CouponEntity coupon = (CouponEntity) data.getSerializableExtra("Coupon");
                    // Coupon money "50", for example, shows as "50元优惠券" and is stored as 50.0
                    // before the total is recomputed.
                    itemCoupon.setValueText(String.format("%s元优惠券", coupon.money));
                    this.data.couponId = coupon.couponID;
                    this.data.couponMoney = Double.parseDouble(coupon.money);
                    tvTotalMoney.setText(String.format("¥%.0f", this.data.computeTotalMoney()));
                    break;
            }
        }
    }

    private void updateTotalPrice() {
        tvTotalMoney.setText(String.format("¥%.0f", data.computeTotalMoney()));
    }

    @Override
    public void getUserCouponSuccess(List<CouponEntity> coupons) {
        // Keeps only coupons whose fullMoney threshold the goods amount reaches. With goods at 800
        // and thresholds of 500 and 1000, one coupon is kept and the row stays visible. Only the
        // row's visibility depends on this list.
        List<CouponEntity> couponEntities = new ArrayList<>();
        for (CouponEntity coupon : coupons) {
            if (data.computeGoodsMoney() >= coupon.fullMoney) {
                couponEntities.add(coupon);
            }
        }
        if (couponEntities.size() == 0) {
            itemCoupon.setVisibility(View.GONE);
        } else {
            itemCoupon.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void submissionOrderSuccess(BaseDTO<RepayEntity> repayEntityBaseDTO) {
        // The order number is saved before payment starts, so the later result query and the
        // failure screen can use it.
        ordrNum = repayEntityBaseDTO.getContent().orderNum;
        if (data.paymentType == 11) {
            String payCharacter = repayEntityBaseDTO.getContent().payCharacter;
            // This activity is the payment listener, so AliPay reports back through onPayResult.
            new AliPay(this, this).pay(payCharacter);
        } else {
            // For WeChat the payCharacter string is JSON that becomes a WechatPayEntity. The
            // return value of WechatPay.pay is only logged, and no result is handled in this
            // branch.
            WechatPayEntity wechatPay = (WechatPayEntity) JsonUtils.str2Object(repayEntityBaseDTO.getContent().payCharacter, WechatPayEntity.class);
            Log.i("Pay", "wechat pay: " + WechatPay.pay(this, wechatPay));
        }
    }

    @Override
    public void getPayResultSuccess(BaseDTO<Boolean> booleanBaseDTO) {
        // The server's boolean decides what the result screen shows.
        onPaySuccess(booleanBaseDTO.getContent());
    }

    @Override
    public void getReceiveAddressSuccess(List<AddressListEntity> content) {
        // The list is stored for later taps on tvSend. Only a delivery-only order (type 3) fills
        // the display and tableId from it at once.
        userAddressList = content;
        if (data.distributionType == 3) {
            setGetSelfData();
            if (content.size() != 0) {
                tableId = content.get(0).id;
            } else {
                tableId = "";
            }
        }
    }

    @Override
    public void getShopAddressSuccess(List<StoreAddressEntity> content) {
        storeAddressList = content;
        int type = data.distributionType;
        // Fills the display for pickup-only orders, and for type 1 orders only while pickup is
        // still selected. This way a late reply does not overwrite a delivery choice the user
        // already made.
        if (type == 2 || (type == 1 && "2".equals(distributionType))) {
            setStoreAddressData();
            if (content.size() != 0) {
                tableId = content.get(0).id;
            } else {
                tableId = "";
            }
        }
    }

    private void setGetSelfData() {
        // Shows the first user address, or a prompt to add one when the list is empty.
        if (userAddressList.size() != 0) {
            setAddressData(userAddressList.get(0).name, userAddressList.get(0).mobile, userAddressList.get(0).address);
        } else {
            setAddressData("您还未添加默认地址，点击添加", "", "");
        }
    }

    private void setStoreAddressData() {
        // With no store addresses, the texts are left as they were.
        if (storeAddressList.size() != 0) {
            setAddressData(storeAddressList.get(0).merchantShopName, "", storeAddressList.get(0).address);
        }
    }

    private void switchUserAddress() {
        // The selected button is drawn filled in the primary color and the other is drawn white,
        // with the text colors swapped.
        tvGetSelf.setBackgroundResource(R.drawable.shape_corner_50_solide_primary);
        tvGetSelf.setTextColor(getResources().getColor(R.color.white));
        tvSend.setBackgroundResource(R.drawable.shape_corner_50_solide_white);
        tvSend.setTextColor(getResources().getColor(R.color.colorPrimary));
        tvPhone.setVisibility(View.GONE);
    }

    private void switchStoreAddress() {
        tvGetSelf.setBackgroundResource(R.drawable.shape_corner_50_solide_white);
        tvGetSelf.setTextColor(getResources().getColor(R.color.colorPrimary));
        tvSend.setBackgroundResource(R.drawable.shape_corner_50_solide_primary);
        tvSend.setTextColor(getResources().getColor(R.color.white));
        tvPhone.setVisibility(View.VISIBLE);
    }

    private void setAddressData(String name, String phone, String address) {
        tvName.setText(name);
        tvPhone.setText(phone);
        tvAddress.setText(address);
    }

    @Override
    public void onEventMainThread(String eventCode) {
        // Success is checked with the server before the result screen opens. Failure opens the
        // result screen marked unsuccessful and leaves this screen open.
        if ("event_pay_success".equals(eventCode)) {
            getPayResult();
        } else if ("event_pay_failure".equals(eventCode)) {
            Tab0_OrderPayResultActivity.actionStart(this, false, ordrNum, etIntention.getText().toString().trim(), false);
        }

    }

    @Override
    public void onPayResult(boolean isSuccess) {
        // Same branching as the event handler, but for the AliPay callback.
        if (isSuccess) {
            getPayResult();
        } else {
            Tab0_OrderPayResultActivity.actionStart(this, false, ordrNum, etIntention.getText().toString().trim(), false);
        }
    }

    private void getPayResult() {
        // Needs a logged-in user and a saved order number. The reply goes to getPayResultSuccess.
        getPresenter().getPayResult(MyApplication.getUserInfoEntity().id + "", this.ordrNum);
    }

    private void onPaySuccess(boolean isSuccess) {
        // Finishing this screen keeps the back button from returning to an order that was already
        // paid.
        startActivity(new Intent(this, Tab0_OrderPayResultActivity.class).putExtra("IsSuccess", isSuccess));
        finish();
    }

    @Override
    public void onTokenErrListener() {
        // A token error also opens the customer-service chat.
        toChat();
    }

    //选择用户地址
    public void onEventMainThread(AddressListEntity entity) {
        // A picked user address switches the mode to delivery and makes its id the tableId that
        // pay checks.
        switchStoreAddress();
        isToMyAddress = true;
        setAddressData(entity.name, entity.mobile, entity.address);
        distributionType = "3";
        tableId = entity.id;
    }

    //选择店铺地址
    public void onEventMainThread(StoreAddressEntity entity) {
        switchUserAddress();
        isToMyAddress = false;
        setAddressData(entity.merchantShopName, "", entity.address);
        // Saves the picked store's id, parsed to an int, under "selected_stored", then switches to
        // pickup with that store as tableId.
        PrefserUtil.save("selected_stored", NumberUtils.parseInteger(entity.id));
        distributionType = "2";
        tableId = entity.id;
    }

}
