// Plain stand-in for the OPPO push SDK (not served; the push service is not rebuilt): only what this app calls.
package com.coloros.mcssdk;

import android.content.Context;
import android.content.SharedPreferences;

import com.coloros.mcssdk.callback.PushCallback;

import java.util.UUID;

public class PushManager {

    private static final PushManager INSTANCE = new PushManager();

    public static PushManager getInstance() {
        return INSTANCE;
    }

    /** Registers once (the reg id is kept in the app's preferences) and reports it with code 0. */
    public void register(Context context, String appKey, String appSecret, PushCallback callback) {
        SharedPreferences prefs = context.getSharedPreferences("oppo_push", Context.MODE_PRIVATE);
        String regId = prefs.getString("reg_id", null);
        if (regId == null) {
            regId = UUID.randomUUID().toString();
            prefs.edit().putString("reg_id", regId).apply();
        }
        callback.onRegister(0, regId);
    }
}
