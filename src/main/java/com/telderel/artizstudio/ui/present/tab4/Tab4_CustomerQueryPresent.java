/*
 * Sends a customer mobile to ServerAPIModel.customerRepeat for the customer-query activity.
 * onCreate registers a single request under QUERY. customerRepeat stores the mobile and starts
 * that request, and its factory reads the field at start time. A reply with code 0 calls
 * customerRepeatSuccess, and any other reply calls customerRepeatErr.
 */
package com.telderel.artizstudio.ui.present.tab4;

import android.os.Bundle;

import com.telderel.artizstudio.common.network.dto.BaseDTO;
import com.telderel.artizstudio.common.network.services.retrofit.ServerAPIModel;
import com.telderel.artizstudio.ui.contract.tab4.Tab4_CustomerQueryContract;
import com.telderel.artizstudio.ui.present.MyBasePresenter;
import com.telderel.artizstudio.ui.present.transformer.OnErrorTransformer;
import com.telderel.artizstudio.ui.present.transformer.SchedulerTransformer;
import com.telderel.artizstudio.ui.view.activity.tab3.Tab3_CustomerQueryActivity;

import rx.Observable;
import rx.functions.Action2;
import rx.functions.Func0;

public class Tab4_CustomerQueryPresent extends MyBasePresenter<Tab3_CustomerQueryActivity> implements Tab4_CustomerQueryContract.UserActionsListener {
    public static final int QUERY = 0;
    private String mobile;

    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        initQuery();
    }

    private void initQuery() {
        Action2<Tab3_CustomerQueryActivity, BaseDTO<Boolean>> onNext = new Action2<Tab3_CustomerQueryActivity, BaseDTO<Boolean>>() {
            @Override
            public void call(Tab3_CustomerQueryActivity view, BaseDTO<Boolean> booleanBaseDTO) {
                // A null reply fails this test, so customerRepeatErr may be handed null.
                if (booleanBaseDTO != null && booleanBaseDTO.getCode() == 0) {
                    view.customerRepeatSuccess();
                } else {
                    view.customerRepeatErr(booleanBaseDTO);
                }
            }
        };
        restartableFirst(QUERY, new Func0<Observable<BaseDTO<Boolean>>>() {
            @Override
            public Observable<BaseDTO<Boolean>> call() {
                // mobile is read here when the request starts, so it holds whatever customerRepeat
                // last stored.
                return ServerAPIModel.customerRepeat(mobile)
                        .compose(new SchedulerTransformer<BaseDTO<Boolean>>());
            }
        }, onNext, new OnErrorTransformer().onError());
    }


    @Override
    public void customerRepeat(String mobile) {
        // Must be set before start, because the factory runs afterwards and reads this field.
        this.mobile = mobile;
        start(QUERY, false);
    }
}
