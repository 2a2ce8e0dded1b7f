/*
 * Receives callbacks from the SDK's IWXAPI. Both the first intent and any later intent are passed
 * to handleIntent, which dispatches to onReq or onResp. The activity closes as soon as it gets a
 * response, or when the intent is not one the SDK handles. A successful share response posts a
 * ProductShareEvent on the default EventBus.
 */
package com.telderel.artizstudio.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.telderel.artizstudio.MyApplication;
import com.telderel.artizstudio.model.event.ProductShareEvent;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import de.greenrobot.event.EventBus;

/**
 * 微信分享结果回调：分享成功时发出分享事件后关闭
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, MyApplication.WX_APP_ID);
        // handleIntent returns false when the intent is not one the SDK can handle; the activity
        // then closes at once.
        if (!api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent return this newer intent rather than the one the activity was
        // created with.
        setIntent(intent);
        if (!api.handleIntent(intent, this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Only a send-message response with ERR_OK posts the share event; a cancelled or failed
        // share, or any other response type, just closes the activity.
        if (resp.getType() == ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            EventBus.getDefault().post(new ProductShareEvent());
        }
        finish();
    }
}
