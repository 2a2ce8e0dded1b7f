// Plain stand-in for the vivo push SDK (not served; the push service is not rebuilt): only what this app calls.
package com.vivo.push;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.UUID;

public class PushClient {

    private static final int STATE_SUCCESS = 0;
    private static final int STATE_NOT_INITIALIZED = 1;

    private static PushClient instance;

    private final Context context;
    private boolean initialized;

    private PushClient(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized PushClient getInstance(Context context) {
        if (instance == null) {
            instance = new PushClient(context);
        }
        return instance;
    }

    public void initialize() {
        initialized = true;
    }

    /**
     * Registers once (the reg id is kept in the app's preferences) and hands the reg id to the
     * app's push receiver, then reports the state.
     */
    public void turnOnPush(IPushActionListener listener) {
        if (!initialized) {
            listener.onStateChanged(STATE_NOT_INITIALIZED);
            return;
        }
        SharedPreferences prefs = context.getSharedPreferences("vivo_push", Context.MODE_PRIVATE);
        String regId = prefs.getString("reg_id", null);
        if (regId == null) {
            regId = UUID.randomUUID().toString();
            prefs.edit().putString("reg_id", regId).apply();
        }
        Intent intent = new Intent("com.vivo.pushclient.action.RECEIVE");
        intent.setPackage(context.getPackageName());
        intent.putExtra("reg_id", regId);
        context.sendBroadcast(intent);
        listener.onStateChanged(STATE_SUCCESS);
    }
}
