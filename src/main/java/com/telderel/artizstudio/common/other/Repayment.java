/*
 * Lets the user pay again for an existing order through a bottom sheet that offers two payment
 * channels. Picking a channel records it in isAlipay, asks the server for a payment string through
 * one of two endpoints chosen by isSecondSale, and hands that string to AliPay, or parses it into
 * a WechatPayEntity for WechatPay. A successful AliPay result comes back through onPayResult,
 * which asks the server whether the order is paid and, on a true answer, notifies the registered
 * OnPaySuccessListener. Every response is observed on the main thread, and each failure ends in a
 * toast.
 */
package com.telderel.artizstudio.common.other;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.telderel.artizstudio.MyApplication;
import com.telderel.artizstudio.R;
import com.telderel.artizstudio.common.network.dto.BaseDTO;
import com.telderel.artizstudio.common.network.services.retrofit.ServerAPIModel;
import com.telderel.artizstudio.common.pay.alipay.AliPay;
import com.telderel.artizstudio.common.pay.wechat.WechatPay;
import com.telderel.artizstudio.common.utils.JsonUtils;
import com.telderel.artizstudio.common.utils.ToastHelper;
import com.telderel.artizstudio.model.WechatPayEntity;
import com.telderel.artizstudio.model.entity.RepayEntity;

import org.apache.commons.lang3.StringUtils;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class Repayment implements AliPay.PayListener {
    private Dialog dialog;
    private Activity context;
    private String orderNumber;
    private String payAmount;
    private OnPaySuccessListener listener;
    /**
     * The click handlers set this before the order request goes out, and it is read when the
     * response arrives, so it decides which SDK receives the payment string.
     */
    private boolean isAlipay;
    /**
     * Selects the endpoint pair: true uses againPay and getPayResult with the user id; false uses
     * storeAgainPayMany and getPayResultMany with only the order number.
     */
    private boolean isSecondSale = false;

    /**
     * Invoked only after the server confirms the order as paid, not on a failed or cancelled
     * payment.
     */
    public interface OnPaySuccessListener {
        public void onPaySuccess();
    }

    public Repayment(Activity context, String orderNumber, String payAmount, boolean isSecondSale) {
        this.context = context;
        this.orderNumber = orderNumber;
        this.payAmount = payAmount;
        this.isSecondSale = isSecondSale;
    }

    /**
     * Must be set before the payment completes; with a null listener a confirmed payment triggers
     * nothing.
     */
    public void setListener(OnPaySuccessListener listener) {
        this.listener = listener;
    }

    private void initPayDialog() {
        dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        View inflate = LayoutInflater.from(context).inflate(
                R.layout.layout_gender, null);
        TextView alipay = (TextView) inflate.findViewById(R.id.alipay);
        TextView wx = (TextView) inflate.findViewById(R.id.wx);
        TextView cancel = (TextView) inflate.findViewById(R.id.cancel);

        // The label texts are set in code here, replacing whatever text the layout defines.
        alipay.setText("支付宝");
        wx.setText("微信");

        alipay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isAlipay = true;
                // The argument is the pay type sent to the server; isAlipay has to be set before
                // this call because the response handler reads it.
                loadPayOrderInfo("Alipay");
                dialog.dismiss();
            }
        });

        wx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isAlipay = false;
                loadPayOrderInfo("WeChat");
                dialog.dismiss();
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel only closes the sheet; no request is made.
                dialog.dismiss();
            }
        });

        dialog.setContentView(inflate);
        Window dialogWindow = dialog.getWindow();
        // Anchors the sheet to the bottom and stretches it to full width; the attributes are read,
        // changed and written back so the window applies the new width.
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(lp);
    }

    public void showPayTypeChoiceDialog() {
        // The dialog is built on the first show and reused afterwards, so repeated calls do not
        // inflate the layout again.
        if (dialog == null) {
            initPayDialog();
        }
        dialog.show();
    }

    private void loadPayOrderInfo(String type) {

        // Assumes a logged-in user entity is present; its numeric id is turned into a string by
        // concatenation.
        String id = MyApplication.getUserInfoEntity().id + "";
        if (isSecondSale) {
            ServerAPIModel.againPay(id, orderNumber, type)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<BaseDTO<RepayEntity>>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            ToastHelper.showToast("请求失败");
                        }

                        @Override
                        public void onNext(BaseDTO<RepayEntity> result) {
                            // A code of 0 means success; otherwise the server message is shown
                            // when it has non-blank text, else a fixed failure text.
                            if (result != null && result.getCode() == 0) {
                                loadPayInfoSuccess(result.getContent());
                            } else {
                                ToastHelper.showToast(result != null && StringUtils.isNotBlank(result.getMessage())
                                        ? result.getMessage() : "请求失败");
                            }
                        }
                    });
        } else {
            // Handled exactly like the branch above; only the endpoint and its arguments differ.
            ServerAPIModel.storeAgainPayMany(orderNumber, type)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<BaseDTO<RepayEntity>>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            ToastHelper.showToast("请求失败");
                        }

                        @Override
                        public void onNext(BaseDTO<RepayEntity> result) {
                            if (result != null && result.getCode() == 0) {
                                loadPayInfoSuccess(result.getContent());
                            } else {
                                ToastHelper.showToast(result != null && StringUtils.isNotBlank(result.getMessage())
                                        ? result.getMessage() : "请求失败");
                            }
                        }
                    });
        }
    }

    private void loadPayInfoSuccess(RepayEntity repayEntity) {
        // A null content is dropped with no message. For AliPay the raw string is passed through
        // unchanged; for WeChat it is first parsed as JSON into a WechatPayEntity.
        if (repayEntity != null) {
            if (isAlipay) {
                new AliPay(context, this).pay(repayEntity.payCharacter);
            } else {
                WechatPayEntity wechatPayEntity =
                        (WechatPayEntity) JsonUtils.str2Object(repayEntity.payCharacter, WechatPayEntity.class);
                WechatPay.pay(context, wechatPayEntity);
            }
        }
    }

    @Override
    public void onPayResult(boolean success) {
        if (success) {
            loadPayResult();
        }
    }

    /**
     * Public, so callers can check the payment state directly; the listener fires only when the
     * code is 0 and the content is true.
     */
    public void loadPayResult() {
        String id = MyApplication.getUserInfoEntity().id + "";
        if (isSecondSale) {
            ServerAPIModel.getPayResult(id, orderNumber)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<BaseDTO<Boolean>>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            ToastHelper.showToast("请求失败");
                        }

                        @Override
                        public void onNext(BaseDTO<Boolean> result) {
                            if (result != null && result.getCode() == 0) {
                                onPaySuccess(result.getContent());
                            } else {
                                ToastHelper.showToast(result != null && StringUtils.isNotBlank(result.getMessage())
                                        ? result.getMessage() : "请求失败");
                            }
                        }
                    });
        } else {
            ServerAPIModel.getPayResultMany(orderNumber)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<BaseDTO<Boolean>>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            ToastHelper.showToast("请求失败");
                        }

                        @Override
                        public void onNext(BaseDTO<Boolean> result) {
                            if (result != null && result.getCode() == 0) {
                                onPaySuccess(result.getContent());
                            } else {
                                ToastHelper.showToast(result != null && StringUtils.isNotBlank(result.getMessage())
                                        ? result.getMessage() : "请求失败");
                            }
                        }
                    });
        }
    }

    private void onPaySuccess(Boolean aBoolean) {
        // Checks for null before unboxing, so a missing content counts as not paid.
        if (aBoolean != null && aBoolean) {
            if (listener != null) {
                listener.onPaySuccess();
            }
        }
    }
}
