/*
 * Presenter for MainActivity that sends push device tokens and an invitation code to the server
 * and fetches a Rong token, each as its own restartable request. onCreate registers four request
 * factories under SEND_TOKEN, SEND_OPPO_REGISTID, CODE and GET_TOKEN. The public contract methods
 * store their argument in a field and then call start with the matching id. Each factory reads its
 * field when it builds the request, so the field must be written before start. Replies with code 0
 * and non-null content go to a matching MainActivity callback, and none of these starts posts a
 * loading event.
 */
package com.telderel.artizstudio.ui.present;

import android.os.Bundle;

import com.telderel.artizstudio.common.network.dto.BaseDTO;
import com.telderel.artizstudio.common.network.services.retrofit.ServerAPIModel;
import com.telderel.artizstudio.model.entity.RongTokenEntity;
import com.telderel.artizstudio.ui.contract.MainContract;
import com.telderel.artizstudio.ui.present.transformer.FilterCodeTransformer;
import com.telderel.artizstudio.ui.present.transformer.OnErrorTransformer;
import com.telderel.artizstudio.ui.present.transformer.SchedulerTransformer;
import com.telderel.artizstudio.ui.view.activity.MainActivity;

import rx.Observable;
import rx.functions.Action2;
import rx.functions.Func0;

/**
 * Description: 主界面逻辑层
 */
public class MainPresenter extends MyBasePresenter<MainActivity> implements MainContract.UserActionsListener {

    private static final String Tag = "MainPresenter";
    /**
     * Restartable ids, one per request; they must stay distinct so start can pick the right
     * factory.
     */
    public static final int SEND_TOKEN = 1, SEND_OPPO_REGISTID = 2, CODE = 3, GET_TOKEN = 4;

    // 厂商推送token
    private String deviceToken;
    // OPPO registId
    private String registId;
    // 邀请码
    private String code;

    @Override
    protected void onCreate(Bundle savedState) {
        // Super runs first, then the four factories are registered once here; the public methods
        // below only start what was registered.
        super.onCreate(savedState);
        // 华为推送
        initSendPushToken();
        // oppo推送
        initSendOPPORegistId();
        // 邀请码
        initInvitionCode();
        // 融云token
        initGetToken();
    }

    private void initGetToken() {

        // Forwards only replies whose DTO is non-null, whose code is 0 and whose content is
        // non-null; any other reply is dropped without telling the activity.
        Action2<MainActivity, BaseDTO<RongTokenEntity>> onSuccess = new Action2<MainActivity, BaseDTO<RongTokenEntity>>() {

            @Override
            public void call(MainActivity mainActivity, BaseDTO<RongTokenEntity> baseDTO) {
                if (baseDTO != null && baseDTO.getCode() == 0) {
                    if (baseDTO.getContent() != null)
                        mainActivity.getTokenSuccess(baseDTO.getContent());
                }
            }
        };

        // The factory builds a fresh observable each time it is invoked, passing it through
        // FilterCodeTransformer and then SchedulerTransformer; failures go to the
        // OnErrorTransformer handler rather than onSuccess.
        restartableFirst(GET_TOKEN, new Func0<Observable<BaseDTO<RongTokenEntity>>>() {
                    @Override
                    public Observable<BaseDTO<RongTokenEntity>> call() {

                        return ServerAPIModel.getToken()
                                .compose(new FilterCodeTransformer<BaseDTO<RongTokenEntity>>())
                                .compose(new SchedulerTransformer<BaseDTO<RongTokenEntity>>());
                    }
                }, onSuccess
                , new OnErrorTransformer().onError());
    }


    private void initInvitionCode() {
        Action2<MainActivity, BaseDTO<String>> onSuccess = new Action2<MainActivity, BaseDTO<String>>() {

            @Override
            public void call(MainActivity mainActivity, BaseDTO<String> baseDTO) {
                if (baseDTO != null && baseDTO.getCode() == 0) {
                    if (baseDTO.getContent() != null)
                        mainActivity.activationCodeSuccess(baseDTO.getContent());
                }
            }
        };

        restartableFirst(CODE, new Func0<Observable<BaseDTO<String>>>() {
                    @Override
                    public Observable<BaseDTO<String>> call() {

                        // code is read when the request is built, so it holds whatever
                        // activationCode last stored and is null until that method runs.
                        return ServerAPIModel.activationCode(code)
                                .compose(new FilterCodeTransformer<BaseDTO<String>>())
                                .compose(new SchedulerTransformer<BaseDTO<String>>());
                    }
                }, onSuccess
                , new OnErrorTransformer().onError());
    }

    public void initSendPushToken() {
        Action2<MainActivity, BaseDTO<Boolean>> onSuccess = new Action2<MainActivity, BaseDTO<Boolean>>() {

            @Override
            public void call(MainActivity mainActivity, BaseDTO<Boolean> baseDTO) {

                if (baseDTO != null && baseDTO.getCode() == 0) {
                    if (baseDTO.getContent() != null)
                        mainActivity.addHuaWeiDeviceTokenSuccess(baseDTO.getContent());
                }
            }
        };

        restartableFirst(SEND_TOKEN, new Func0<Observable<BaseDTO<Boolean>>>() {
                    @Override
                    public Observable<BaseDTO<Boolean>> call() {

                        // deviceToken is read at build time and is null until addHuaWeiDeviceToken
                        // sets it.
                        return ServerAPIModel.addHuaWeiDeviceToken(deviceToken)
                                .compose(new FilterCodeTransformer<BaseDTO<Boolean>>())
                                .compose(new SchedulerTransformer<BaseDTO<Boolean>>());
                    }
                }, onSuccess
                , new OnErrorTransformer().onError());
    }

    public void initSendOPPORegistId() {

        Action2<MainActivity, BaseDTO<Boolean>> onSuccess = new Action2<MainActivity, BaseDTO<Boolean>>() {

            @Override
            public void call(MainActivity mainActivity, BaseDTO<Boolean> baseDTO) {

                if (baseDTO != null && baseDTO.getCode() == 0) {
                    if (baseDTO.getContent() != null)
                        mainActivity.addOPPODeviceTokenSuccess(baseDTO.getContent());
                }
            }
        };

        restartableFirst(SEND_OPPO_REGISTID, new Func0<Observable<BaseDTO<Boolean>>>() {
                    @Override
                    public Observable<BaseDTO<Boolean>> call() {

                        // registId is read at build time and is null until addOPPODeviceToken sets
                        // it.
                        return ServerAPIModel.addOPPODeviceToken(registId)
                                .compose(new FilterCodeTransformer<BaseDTO<Boolean>>())
                                .compose(new SchedulerTransformer<BaseDTO<Boolean>>());
                    }
                }, onSuccess
                , new OnErrorTransformer().onError());
    }

    @Override
    public void addHuaWeiDeviceToken(String deviceToken) {
        this.deviceToken = deviceToken;
        // Passing false skips the LoadingEvent that MyBasePresenter would otherwise post; e.g.
        // addHuaWeiDeviceToken("t") sets deviceToken to "t", then starts SEND_TOKEN with no
        // loading event.
        start(SEND_TOKEN, false);
    }

    @Override
    public void addOPPODeviceToken(String registId) {
        this.registId = registId;
        start(SEND_OPPO_REGISTID, false);
    }

    @Override
    public void activationCode(String code) {
        // The field is assigned before start so the CODE factory sends this value, not a previous
        // one.
        this.code = code;
        start(CODE, false);
    }

    @Override
    public void getToken() {
        // No argument to store; the GET_TOKEN factory needs no field.
        start(GET_TOKEN,false);
    }
}
