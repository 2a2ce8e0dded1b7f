/*
 * Drives the login screen's server calls: sending an SMS code, logging in with phone and code,
 * fetching a token, and sending a device push token. onCreate registers four restartable requests
 * under ids 0 to 3. Each public action method stores its arguments in fields and then starts the
 * matching id. The request factories read those fields when they run, so each action writes its
 * fields before its start call. Results reach LoginActivity only for responses with code 0.
 */
package com.telderel.artizstudio.ui.present;

import android.os.Bundle;

import com.telderel.artizstudio.common.network.dto.BaseDTO;
import com.telderel.artizstudio.common.network.services.retrofit.ServerAPIModel;
import com.telderel.artizstudio.model.entity.RongTokenEntity;
import com.telderel.artizstudio.model.entity.UserInfoEntity;
import com.telderel.artizstudio.ui.contract.LoginContract;
import com.telderel.artizstudio.ui.present.transformer.FilterCodeTransformer;
import com.telderel.artizstudio.ui.present.transformer.OnErrorTransformer;
import com.telderel.artizstudio.ui.present.transformer.SchedulerTransformer;
import com.telderel.artizstudio.ui.view.activity.common.LoginActivity;

import rx.Observable;
import rx.functions.Action2;
import rx.functions.Func0;

public class LoginPresent extends MyBasePresenter<LoginActivity> implements LoginContract.UserActionsListener {

    /**
     * Ids for the SMS and login requests. Together with SEND_TOKEN and GET_TOKEN they must be four
     * distinct values, since start picks the request by id.
     */
    private int request_code = 0;
    private int request_login = 1;

    public static final int SEND_TOKEN = 2;
    public static final int GET_TOKEN = 3;

    /**
     * phone is written by both sendSmsCode and postLogin, so it holds whichever number was given
     * last.
     */
    private String phone;
    private String code;

    /**
     * deviceToken is written by the device-token action just before SEND_TOKEN starts. isCarUser
     * is sent with the login request.
     */
    private String deviceToken;
    private boolean isCarUser;

    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        // All four requests are registered here, before any action method can call start with
        // their ids.
        initTakeCode();
        initLogin();
        initGetToken();
        initSendPushToken();
    }

    public void initTakeCode() {
        Action2<LoginActivity, BaseDTO<Boolean>> onSuccess = new Action2<LoginActivity, BaseDTO<Boolean>>() {
            @Override
            public void call(LoginActivity view, BaseDTO<Boolean> baseEntity) {
                // The Boolean content is ignored; code 0 alone is enough to report the SMS as
                // sent.
                if (baseEntity != null && baseEntity.getCode() == 0) {
                    view.sendSmsCodeSuccess();
                }
            }
        };
        Func0<Observable<BaseDTO<Boolean>>> request = new Func0<Observable<BaseDTO<Boolean>>>() {
            @Override
            public Observable<BaseDTO<Boolean>> call() {
                // Reads the phone field when the request runs rather than when it was registered.
                return ServerAPIModel.sendSmsCode(phone)
                        .compose(new FilterCodeTransformer<>())
                        .compose(new SchedulerTransformer<>());
            }
        };
        restartableFirst(request_code, request, onSuccess, new OnErrorTransformer().onError());
    }

    public void initLogin() {
        Action2<LoginActivity, BaseDTO<UserInfoEntity>> onSuccess = new Action2<LoginActivity, BaseDTO<UserInfoEntity>>() {

            @Override
            public void call(LoginActivity view, BaseDTO<UserInfoEntity> baseDTO) {
                // The user info is passed with no null check on the content, so postLoginSuccess
                // receives null if code is 0 and no content is sent.
                if (baseDTO != null && baseDTO.getCode() == 0) {
                    view.postLoginSuccess(baseDTO.getContent());
                }
            }
        };
        Func0<Observable<BaseDTO<UserInfoEntity>>> request = new Func0<Observable<BaseDTO<UserInfoEntity>>>() {
            @Override
            public Observable<BaseDTO<UserInfoEntity>> call() {
                // All three login inputs come from fields that postLogin sets just before
                // starting.
                return ServerAPIModel.postLogin(phone, code, isCarUser)
                        .compose(new FilterCodeTransformer<>())
                        .compose(new SchedulerTransformer<>());
            }
        };
        restartableFirst(request_login, request, onSuccess, new OnErrorTransformer().onError());
    }

    /**
     * 获取融云token
     */
    private void initGetToken() {
        // Needs no input field; getToken only starts the request.
        Action2<LoginActivity, BaseDTO<RongTokenEntity>> onSuccess = new Action2<LoginActivity, BaseDTO<RongTokenEntity>>() {
            @Override
            public void call(LoginActivity view, BaseDTO<RongTokenEntity> baseEntity) {
                // Both code 0 and a non-null token entity are needed for getTokenSuccess;
                // otherwise nothing is called.
                if (baseEntity != null && baseEntity.getCode() == 0) {
                    if (baseEntity.getContent() != null) {
                        view.getTokenSuccess(baseEntity.getContent());
                    }
                }
            }
        };
        Func0<Observable<BaseDTO<RongTokenEntity>>> request = new Func0<Observable<BaseDTO<RongTokenEntity>>>() {
            @Override
            public Observable<BaseDTO<RongTokenEntity>> call() {
                return ServerAPIModel.getToken()
                        .compose(new FilterCodeTransformer<>())
                        .compose(new SchedulerTransformer<>());
            }
        };
        restartableFirst(GET_TOKEN, request, onSuccess, new OnErrorTransformer().onError());
    }

    public void initSendPushToken() {
        Action2<LoginActivity, BaseDTO<Boolean>> onSuccess = new Action2<LoginActivity, BaseDTO<Boolean>>() {
            @Override
            public void call(LoginActivity view, BaseDTO<Boolean> baseEntity) {
                // Code 0 with non-null Boolean content calls the success callback with that value,
                // which may be false.
                if (baseEntity != null && baseEntity.getCode() == 0) {
                    if (baseEntity.getContent() != null) {
                        view.addHuaWeiDeviceTokenSuccess(baseEntity.getContent());
                    }
                }
            }
        };
        Func0<Observable<BaseDTO<Boolean>>> request = new Func0<Observable<BaseDTO<Boolean>>>() {
            @Override
            public Observable<BaseDTO<Boolean>> call() {
                return ServerAPIModel.addHuaWeiDeviceToken(deviceToken)
                        .compose(new FilterCodeTransformer<>())
                        .compose(new SchedulerTransformer<>());
            }
        };
        restartableFirst(SEND_TOKEN, request, onSuccess, new OnErrorTransformer().onError());
    }

    @Override
    public void addHuaWeiDeviceToken(String token) {
        // The token must be stored before start, since the SEND_TOKEN factory reads it when the
        // request runs.
        this.deviceToken = token;
        start(SEND_TOKEN, false);
    }

    @Override
    public void sendSmsCode(String phone) {
        this.phone = phone;
        // The SMS and login actions start with true; the two token actions start with false.
        start(request_code, true);
    }

    @Override
    public void getToken() {
        start(GET_TOKEN, false);
    }

    @Override
    public void postLogin(String phone, String code, boolean isCarUser) {
        this.phone = phone;
        this.code = code;
        this.isCarUser = isCarUser;
        start(request_login, true);
    }
}
