// Plain stand-in for the Xiaomi push SDK (not served; the push service is not rebuilt): only what this app calls.
package com.xiaomi.mipush.sdk;

import android.content.Context;

import java.util.UUID;

/** Keeps the registration in memory and logs the alias set. */
public class MiPushClient {

    private static String regId;

    public static synchronized void registerPush(Context context, String appId, String appKey) {
        if (regId == null) {
            regId = UUID.randomUUID().toString();
        }
        Logger.log("registerPush " + appId + " regId " + regId);
    }

    public static synchronized void setAlias(Context context, String alias, String category) {
        Logger.log("setAlias " + alias);
    }
}
