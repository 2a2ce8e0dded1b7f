// Plain stand-in for the Huawei HMS push agent (not served; the push service is not rebuilt): only what this app calls.
package com.huawei.android.hms.agent;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.huawei.android.hms.agent.common.handler.ConnectHandler;
import com.huawei.android.hms.agent.push.handler.GetTokenHandler;

import java.util.UUID;

public final class HMSAgent {

    private static final int RESULT_SUCCESS = 0;
    private static final int RESULT_NOT_INIT = -1;

    private static Application app;

    public static void init(Application application) {
        app = application;
    }

    public static void connect(ConnectHandler handler) {
        handler.onConnect(app != null ? RESULT_SUCCESS : RESULT_NOT_INIT);
    }

    public static final class Push {

        /**
         * The token is made once and kept in the app's preferences. Like the real service, it reaches
         * the app through its own push receiver (onToken), not through the handler.
         */
        public static void getToken(GetTokenHandler handler) {
            if (app == null) {
                handler.onResult(RESULT_NOT_INIT);
                return;
            }
            SharedPreferences prefs = app.getSharedPreferences("hms_push", Context.MODE_PRIVATE);
            String token = prefs.getString("token", null);
            if (token == null) {
                token = UUID.randomUUID().toString();
                prefs.edit().putString("token", token).apply();
            }
            Intent intent = new Intent("com.huawei.android.push.intent.REGISTRATION");
            intent.setPackage(app.getPackageName());
            intent.putExtra("device_token", token);
            app.sendBroadcast(intent);
            handler.onResult(RESULT_SUCCESS);
        }
    }
}
