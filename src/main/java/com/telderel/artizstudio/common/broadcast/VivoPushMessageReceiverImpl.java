/*
 * Receives vivo push SDK callbacks for notification clicks and registration ids; both overrides
 * have empty bodies, so neither event changes app state here.
 */
package com.telderel.artizstudio.common.broadcast;

import android.content.Context;

import com.vivo.push.model.UPSNotificationMessage;
import com.vivo.push.sdk.OpenClientPushMessageReceiver;

public class VivoPushMessageReceiverImpl extends OpenClientPushMessageReceiver {

    @Override
    public void onNotificationMessageClicked(Context context, UPSNotificationMessage msg) {

    }

    @Override
    public void onReceiveRegId(Context context, String regId) {

    }
}
