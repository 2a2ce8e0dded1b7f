/*
 * Requests a code string from the server for an activity. activationCode stores the input and
 * starts the request registered under CODE. The success callback hands the activity a content
 * string only when that string is non-null. Nothing reaches the activity when the DTO is null, the
 * code is non-zero or the content is null, and stream errors go to the OnErrorTransformer handler.
 */
package com.telderel.artizstudio.ui.present.tab3;

import android.os.Bundle;

import com.telderel.artizstudio.common.network.dto.BaseDTO;
import com.telderel.artizstudio.common.network.services.retrofit.ServerAPIModel;
import com.telderel.artizstudio.ui.contract.tab3.Tab3_MyEWMContract;
import com.telderel.artizstudio.ui.present.MyBasePresenter;
import com.telderel.artizstudio.ui.present.transformer.FilterCodeTransformer;
import com.telderel.artizstudio.ui.present.transformer.OnErrorTransformer;
import com.telderel.artizstudio.ui.present.transformer.SchedulerTransformer;
import com.telderel.artizstudio.ui.view.activity.tab3.Tab3_MyEWMActivity;

import rx.Observable;
import rx.functions.Action2;
import rx.functions.Func0;

public class Tab3_MyEWMPresent extends MyBasePresenter<Tab3_MyEWMActivity> implements Tab3_MyEWMContract.UserActionsListener {
    /**
     * Input for the request; activationCode sets it and the factory reads it when the request is
     * built.
     */
    private String code;

    /**
     * Id shared by the registration in initInvitionCode and the start call in activationCode.
     */
    public static final int CODE = 3;

    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        initInvitionCode();
    }

    private void initInvitionCode() {
        Action2<Tab3_MyEWMActivity, BaseDTO<String>> onSuccess = new Action2<Tab3_MyEWMActivity, BaseDTO<String>>() {
            @Override
            public void call(Tab3_MyEWMActivity activity, BaseDTO<String> stringBaseDTO) {
                if (stringBaseDTO != null && stringBaseDTO.getCode() == 0) {
                    // Content is checked on its own because a code of 0 alone does not ensure that
                    // a string came back.
                    if (stringBaseDTO.getContent() != null) {
                        activity.activationCodeSuccess(stringBaseDTO.getContent());
                    }
                }
            }
        };

        restartableFirst(CODE, new Func0<Observable<BaseDTO<String>>>() {
            @Override
            public Observable<BaseDTO<String>> call() {
                // The code field is read here at build time, so it must already hold the value
                // from activationCode.
                return ServerAPIModel.activationCode(code)
                        .compose(new FilterCodeTransformer<>())
                        .compose(new SchedulerTransformer<>());
            }
        }, onSuccess, new OnErrorTransformer().onError());
    }

    @Override
    public void activationCode(String code) {
        // Stored before start so that the factory sees the new code.
        this.code = code;
        start(CODE, false);
    }
}
