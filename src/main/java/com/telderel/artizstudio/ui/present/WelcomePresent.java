/*
 * Shows the boot advertisement on the splash screen by registering one request in onCreate and
 * running it when the view asks. getBootAdvertisement stores the proportion and then starts the
 * request. The request factory reads that stored value. The callback hands a non-null result to
 * WelcomeActivity, while a successful response with no content removes the cached boot ad entry
 * from preferences instead.
 */
package com.telderel.artizstudio.ui.present;

import android.os.Bundle;

import com.telderel.artizstudio.common.network.dto.BaseDTO;
import com.telderel.artizstudio.common.network.services.retrofit.ServerAPIModel;
import com.telderel.artizstudio.common.utils.PrefserUtil;
import com.telderel.artizstudio.model.entity.WelcomeEntity;
import com.telderel.artizstudio.ui.contract.WelcomeContract;
import com.telderel.artizstudio.ui.present.transformer.FilterCodeTransformer;
import com.telderel.artizstudio.ui.present.transformer.OnErrorTransformer;
import com.telderel.artizstudio.ui.present.transformer.SchedulerTransformer;
import com.telderel.artizstudio.ui.view.activity.WelcomeActivity;

import rx.Observable;
import rx.functions.Action2;
import rx.functions.Func0;

/**
 * 初始化应用闪屏页面
 */

public class WelcomePresent extends MyBasePresenter<WelcomeActivity> implements WelcomeContract.UserActionsListener {
    /**
     * Ties the start call in getBootAdvertisement to the request registered in initSplash.
     */
    public static final int ADVER = 1;
    /**
     * Read by the request factory; it holds 0.0 until getBootAdvertisement sets it.
     */
    private double proportion;
    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        initSplash();
    }

    /**
     * 接收闪页广告界面数据信息
     */
    private void initSplash(){
        restartableFirst(ADVER, new Func0<Observable<BaseDTO<WelcomeEntity>>>() {
            @Override
            public Observable<BaseDTO<WelcomeEntity>> call() {
                    // The field is read each time the factory is called, not when it is
                    // registered, so the request uses the value set just before start.
                    return ServerAPIModel.getBootAdvertisement(proportion)
                            .compose(new FilterCodeTransformer<>())
                            .compose(new SchedulerTransformer<>());
            }
        }, new Action2<WelcomeActivity, BaseDTO<WelcomeEntity>>() {
            @Override
            public void call(WelcomeActivity welcomeActivity, BaseDTO<WelcomeEntity> welcomeEntityBaseDTO) {
                // A null body or any code other than 0 ends here, so a failed response neither
                // shows an ad nor clears the cached one.
                if (welcomeEntityBaseDTO == null || welcomeEntityBaseDTO.getCode() != 0)
                    return;
                WelcomeEntity imgUrl = welcomeEntityBaseDTO.getContent();
                if (imgUrl != null)
                    welcomeActivity.getBootAdvertisementSuccess(imgUrl);
                else {
                    PrefserUtil.remove("key_boot_ad");// 如果当前没有闪屏广告则清除上一个广告缓存
                }
            }
        }, new OnErrorTransformer().onError());
    }
    @Override
    public void getBootAdvertisement(double proportion) {
        // Assigned before start so the request built by the factory sees this proportion.
        this.proportion=proportion;
        start(ADVER,false);
    }
}
