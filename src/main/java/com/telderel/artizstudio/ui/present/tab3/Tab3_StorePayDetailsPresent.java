/*
 * Loads the payment records of one order for the store payment details activity. onCreate
 * registers a single factory under PAY_DETAILS; myOrderPaymentRecord stores the order number and
 * starts it, and the factory reads that field to build the request. A response with code 0 and a
 * non-null list is passed to the activity; anything else is dropped.
 */
package com.telderel.artizstudio.ui.present.tab3;

import android.os.Bundle;

import com.telderel.artizstudio.common.network.dto.BaseDTO;
import com.telderel.artizstudio.common.network.services.retrofit.ServerAPIModel;
import com.telderel.artizstudio.model.entity.StorePayDetailsEntity;
import com.telderel.artizstudio.ui.contract.tab3.Tab3_StorePayDetailsContract;
import com.telderel.artizstudio.ui.present.MyBasePresenter;
import com.telderel.artizstudio.ui.present.transformer.FilterCodeTransformer;
import com.telderel.artizstudio.ui.present.transformer.OnErrorTransformer;
import com.telderel.artizstudio.ui.present.transformer.SchedulerTransformer;
import com.telderel.artizstudio.ui.view.activity.tab3.Tab3_StorePayDetailsActivity;

import java.util.List;

import rx.Observable;
import rx.functions.Action2;
import rx.functions.Func0;

public class Tab3_StorePayDetailsPresent extends MyBasePresenter<Tab3_StorePayDetailsActivity> implements Tab3_StorePayDetailsContract.UserActionsListener {

    /**
     * Key under which the payment-record request is registered and started.
     */
    public static final int PAY_DETAILS = 1;
    /**
     * Set by myOrderPaymentRecord and read by the factory, so it has to be assigned before start.
     */
    private String orderNumber;

    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        initPayDetails();
    }

    private void initPayDetails() {
        restartableFirst(PAY_DETAILS,
                new Func0<Observable<BaseDTO<List<StorePayDetailsEntity>>>>() {
                    @Override
                    public Observable<BaseDTO<List<StorePayDetailsEntity>>> call() {
                        return ServerAPIModel.myOrderPaymentRecord(orderNumber)
                                .compose(new FilterCodeTransformer<List<StorePayDetailsEntity>>())
                                .compose(new SchedulerTransformer<BaseDTO<List<StorePayDetailsEntity>>>());
                    }
                },
                new Action2<Tab3_StorePayDetailsActivity, BaseDTO<List<StorePayDetailsEntity>>>() {
                    @Override
                    public void call(Tab3_StorePayDetailsActivity tab3_storePayDetailsActivity, BaseDTO<List<StorePayDetailsEntity>> listBaseDTO) {
                        // A null DTO, a non-zero code or a null list skips the callback, so the
                        // activity hears nothing in those cases.
                        if (listBaseDTO != null && listBaseDTO.getCode() == 0 && listBaseDTO.getContent() != null) {
                            tab3_storePayDetailsActivity.myOrderPaymentRecordSuccess(listBaseDTO.getContent());
                        }
                    }
                },
                new OnErrorTransformer().onError());
    }

    @Override
    public void myOrderPaymentRecord(String orderNumber) {
        // Assigned first because the factory has no parameter and reads this field when it builds
        // the request.
        this.orderNumber = orderNumber;
        // Unlike the store and settings presenters, this start passes true as its second argument.
        start(PAY_DETAILS,true);
    }
}
