package com.telderel.artizstudio.common.broadcast;

import android.content.Context;
import android.os.Bundle;

import com.huawei.hms.support.api.push.PushReceiver;
import com.telderel.artizstudio.MyApplication;
import com.telderel.artizstudio.model.entity.UserInfoEntity;
import com.telderel.artizstudio.model.event.HMSPushTokenEvent;
import com.telderel.artizstudio.ui.present.MainPresenter;

import de.greenrobot.event.EventBus;

import nucleus.factory.RequiresPresenter;

/**
 * 华为推送
 */
@RequiresPresenter(MainPresenter.class)
public class HMSReceiver extends PushReceiver {

    /**
     * HMS delivers a new push token here; it is saved on the cached user info of a logged-in
     * user (logged out there is none; a login asks HMS for the token again).
     */
    @Override
    public void onToken(Context context, String s) {
        super.onToken(context,s);
        UserInfoEntity userInfoEntity=MyApplication.getUserInfoEntity();
        if (userInfoEntity != null) {
            userInfoEntity.HMSPushToken=s;
            MyApplication.setUserInfoEntity(userInfoEntity);
        }
        // The event is posted only for a logged-in user.
        if(MyApplication.isLogin())
            EventBus.getDefault().post(new HMSPushTokenEvent(s));
    }

    @Override
    public void onPushMsg(Context context, byte[] msgBytes, String topic) {
        super.onPushMsg(context,msgBytes,topic);
    }

    @Override
    public void onEvent(Context context, Event event, Bundle extras) {
        super.onEvent(context,event,extras);
    }
}
