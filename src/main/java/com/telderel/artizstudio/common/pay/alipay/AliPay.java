/*
 * Runs a payment through the SDK's PayTask on a new thread and posts a single boolean result back
 * to the main thread through a handler bound to the main looper.
 */
package com.telderel.artizstudio.common.pay.alipay;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alipay.sdk.app.PayTask;

import java.util.Map;

/**
 * 支付宝支付：在子线程调起支付，结果回到主线程交给 PayListener
 */
public class AliPay {

    /**
     * 支付成功的 resultStatus
     */
    private static final String RESULT_SUCCESS = "9000";

    private final Context context;
    private final PayListener payListener;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public AliPay(Context context, PayListener payListener) {
        this.context = context;
        this.payListener = payListener;
    }

    /**
     * @param orderInfo 服务端签好的订单串
     */
    public void pay(final String orderInfo) {
        // PayTask is built from an Activity; any other context fails at once, and the failure
        // still arrives asynchronously through the handler.
        if (!(context instanceof Activity)) {
            notifyResult(false);
            return;
        }
        final Activity activity = (Activity) context;
        new Thread(new Runnable() {
            @Override
            public void run() {
                PayTask payTask = new PayTask(activity);
                Map<String, String> result = payTask.payV2(orderInfo, true);
                // Only a result map whose resultStatus equals RESULT_SUCCESS counts as success; a
                // null map or any other status reports false.
                notifyResult(result != null && RESULT_SUCCESS.equals(result.get("resultStatus")));
            }
        }).start();
    }

    private void notifyResult(final boolean isSuccess) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // A null listener is allowed; the result is then dropped.
                if (payListener != null) {
                    payListener.onPayResult(isSuccess);
                }
            }
        });
    }

    public interface PayListener {
        /**
         * @param isSuccess 是否支付成功
         */
        void onPayResult(boolean isSuccess);
    }
}
