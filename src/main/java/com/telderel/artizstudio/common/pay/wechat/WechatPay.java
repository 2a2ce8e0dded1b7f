/*
 * Fills an SDK PayReq from the server's prepay entity and sends it. The payment outcome is
 * delivered elsewhere, so the return value only tells whether sending succeeded.
 */
package com.telderel.artizstudio.common.pay.wechat;

import android.content.Context;

import com.telderel.artizstudio.MyApplication;
import com.telderel.artizstudio.model.WechatPayEntity;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import de.greenrobot.event.EventBus;

/**
 * 微信支付：调起微信，结果由 WXPayEntryActivity 以 "event_pay_success" / "event_pay_failure" 发出
 */
public class WechatPay {

    /**
     * @return 是否成功调起微信；调不起时发出支付失败事件
     */
    public static boolean pay(Context context, WechatPayEntity entity) {
        boolean isSent = false;
        if (entity != null) {
            IWXAPI api = WXAPIFactory.createWXAPI(context, MyApplication.WX_APP_ID);
            // The app is registered with the configured AppID on every call, before the request is
            // sent.
            api.registerApp(MyApplication.WX_APP_ID);
            PayReq req = new PayReq();
            req.appId = entity.appid;
            req.partnerId = entity.partnerid;
            req.prepayId = entity.prepayid;
            req.packageValue = entity.packageValue;
            req.nonceStr = entity.noncestr;
            req.timeStamp = entity.timestamp;
            req.sign = entity.sign;
            isSent = api.sendReq(req);
        }
        // A null entity and a failed sendReq both post the failure event here, so subscribers also
        // hear about payments that never started.
        if (!isSent) {
            EventBus.getDefault().post("event_pay_failure");
        }
        return isSent;
    }
}
