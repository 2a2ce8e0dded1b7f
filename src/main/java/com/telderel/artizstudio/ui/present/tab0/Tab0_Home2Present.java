/*
 * Drives the home fragment's network work. onCreate registers six restartable requests, each under
 * one of the int keys, and the contract methods later fire them by key with start. Each factory
 * builds a ServerAPIModel call and passes it through FilterCodeTransformer and
 * SchedulerTransformer. Each success action checks for code 0 before handing the result to the
 * fragment, to preferences (token) or to the update screen (version). Inputs such as the
 * invitation code go through fields that a trigger method writes before start, because a factory
 * reads them only when it runs.
 */
package com.telderel.artizstudio.ui.present.tab0;

import android.os.Bundle;

import com.telderel.artizstudio.MyApplication;
import com.telderel.artizstudio.common.CacheService;
import com.telderel.artizstudio.common.network.dto.BaseDTO;
import com.telderel.artizstudio.common.network.services.retrofit.ServerAPIModel;
import com.telderel.artizstudio.common.utils.PrefserUtil;
import com.telderel.artizstudio.model.VersionEntity;
import com.telderel.artizstudio.model.entity.AdvertisementEntity;
import com.telderel.artizstudio.model.entity.MainEntity;
import com.telderel.artizstudio.model.entity.MessageCountEntity;
import com.telderel.artizstudio.ui.contract.tab0.Tab0_Home2Contract;
import com.telderel.artizstudio.ui.present.MyBasePresenter;
import com.telderel.artizstudio.ui.present.transformer.FilterCodeTransformer;
import com.telderel.artizstudio.ui.present.transformer.OnErrorTransformer;
import com.telderel.artizstudio.ui.present.transformer.SchedulerTransformer;
import com.telderel.artizstudio.ui.view.activity.VersionActivity;
import com.telderel.artizstudio.ui.view.fragment.tab0.Tab0_Home2Fragment;

import java.util.ArrayList;

import rx.Observable;
import rx.functions.Action2;
import rx.functions.Func0;

/**
 * 首页Present
 */

public class Tab0_Home2Present extends MyBasePresenter<Tab0_Home2Fragment> implements Tab0_Home2Contract.UserActionsListener {

    /**
     * Request keys: each one pairs a restartableFirst registration in onCreate with the contract
     * method that passes the same key to start, so the six values must stay distinct.
     */
    public static final int HOME_REFRESH_TOKEN = 4;
    public static final int CHECK_VERSION = 6;
    public static final int MESSAGE_COUNT = 9;
    public static final int CODE = 10;
    public static final int AD = 11;
    public static final int MAIN = 14;

    /* 邀请码 */
    private String code;

    private String newsTypeID;
    private int pageIndex;
    private int pageSize;


    @Override
    protected void onCreate(Bundle savedState) {
        // Each init call registers one request under its key; the contract methods further down
        // are the ones that call start.
        super.onCreate(savedState);
        initRefreshToken();
        initCheckVersion();
        initInvitionCode();
        initMessageCount();
        initAd();
        initMain();
    }

    private void initMain() {

        // Forwards the home content to the fragment and also saves it with CacheService under
        // 11006. A null DTO, a nonzero code or null content is dropped without any call on the
        // fragment.
        Action2<Tab0_Home2Fragment, BaseDTO<MainEntity>> onSuccess = //
                new Action2<Tab0_Home2Fragment, BaseDTO<MainEntity>>() {
                    @Override
                    public void call(Tab0_Home2Fragment tab0_Home2Fragment, //
                                     BaseDTO<MainEntity> baseDTO) {
                        if (baseDTO != null && baseDTO.getCode() == 0 //
                                && baseDTO.getContent() != null) {
                            tab0_Home2Fragment.getHomeMainSuccess(baseDTO.getContent());
                            CacheService.save(11006, baseDTO.getContent());
                        }
                    }
                };

        // Unlike the other requests here, this one passes the same 11006 to its
        // FilterCodeTransformer and its error handler as well as to the cache save above.
        restartableFirst(MAIN, //
                new Func0<Observable<BaseDTO<MainEntity>>>() {
                    @Override
                    public Observable<BaseDTO<MainEntity>> call() {
                        return ServerAPIModel.getHomeMain() //
                                .compose(new FilterCodeTransformer<BaseDTO<MainEntity>>(11006)) //
                                .compose(new SchedulerTransformer<BaseDTO<MainEntity>>());
                    }
                }, onSuccess, new OnErrorTransformer().onError(11006));


    }

    /**
     * 首页邀请码
     */
    private void initInvitionCode() {
        Action2<Tab0_Home2Fragment, BaseDTO<String>> onSuccess = //
                new Action2<Tab0_Home2Fragment, BaseDTO<String>>() {
                    @Override
                    public void call(Tab0_Home2Fragment tab0_Home2Fragment, //
                                     BaseDTO<String> baseDTO) {
                        if (baseDTO != null && baseDTO.getCode() == 0 //
                                && baseDTO.getContent() != null) {
                            tab0_Home2Fragment.activationCodeSuccess(baseDTO.getContent());
                        }
                    }
                };
        restartableFirst(CODE, //
                new Func0<Observable<BaseDTO<String>>>() {
                    @Override
                    public Observable<BaseDTO<String>> call() {
                        // Reads the code field when the factory runs rather than when it is
                        // registered, so activationCode must assign it before calling start.
                        return ServerAPIModel.activationCode(code) //
                                .compose(new FilterCodeTransformer<BaseDTO<String>>()) //
                                .compose(new SchedulerTransformer<BaseDTO<String>>());
                    }
                }, onSuccess, new OnErrorTransformer().onError());
    }


    /* 广告 */
    private void initAd() {
        Action2<Tab0_Home2Fragment, BaseDTO<ArrayList<AdvertisementEntity>>> onSuccess = //
                new Action2<Tab0_Home2Fragment, BaseDTO<ArrayList<AdvertisementEntity>>>() {
                    @Override
                    public void call(Tab0_Home2Fragment tab0_Home2Fragment, //
                                     BaseDTO<ArrayList<AdvertisementEntity>> baseDTO) {
                        if (baseDTO != null && baseDTO.getCode() == 0 //
                                && baseDTO.getContent() != null) {
                            tab0_Home2Fragment.loadAdvertisementsSuccess(baseDTO.getContent());
                        }
                    }
                };

        restartableFirst(AD, //
                new Func0<Observable<BaseDTO<ArrayList<AdvertisementEntity>>>>() {
                    @Override
                    public Observable<BaseDTO<ArrayList<AdvertisementEntity>>> call() {
                        return ServerAPIModel.loadAdvertisements() //
                                .compose(new FilterCodeTransformer<BaseDTO<ArrayList<AdvertisementEntity>>>()) //
                                .compose(new SchedulerTransformer<BaseDTO<ArrayList<AdvertisementEntity>>>());
                    }
                }, onSuccess, new OnErrorTransformer().onError());
    }

    /**
     * 刷新token，仅用户登录使用
     */
    private void initRefreshToken() {
        // On code 0, stores the returned token and the current time in milliseconds; refreshToken
        // compares against that stored time to decide when to refresh again.
        Action2<Tab0_Home2Fragment, BaseDTO<String>> onSuceess = //
                new Action2<Tab0_Home2Fragment, BaseDTO<String>>() {
                    @Override
                    public void call(Tab0_Home2Fragment presentView, BaseDTO<String> baseDTO) {
                        if (baseDTO != null && baseDTO.getCode() == 0) {
                            PrefserUtil.save("key_token_value", baseDTO.getContent());
                            PrefserUtil.save("key_token_time", System.currentTimeMillis());
                        }
                    }
                };

        restartableFirst(HOME_REFRESH_TOKEN,  //
                new Func0<Observable<BaseDTO<String>>>() {
                    @Override
                    public Observable<BaseDTO<String>> call() {
                        // Sends the token currently held in preferences in exchange for a new one.
                        return ServerAPIModel.refreshToken(PrefserUtil.getString("key_token_value")) //
                                .compose(new FilterCodeTransformer<BaseDTO<String>>()) //
                                .compose(new SchedulerTransformer<BaseDTO<String>>());
                    }
                }, //
                onSuceess, //
                new OnErrorTransformer().onError());
    }

    @Override
    public void refreshToken() {
        // Refreshes only for a logged-in user and only when strictly more than six days have
        // passed. limitTime is 6*24*60*60*1000 = 518,400,000 ms, so a token saved seven days ago
        // (604,800,000 ms) triggers a refresh, while one saved five days ago (432,000,000 ms) does
        // not.
        if (MyApplication.isLogin()) {
            long lastTokenTime = PrefserUtil.getLong("key_token_time");
            long limitTime = 6 * 24 * 60 * 60 * 1000L;
            if (System.currentTimeMillis() - lastTokenTime > limitTime) {
                start(HOME_REFRESH_TOKEN, false);
            }
        }
    }

    /**
     * 检查版本更新
     */
    private void initCheckVersion() {
        Action2<Tab0_Home2Fragment, BaseDTO<VersionEntity>> onSuceess = //
                new Action2<Tab0_Home2Fragment, BaseDTO<VersionEntity>>() {
                    @Override
                    public void call(Tab0_Home2Fragment presentView, //
                                     BaseDTO<VersionEntity> baseDTO) {
                        // The update screen opens only when the content is non-null and
                        // isNewVersion reports it newer than the installed versionCode; otherwise
                        // nothing happens.
                        if (baseDTO != null && baseDTO.getCode() == 0) {
                            VersionEntity version = baseDTO.getContent();
                            if (version != null //
                                    && version.isNewVersion(MyApplication.getApp().versionCode)) {
                                VersionActivity.showVersionUpdate(presentView.getActivity(), version);
                            }
                        }
                    }
                };

        restartableFirst(CHECK_VERSION,  //
                new Func0<Observable<BaseDTO<VersionEntity>>>() {
                    @Override
                    public Observable<BaseDTO<VersionEntity>> call() {
                        // The installed versionCode is sent to the server and is also what the
                        // success action compares against.
                        return ServerAPIModel.checkVersion(MyApplication.getApp().versionCode) //
                                .compose(new FilterCodeTransformer<BaseDTO<VersionEntity>>()) //
                                .compose(new SchedulerTransformer<BaseDTO<VersionEntity>>());
                    }
                }, //
                onSuceess, //
                new OnErrorTransformer().onError());
    }

    @Override
    public void checkVersion() {
        // Fires the CHECK_VERSION request registered in initCheckVersion.
        start(CHECK_VERSION, false);
    }


    /**
     * 获取消息数量
     */
    private void initMessageCount() {
        Action2<Tab0_Home2Fragment, BaseDTO<MessageCountEntity>> onSuccess = //
                new Action2<Tab0_Home2Fragment, BaseDTO<MessageCountEntity>>() {
                    @Override
                    public void call(Tab0_Home2Fragment homeActivity, //
                                     BaseDTO<MessageCountEntity> baseDTO) {
                        // Unlike most success actions here, this hands over the whole DTO rather
                        // than its content and does not test the content for null.
                        if (baseDTO != null && baseDTO.getCode() == 0) {
                            homeActivity.getMessageTotalSuccess(baseDTO);
                        }
                    }
                };
        restartableFirst(MESSAGE_COUNT, //
                new Func0<Observable<BaseDTO<MessageCountEntity>>>() {
                    @Override
                    public Observable<BaseDTO<MessageCountEntity>> call() {
                        return ServerAPIModel.getMessageTotal() //
                                .compose(new FilterCodeTransformer<BaseDTO<MessageCountEntity>>()) //
                                .compose(new SchedulerTransformer<BaseDTO<MessageCountEntity>>());
                    }
                }, onSuccess, //
                new OnErrorTransformer().onError());
    }

    @Override
    public void getMessageTotal() {
        start(MESSAGE_COUNT, false);
    }


    /**
     * 邀请码激活
     *
     * @param code 邀请码
     */
    @Override
    public void activationCode(String code) {
        // Stored before start so the CODE factory sends this value; a later call overwrites it.
        this.code = code;
        start(CODE, false);
    }


    /**
     * 首页广告
     */
    @Override
    public void loadAdvertisements() {
        // Fires the AD request; the fragment gets the list only on code 0 with non-null content.
        start(AD, false);
    }

    /**
     * 首页
     */

    @Override
    public void getHomeMain() {
        // Fires the MAIN request, whose success also refreshes the 11006 cache entry.
        start(MAIN, false);
    }
}
