/*
 * Performs third-party SDK setup on a background worker. start() sends this service an intent
 * carrying ACTION_INIT, and onHandleIntent, running on the IntentService worker thread, configures
 * the Umeng WeChat platform and common library, then initialises RongIM with the application
 * context. A null intent or any other action does nothing.
 */
package com.telderel.artizstudio.common.network.services;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;

import com.telderel.artizstudio.MyApplication;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;

import io.rong.imkit.RongIM;

public class InitIntentService extends IntentService {
    private static final String ACTION_INIT = "com.telderel.artizstudio.common.network.services";

    public InitIntentService() {
        super("InitIntentService");
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, InitIntentService.class);
        intent.setAction(ACTION_INIT);

        context.startService(intent);
    }

    @Override
    protected void onHandleIntent(@Nullable Intent intent) {
        // IntentService can deliver a null intent when the system restarts the service, so it is
        // ignored.
        if (intent == null)
            return;

        if (ACTION_INIT.equals(intent.getAction())) {
            initUMeng();
            RongIM.init(MyApplication.getContext());
        }
    }

    /**
     * 初始化友盟SDK
     */
    private void initUMeng() {
        //设置微信平台的app ID、secret
        PlatformConfig.setWeixin(MyApplication.WX_APP_ID, "YOUR_WEIXIN_APP_SECRET");
        /**
         * 初始化common库
         * 参数1:上下文
         * 参数2:【友盟+】 AppKey
         * 参数3:【友盟+】 Channel
         * 参数4:设备类型
         * 参数5:推送密钥
         */
        UMConfigure.init(this, "YOUR_UMENG_APP_KEY", "artizstudio", UMConfigure.DEVICE_TYPE_PHONE, "");
    }


}
