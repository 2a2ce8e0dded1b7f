/*
 * Connects the signed-in user to Rong IM and opens its customer service chat. Both connect methods
 * act only in the process whose name equals the package name, and only with a non-empty token. An
 * incorrect token is reported through TokenErrListener, while other errors are ignored.
 * connectChat chains into toChat after a successful connect, and both methods send a logged-out
 * user to LoginActivity instead.
 */
package com.telderel.artizstudio.common.utils;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.telderel.artizstudio.MyApplication;
import com.telderel.artizstudio.ui.view.activity.common.LoginActivity;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.CSCustomServiceInfo;
import io.rong.imlib.model.UserInfo;

public class RongIMUtils {

    /**
     * Target id passed to startCustomerServiceChat in toChat.
     */
    public static final String CUSTOM_SERVICE_ID = "YOUR_CUSTOM_SERVICE_ID";//客服ID


    public interface TokenErrListener {
        void onTokenErrListener();
    }

    public static void connect(String token, Context context, final TokenErrListener mTokenErrListener) {
        // Only the main process connects. With an empty token no call is made and no listener
        // fires.
        if (context.getApplicationInfo().packageName.equals(ActivityUtils.getCurProcessName(context.getApplicationContext()))) {
            if (!TextUtils.isEmpty(token))
                RongIM.connect(token, new RongIMClient.ConnectCallback() {
                    @Override
                    public void onTokenIncorrect() {
                        mTokenErrListener.onTokenErrListener();
                    }

                    @Override
                    public void onSuccess(String s) {
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {
                    }
                });
        }
    }


    public static void connectChat(String token, final Activity context, final TokenErrListener mTokenErrListener) {
        // Login is checked first; unlike toChat, this method starts the login screen from the
        // application context.
        if (MyApplication.isLogin()) {
            if (context.getApplicationInfo().packageName.equals(ActivityUtils.getCurProcessName(context.getApplicationContext()))) {
                if (!TextUtils.isEmpty(token))
                    RongIM.connect(token, new RongIMClient.ConnectCallback() {
                        @Override
                        public void onTokenIncorrect() {
                            mTokenErrListener.onTokenErrListener();
                        }

                        @Override
                        public void onSuccess(String s) {
                            // The chat opens only after the connection succeeds, using the
                            // activity that was passed in.
                            RongIMUtils.toChat(context);
                        }

                        @Override
                        public void onError(RongIMClient.ErrorCode errorCode) {
                        }
                    });
            }
        } else {
            LoginActivity.actionStart(MyApplication.getContext());
        }
    }

    public static void toChat(Activity context) {
        if (MyApplication.isLogin()) {
            CSCustomServiceInfo csCustomServiceInfo = new CSCustomServiceInfo.Builder()
                    .nickName(MyApplication.getUserInfoEntity().displayName())
                    .portraitUrl(MyApplication.getUserInfoEntity().avatar)
                    .mobileNo(MyApplication.getUserInfoEntity().phone)
                    .build();

            // Every user id the chat asks about resolves to the current user's info. false tells
            // Rong IM not to cache it, so each lookup builds it again from the stored user.
            RongIM.setUserInfoProvider(new RongIM.UserInfoProvider() {
                @Override
                public UserInfo getUserInfo(String s) {
                    return RongUserInfo.getUserInfo();
                }
            }, false);

            // The chat title is the Chinese for online customer service, and the service info
            // carries the stored user's name, avatar and phone.
            RongIM.getInstance().startCustomerServiceChat(context, CUSTOM_SERVICE_ID, "在线客服", csCustomServiceInfo);
        } else {
            LoginActivity.actionStart(context);
        }
    }
}
