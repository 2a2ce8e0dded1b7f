// Plain stand-in for the Xiaomi push SDK (not served; the push service is not rebuilt): only what this app calls.
package com.xiaomi.mipush.sdk;

import android.content.Context;

import java.util.UUID;

/** Keeps the registration and the alias in memory. */
public class MiPushClient {

    private static String regId;
    private static String alias;

    public static synchronized void registerPush(Context context, String appId, String appKey) {
        if (regId == null) {
            regId = UUID.randomUUID().toString();
        }
        Logger.log("registerPush " + appId + " regId " + regId);
    }

    public static synchronized void setAlias(Context context, String alias, String category) {
        MiPushClient.alias = alias;
        Logger.log("setAlias " + alias);
    }
}
