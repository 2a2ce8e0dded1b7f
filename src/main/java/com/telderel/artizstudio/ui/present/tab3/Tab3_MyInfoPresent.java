/*
 * Sends the user's profile fields to the server for an activity. updateUser copies the five values
 * into fields and starts the request registered under UPDATE_INFO. The factory reads the fields in
 * the order the server call expects. On a non-null DTO with code 0 the activity receives the whole
 * DTO. The callback reports no other outcome, and stream errors go to the OnErrorTransformer
 * handler.
 */
package com.telderel.artizstudio.ui.present.tab3;

import android.os.Bundle;

import com.telderel.artizstudio.common.network.dto.BaseDTO;
import com.telderel.artizstudio.common.network.services.retrofit.ServerAPIModel;
import com.telderel.artizstudio.ui.contract.tab3.Tab3_MyInfoContract;
import com.telderel.artizstudio.ui.present.MyBasePresenter;
import com.telderel.artizstudio.ui.present.transformer.FilterCodeTransformer;
import com.telderel.artizstudio.ui.present.transformer.OnErrorTransformer;
import com.telderel.artizstudio.ui.present.transformer.SchedulerTransformer;
import com.telderel.artizstudio.ui.view.activity.tab3.Tab3_MyInfoActivity;

import rx.Observable;
import rx.functions.Action2;
import rx.functions.Func0;

public class Tab3_MyInfoPresent extends MyBasePresenter<Tab3_MyInfoActivity> implements Tab3_MyInfoContract.UserActionsListener {
    /**
     * Id that links the registration to the start call; it only has to differ from other ids used
     * in this presenter.
     */
    public static final int UPDATE_INFO = 0;

    /**
     * Declared in a different order from the server call, which takes them as nikeName, age,
     * email, marryTime, remark.
     */
    private String nikeName, email, marryTime, remark, age;

    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        initUpdateInfo();
    }

    private void initUpdateInfo() {
        Action2<Tab3_MyInfoActivity, BaseDTO<Boolean>> onSuccess = new Action2<Tab3_MyInfoActivity, BaseDTO<Boolean>>() {
            @Override
            public void call(Tab3_MyInfoActivity activity, BaseDTO<Boolean> booleanBaseDTO) {
                if (booleanBaseDTO != null && booleanBaseDTO.getCode() == 0) {
                    // The whole DTO is passed on, not only its content, so the activity reads the
                    // Boolean result itself.
                    activity.updateUserSuccess(booleanBaseDTO);
                }
            }
        };

        restartableFirst(UPDATE_INFO, new Func0<Observable<BaseDTO<Boolean>>>() {
            @Override
            public Observable<BaseDTO<Boolean>> call() {
                return ServerAPIModel.updateUser(nikeName, age, email, marryTime, remark)
                        .compose(new FilterCodeTransformer<>())
                        .compose(new SchedulerTransformer<>());
            }
        }, onSuccess, new OnErrorTransformer().onError());
    }

    @Override
    public void updateUser(String nikeName, String age, String email, String marryTime, String remark) {
        // All five fields are written before start, so one request carries one consistent set of
        // values.
        this.nikeName = nikeName;
        this.age = age;
        this.email = email;
        this.marryTime = marryTime;
        this.remark = remark;
        start(UPDATE_INFO, true);
    }
}
