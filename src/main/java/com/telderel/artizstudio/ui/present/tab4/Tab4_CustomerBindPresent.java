/*
 * Sends three server requests for the customer-binding activity: binding a customer with a mobile,
 * a code, a parent mobile and a parent code, plus two independent verification-code requests.
 * onCreate registers each request once under its own id. The public action methods copy their
 * arguments into fields and then call start, and each registered factory reads those fields only
 * when the request is built. Each reply with response code 0 goes to a success callback on the
 * activity, and any other reply goes to a matching error callback. The two code requests share one
 * endpoint but keep separate fields and callbacks, so each reports to its own pair.
 */
package com.telderel.artizstudio.ui.present.tab4;

import android.os.Bundle;

import com.telderel.artizstudio.common.network.dto.BaseDTO;
import com.telderel.artizstudio.common.network.services.retrofit.ServerAPIModel;
import com.telderel.artizstudio.ui.contract.tab4.Tab4_CustomerBindContract;
import com.telderel.artizstudio.ui.present.MyBasePresenter;
import com.telderel.artizstudio.ui.present.transformer.OnErrorTransformer;
import com.telderel.artizstudio.ui.present.transformer.SchedulerTransformer;
import com.telderel.artizstudio.ui.view.activity.tab3.Tab3_CustomerBindActivity;

import rx.Observable;
import rx.functions.Action2;
import rx.functions.Func0;

public class Tab4_CustomerBindPresent extends MyBasePresenter<Tab3_CustomerBindActivity> implements Tab4_CustomerBindContract.UserActionsListener {
    /**
     * Ids that key the three registered requests; start finds a request by its id, so each value
     * must stay unique within this presenter.
     */
    public static final int BIND = 0;
    public static final int CHECK_CODE = 1;
    public static final int CHECK_CODE2 = 2;
    /**
     * Inputs parked between an action method and the request factory. Each id has its own fields,
     * so starting one request never changes the input of another.
     */
    private String mobile;
    private String code;
    private String parentMobile;
    private String parentCode;
    private String checkCodeMobile;
    private String checkCodeMobile2;

    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        // All ids are registered here, so an action method can start any of them afterwards.
        initBind();
        initCheckCodeMobile();
        initCheckCodeMobile2();
    }

    private void initBind() {
        Action2<Tab3_CustomerBindActivity, BaseDTO<Boolean>> onNext = new Action2<Tab3_CustomerBindActivity, BaseDTO<Boolean>>() {
            @Override
            public void call(Tab3_CustomerBindActivity view, BaseDTO<Boolean> booleanBaseDTO) {
                // A null reply fails the first test and reaches the error branch, so
                // customerBindingErr can receive null.
                if (booleanBaseDTO != null && booleanBaseDTO.getCode() == 0) {
                    view.customerBindingSuccess(booleanBaseDTO);
                } else {
                    view.customerBindingErr(booleanBaseDTO);
                }
            }
        };
        restartableFirst(BIND, new Func0<Observable<BaseDTO<Boolean>>>() {
            @Override
            public Observable<BaseDTO<Boolean>> call() {
                // The four fields are read when the request starts, not when it is registered, so
                // the values last set by customerBinding are the ones sent.
                return ServerAPIModel.customerBinding(mobile, code, parentMobile, parentCode)
                        .compose(new SchedulerTransformer<BaseDTO<Boolean>>());
            }
        }, onNext, new OnErrorTransformer().onError());
    }

    private void initCheckCodeMobile() {
        Action2<Tab3_CustomerBindActivity, BaseDTO<Boolean>> onNext = new Action2<Tab3_CustomerBindActivity, BaseDTO<Boolean>>() {
            @Override
            public void call(Tab3_CustomerBindActivity view, BaseDTO<Boolean> booleanBaseDTO) {
                // Same split as the binding reply: code 0 means success, and anything else,
                // including null, goes to getCodeErr.
                if (booleanBaseDTO != null && booleanBaseDTO.getCode() == 0) {
                    view.getCodeSuccess();
                } else {
                    view.getCodeErr(booleanBaseDTO);
                }
            }
        };
        restartableFirst(CHECK_CODE, new Func0<Observable<BaseDTO<Boolean>>>() {
            @Override
            public Observable<BaseDTO<Boolean>> call() {
                // Uses the same endpoint as CHECK_CODE2 but reads checkCodeMobile, so the two code
                // requests stay independent.
                return ServerAPIModel.getCode(checkCodeMobile)
                        .compose(new SchedulerTransformer<BaseDTO<Boolean>>());
            }
        }, onNext, new OnErrorTransformer().onError());
    }

    private void initCheckCodeMobile2() {
        Action2<Tab3_CustomerBindActivity, BaseDTO<Boolean>> onNext = new Action2<Tab3_CustomerBindActivity, BaseDTO<Boolean>>() {
            @Override
            public void call(Tab3_CustomerBindActivity view, BaseDTO<Boolean> booleanBaseDTO) {
                // Reports to the second pair of callbacks so the activity can tell which code
                // request answered.
                if (booleanBaseDTO != null && booleanBaseDTO.getCode() == 0) {
                    view.getCodeSuccess2();
                } else {
                    view.getCodeErr2(booleanBaseDTO);
                }
            }
        };
        restartableFirst(CHECK_CODE2, new Func0<Observable<BaseDTO<Boolean>>>() {
            @Override
            public Observable<BaseDTO<Boolean>> call() {
                return ServerAPIModel.getCode(checkCodeMobile2)
                        .compose(new SchedulerTransformer<BaseDTO<Boolean>>());
            }
        }, onNext, new OnErrorTransformer().onError());
    }

    @Override
    public void customerBinding(String mobile, String code, String parentMobile, String parentCode) {
        // Fields are written before start because the factory reads them at start time; a later
        // call replaces all four values.
        this.mobile = mobile;
        this.code = code;
        this.parentMobile = parentMobile;
        this.parentCode = parentCode;
        start(BIND, false);
    }

    @Override
    public void getCode(String mobile) {
        // Stored before start for the same reason: the CHECK_CODE factory reads this field when it
        // runs.
        this.checkCodeMobile = mobile;
        start(CHECK_CODE, false);
    }

    @Override
    public void getCode2(String mobile) {
        // Writes only the second field, leaving a pending value for getCode untouched.
        this.checkCodeMobile2 = mobile;
        start(CHECK_CODE2, false);
    }
}
