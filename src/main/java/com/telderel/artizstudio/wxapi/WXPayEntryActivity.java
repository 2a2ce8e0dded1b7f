/*
 * Replaces the parent's onResp while inheriting its creation and intent handling. A pay response
 * posts "event_pay_success" or "event_pay_failure" as a plain string chosen by errCode. Any other
 * response, a share included, posts nothing.
 */
package com.telderel.artizstudio.wxapi;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import de.greenrobot.event.EventBus;

/**
 * 微信支付结果回调：发出支付成功/失败事件后关闭（接收方式同 WXEntryActivity）
 */
public class WXPayEntryActivity extends WXEntryActivity {

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            EventBus.getDefault().post(resp.errCode == BaseResp.ErrCode.ERR_OK ? "event_pay_success" : "event_pay_failure");
        }
        finish();
    }
}
