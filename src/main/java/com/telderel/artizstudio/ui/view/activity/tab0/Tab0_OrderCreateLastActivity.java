/*
 * Final order step: collects the groom's and bride's names and phones, a prepay amount, a remark,
 * a coupon and a payment method into the OrderData passed in through the Intent. pay() validates
 * the input and submits it through the presenter. submissionOrderSuccess then stores the order
 * number and hands the returned pay string to Alipay or WeChat. The payment outcome arrives
 * through onPayResult or an EventBus string event; success is confirmed with the server before the
 * result screen opens. initData reads data, so it relies on initIntent having set it first.
 */
package com.telderel.artizstudio.ui.view.activity.tab0;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.telderel.artizstudio.MyApplication;
import com.telderel.artizstudio.R;
import com.telderel.artizstudio.common.network.dto.BaseDTO;
import com.telderel.artizstudio.common.other.AppClickAgent;
import com.telderel.artizstudio.common.pay.alipay.AliPay;
import com.telderel.artizstudio.common.pay.wechat.WechatPay;
import com.telderel.artizstudio.common.utils.FormatUtils;
import com.telderel.artizstudio.common.utils.JsonUtils;
import com.telderel.artizstudio.common.utils.NumberUtils;
import com.telderel.artizstudio.common.utils.ToastHelper;
import com.telderel.artizstudio.model.OrderData;
import com.telderel.artizstudio.model.WechatPayEntity;
import com.telderel.artizstudio.model.entity.CouponEntity;
import com.telderel.artizstudio.model.entity.RepayEntity;
import com.telderel.artizstudio.model.entity.UserInfoEntity;
import com.telderel.artizstudio.ui.contract.tab0.Tab0_OrderCreateContract;
import com.telderel.artizstudio.ui.present.tab0.Tab0_OrderCreatePresent;
import com.telderel.artizstudio.ui.view.activity.MyBaseActivity;
import com.telderel.artizstudio.ui.view.activity.YunQueActivity;
import com.telderel.artizstudio.ui.view.activity.tab3.CouponListActivity;
import com.telderel.artizstudio.ui.widget.ClearEditText;
import com.telderel.artizstudio.ui.widget.LabelEditView;
import com.telderel.artizstudio.ui.widget.LabelTextView;
import com.telderel.artizstudio.ui.widget.SettingView;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import nucleus.factory.RequiresPresenter;

import org.apache.commons.lang3.StringUtils;

@RequiresPresenter(Tab0_OrderCreatePresent.class)
public class Tab0_OrderCreateLastActivity extends MyBaseActivity<Tab0_OrderCreatePresent> implements Tab0_OrderCreateContract.View,
                                                                                                    AliPay.PayListener
{
    /**
     * Request code for the coupon picker, matched in onActivityResult.
     */
    private final static int REQUEST_CODE_CHOICE_COUPON     = 0xa;
    private static final int REQUEST_CODE_CHOICE_RATE       = 0xb;
    @Nullable
    @Bind(R.id.view_man_name)
    LabelEditView  editManName;
    @Nullable
    @Bind(R.id.view_man_phone)
    LabelEditView  editManPhone;
    @Nullable
    @Bind(R.id.view_women_name)
    LabelEditView  editWoMenName;
    @Nullable
    @Bind(R.id.view_women_phone)
    LabelEditView  editWoMenPhone;
    @Nullable
    @Bind(R.id.item_coupon)
    LabelTextView       labelCoupon;
    @Nullable
    @Bind(R.id.edit_remark)
    EditText                editRemark;
    @Nullable
    @Bind(R.id.item_pay_alipay)
    SettingView itemPayAlipay;
    @Nullable
    @Bind(R.id.item_pay_wechat)
    SettingView itemPayWechat;
    @Nullable
    @Bind(R.id.tv_total_money)
    TextView    tvTotalMoney;
    @Nullable
    @Bind(R.id.view_intention)
    LabelEditView  viewIntention;
    @Nullable
    @Bind(R.id.tv_sub_text)
    TextView       tvSubText;
    private OrderData data;
    /**
     * Payment ratio options; only the entry at choicePercentIndex is read, in pay().
     */
    private final String[]  percentages = {"10", "15", "20", "25", "30"};
    /**
     * Index 4 selects "30", so pay() sets paymentRatio to 30.
     */
    private int    choicePercentIndex = 4;
    /**
     * 1 means Alipay and 2 means WeChat, and onPayTypeChanged is the only setter. pay() maps 1 to
     * paymentType 11 and anything else to 10.
     */
    private int    payType            = 1;
    /**
     * Order number set in submissionOrderSuccess. The pay result query and the failure screen both
     * use it, so it is null until an order has been submitted.
     */
    private String ordrNum;

    /**
     * The order travels as a Serializable extra under the key that initIntent reads back.
     */
    public static void actionStart(OrderData data, Context context)
    {
        Intent intent = new Intent(context, Tab0_OrderCreateLastActivity.class);
        intent.putExtra("OrderCreateData", data);
        context.startActivity(intent);
    }

    /**
     * Inner text field of viewIntention, taken in initEtIntention; every read of the prepay amount
     * goes through it.
     */
    private ClearEditText etIntention;

    @Override
    protected void initIntent()
    {
        data = ((OrderData) getIntent().getSerializableExtra("OrderCreateData"));
    }

    @Override
    protected void initData()
    {
        //1.设置姓名和电话的最大长度
        editManName.setMaxLength(30);
        // Phone fields allow 11 characters, and setType(2) is applied to both phones and to the
        // prepay field.
        editManPhone.setMaxLength(11);
        editManPhone.setType(2);
        editWoMenName.setMaxLength(30);
        editWoMenPhone.setMaxLength(11);
        editWoMenPhone.setType(2);

        viewIntention.setType(2);
        // Nine characters keep a digit-only entry at or below 999999999, inside the int range that
        // Integer.parseInt needs in pay() and the detail click.
        viewIntention.setMaxLength(9);
        tvSubText.setVisibility(View.VISIBLE);

        // Shows the prepay label with an empty amount until the user types.
        setIntention("");

        //初始化意向金输入框
        initEtIntention();

        //预约备注
        if(StringUtils.isNotBlank(data.remark))
        {
            // Prefills the remark already held in the order data; a blank remark leaves the field
            // as laid out.
            editRemark.setText(data.remark);
        }

        //初始化总计金额
        updateTotalPrice();
        //注册事件回传
        if(!EventBus.getDefault().isRegistered(this))
        {
            // The guard keeps a repeated initData from registering twice; onDestroy undoes the
            // registration.
            EventBus.getDefault().register(this);
        }
        IWXAPI api = WXAPIFactory.createWXAPI(Tab0_OrderCreateLastActivity.this, MyApplication.WX_APP_ID);
        // The app is registered with the WeChat API only when the WeChat app is installed.
        if(api.isWXAppInstalled())
        {
            api.registerApp(MyApplication.WX_APP_ID);
        }
    }

    private void initEtIntention()
    {
        etIntention = viewIntention.getEditText();
        // Mirrors every edit of the prepay field into the label below it.
        etIntention.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {

            }

            @Override
            public void afterTextChanged(Editable s)
            {
                // A blank field shows 0 in the label, while the field itself stays empty.
                if(StringUtils.isNotBlank(s))
                {
                    setIntention(s.toString().trim());
                }else{
                    setIntention("0");
                }
                // Moves the cursor to the end of the trimmed text after each change.
                etIntention.setSelection(etIntention.getText().toString().trim().length());
            }
        });
    }
    private void setIntention(String s)
    {
        tvSubText.setText("预付金额: " + s);
    }
    @Nullable
    @OnClick({R.id.view_order_detail, R.id.ll_next, R.id.tv_contact_service,R.id.item_pay_alipay,
        R.id.item_pay_wechat,R.id.item_coupon})
    public void onClick(View v)
    {
        // Every bound click lands here, and the view id picks the action.
        switch(v.getId())
        {
            case R.id.view_order_detail:         //查看订单详情
                String intention = etIntention.getText().toString().trim();
                // Blank counts as 0. For example, 800 leaves data.payAmount unchanged, while 1500
                // replaces it before the detail screen opens.
                int i = StringUtils.isBlank(intention) ? 0 : Integer.parseInt(intention);
                if(i >= 1000)
                {
                    data.payAmount = intention;
                }
                Tab0_OrderCreateDetailActivity.show(this,data);
                break;
            case R.id.tv_contact_service:
                //客服咨询
                toChat();
                AppClickAgent.onEvent("customerservice_orderpay", "0");
                break;
            case R.id.ll_next:
                pay();
                break;
            case R.id.item_coupon:
                //优惠券
                Intent intent = new Intent(this, CouponListActivity.class);
                // Opens the coupon list in choice mode for this store and the goods amount; the
                // picked coupon comes back in onActivityResult.
                intent.putExtra("IsChoice", true);
                intent.putExtra("storeId", data.store.storeId);
                intent.putExtra("orderAmount", data.computeGoodsMoney());
                startActivityForResult(intent, REQUEST_CODE_CHOICE_COUPON);
                break;
            case R.id.item_pay_alipay:
                //支付宝支付
                onPayTypeChanged(1);
                break;
            case R.id.item_pay_wechat:
                //微信支付
                onPayTypeChanged(2);
                break;
        }
    }

    private void toChat()
    {
        YunQueActivity.actionStart(this, "http://uclient.yunque360.com/frame.html?company_id=YOUR_COMPANY_ID");
    }

    private void pay()
    {
        UserInfoEntity userInfoEntity = MyApplication.getUserInfoEntity();
        // An id of 0 is treated the same as no logged-in user.
        if(userInfoEntity == null || userInfoEntity.id == 0)
        {
            showMessage("请先登录");
            return;
        }
        // Checks run in a fixed order: login, groom name, groom phone, bride name, bride phone,
        // then prepay amount. Each check stops at the first failure with one message.
        String manName = editManName.getValueText();
        if(StringUtils.isBlank(manName))
        {
            showMessage("请输入新郎姓名");
            return;
        }
        String manPhone = editManPhone.getValueText();
        if(StringUtils.isBlank(manPhone))
        {
            showMessage("请输入新郎电话");
            return;
        }
        if(!FormatUtils.checkPhoneNumber2(manPhone))
        {
            showMessage("请输入正确的新郎电话");
            return;
        }
        String womanName = editWoMenName.getValueText();
        if(StringUtils.isBlank(womanName))
        {
            showMessage("请输入新娘姓名");
            return;
        }
        String womanPhone = editWoMenPhone.getValueText();
        if(StringUtils.isBlank(womanPhone))
        {
            showMessage("请输入新娘电话");
            return;
        }
        if(!FormatUtils.checkPhoneNumber2(womanPhone))
        {
            showMessage("请输入正确的新娘电话");
            return;
        }

        // An empty prepay amount shows a toast and clears both the field and the label.
        if(!StringUtils.isNotBlank(etIntention.getText().toString().trim()))
        {
            ToastHelper.showToast("预付金额不能为空");
            etIntention.setText("");
            setIntention("");
            return;
        }
        // An amount above the order total is replaced by the total cut to int. With a total of
        // 5000.0 and an entry of 6000, the field becomes 5000 and the user must tap again.
        if(Integer.parseInt(etIntention.getText().toString().trim()) > data.computeTotalMoney())
        {
            ToastHelper.showToast("预付金额不能大于订单总额");
            etIntention.setText((int) data.computeTotalMoney() + "");
            setIntention((int) data.computeTotalMoney() + "");
            return;
        }
        String intention = etIntention.getText().toString().trim();
        // Inputs are written into data only after every check passes; submissionOrderSuccess later
        // reads paymentType from it.
        data.manName = manName;
        data.manPhone = manPhone;
        data.womanName = womanName;
        data.womanPhone = womanPhone;
        data.payAmount = intention;
        data.paymentRatio = NumberUtils.parseInteger(percentages[choicePercentIndex]);
        // payType 1 gives 11 and payType 2 gives 10; the presenter call below sends "Alipay" for
        // 11 and "WeChat" otherwise.
        data.paymentType = payType == 1 ? 11 : 10;
        data.remark = editRemark.getText().toString().trim();

        // Goods ids are collected as strings, required products first and add-ons after; a null
        // list is skipped.
        List<String> goodsIds = new ArrayList<>();
        if(data != null && data.mustProducts != null)
        {
            //必选产品
            for(int i = 0; i < data.mustProducts.size(); i++)
            {
                goodsIds.add(data.mustProducts.get(i).goodsId + "");
            }
        }

        if(data != null && data.attachProducts != null)
        {
            //附加产品
            for(int i = 0; i < data.attachProducts.size(); i++)
            {
                goodsIds.add(data.attachProducts.get(i).goodsId + "");
            }
        }

        // The server reply comes back asynchronously through submissionOrderSuccess.
        getPresenter().submissionOrder(data.date, data.money + "", data.phone, data.tableCount + "",
            data.store.storeId + "", data.remark, data.manName, data.manPhone,
            data.womanName, data.womanPhone, data.couponId, data.paymentType == 11 ? "Alipay" : "WeChat", goodsIds,etIntention.getText().toString().trim(),data.banquetTypeValue+"");
    }

    private void onPayTypeChanged(int type)
    {
        // A repeat tap on the selected method does nothing. Otherwise both check marks are redrawn
        // so only the chosen one appears selected.
        if(payType != type)
        {
            payType = type;
            itemPayAlipay.setRightDrawable(payType == 1 ? R.drawable.check_selected : R.drawable.check_normal);
            itemPayWechat.setRightDrawable(payType == 2 ? R.drawable.check_selected : R.drawable.check_normal);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // The parameter named data shadows the order field, so the order is reached through
        // this.data below.
        if(resultCode == RESULT_OK && data != null)
        {
            if(requestCode == REQUEST_CODE_CHOICE_COUPON)
            {
                CouponEntity coupon = (CouponEntity) data.getSerializableExtra("Coupon");
                labelCoupon.setValueText(String.format("%s元优惠券", coupon.money));
                this.data.couponId = coupon.couponID;
                // The coupon's money string is parsed and stored so computeTotalMoney can take it
                // into account, and the total is then re-rendered.
                this.data.couponMoney = Double.parseDouble(coupon.money);
                // %.0f prints whole units rounded half up, so a total of 1234.5 shows as ¥1235.
                tvTotalMoney.setText(String.format("¥%.0f", this.data.computeTotalMoney()));
            }
        }
    }

    private void updateTotalPrice()
    {
        tvTotalMoney.setText(String.format("¥%.0f", data.computeTotalMoney()));
    }

    private void onPaySuccess(boolean isSuccess)
    {
        // Opens the result screen with the server's verdict and closes this screen.
        startActivity(new Intent(this, Tab0_OrderPayResultActivity.class).putExtra("IsSuccess", isSuccess));
        finish();
    }

    /**
     * PayListener callback; this activity is passed as the listener when AliPay is created.
     * Success is confirmed with the server through getPayResult, while failure opens the result
     * screen directly.
     */
    @Override
    public void onPayResult(boolean success)
    {
        if(success)
        {
            getPayResult();
        }else
        {
            Tab0_OrderPayResultActivity.actionStart(this,false,ordrNum,etIntention.getText().toString().trim(),false);
        }
    }

    private void getPayResult()
    {
        // Queries with the logged-in user's id and the stored order number; the answer arrives in
        // getPayResultSuccess.
        getPresenter().getPayResult(MyApplication.getUserInfoEntity().id + "", ordrNum);
    }

    /**
     * String events arrive from EventBus on the main thread. The success and failure strings take
     * the same paths as onPayResult, and any other string is ignored.
     */
    @Override
    public void onEventMainThread(String event)
    {
        if("event_pay_success".equals(event))
        {
            getPayResult();
        }else if("event_pay_failure".equals(event))
        {
            Tab0_OrderPayResultActivity.actionStart(this,false,ordrNum,etIntention.getText().toString().trim(),false);
        }
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Unregisters so the bus keeps no reference to a destroyed screen.
        if(EventBus.getDefault().isRegistered(this))
        {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    protected int getLayoutResId()
    {
        return R.layout.activity_order_create_last;
    }

    @Override
    public void submissionOrderSuccess(BaseDTO<RepayEntity> dto)
    {
        //提交订单成功
        ordrNum = dto.getContent().orderNum;
        // For 11 (Alipay), payCharacter is passed unchanged to AliPay.pay, with this activity as
        // the PayListener.
        if(data.paymentType == 11)
        {
            String orderStr = dto.getContent().payCharacter;
            AliPay aliPay = new AliPay(this, this);
            aliPay.pay(orderStr);
        }
        else
        {
            // Otherwise payCharacter is parsed as JSON into the WeChat pay parameters, and the
            // return value of WechatPay.pay is only logged.
            WechatPayEntity wechatPayEntity = (WechatPayEntity) JsonUtils.str2Object(dto.getContent().payCharacter, WechatPayEntity.class);
            Log.i("Pay", "wechat pay: " + WechatPay.pay(this, wechatPayEntity));
        }
    }

    @Override
    public void getPayResultSuccess(BaseDTO<Boolean> dto)
    {
        // The boolean content decides whether the result screen shows success.
        onPaySuccess(dto.getContent());
    }
}
