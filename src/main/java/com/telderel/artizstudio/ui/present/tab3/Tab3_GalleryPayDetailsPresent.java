/*
 * Fetches the payment records for one order and passes that list to the payment-details screen.
 * onCreate registers the request under PAY_DETAILS. getRegisterRecord stores the order number in a
 * field and then starts the request, and the request factory reads that field when it runs.
 */
package com.telderel.artizstudio.ui.present.tab3;

import android.os.Bundle;

import com.telderel.artizstudio.common.network.dto.BaseDTO;
import com.telderel.artizstudio.common.network.services.retrofit.ServerAPIModel;
import com.telderel.artizstudio.model.entity.ArtizOrderPayEntity;
import com.telderel.artizstudio.ui.contract.tab3.Tab3_GalleryPayDetailsContract;
import com.telderel.artizstudio.ui.present.MyBasePresenter;
import com.telderel.artizstudio.ui.present.transformer.FilterCodeTransformer;
import com.telderel.artizstudio.ui.present.transformer.OnErrorTransformer;
import com.telderel.artizstudio.ui.present.transformer.SchedulerTransformer;
import com.telderel.artizstudio.ui.view.activity.tab3.Tab3_GalleryPayDetailsActivity;

import java.util.List;

import rx.Observable;
import rx.functions.Action2;
import rx.functions.Func0;

/**
 * 展馆云-支付详情
 */
public class Tab3_GalleryPayDetailsPresent extends MyBasePresenter<Tab3_GalleryPayDetailsActivity> implements Tab3_GalleryPayDetailsContract.UserActionsListener {

    /**
     * Request id, shared by the restartableFirst call in initPayDetails and the start call in
     * getRegisterRecord.
     */
    public static final int PAY_DETAILS = 0x00;
    /**
     * Order number of the latest getRegisterRecord call, read when the request runs.
     */
    private String orderNum;

    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);

        initPayDetails();
    }

    private void initPayDetails(){
        Action2<Tab3_GalleryPayDetailsActivity,BaseDTO<List<ArtizOrderPayEntity>>> onSuccess =
                new Action2<Tab3_GalleryPayDetailsActivity, BaseDTO<List<ArtizOrderPayEntity>>>() {
                    @Override
                    public void call(Tab3_GalleryPayDetailsActivity view, BaseDTO<List<ArtizOrderPayEntity>> result) {
                        // A null response, a non-zero code or a null list returns without updating
                        // the view. An empty list is still passed on.
                        if(result == null || result.getCode() != 0 || result.getContent() == null){
                            return;
                        }
                        // The activity's success method is named getRegisterRecordSuccess, to
                        // match the contract method that starts this request.
                        view.getRegisterRecordSuccess(result.getContent());
                    }
                };
        restartableFirst(PAY_DETAILS, new Func0<Observable<BaseDTO<List<ArtizOrderPayEntity>>>>() {
            @Override
            public Observable<BaseDTO<List<ArtizOrderPayEntity>>> call() {
                // The stored order number is sent as the argument of
                // getConsumptionContentsByCustomerID.
                return ServerAPIModel.getConsumptionContentsByCustomerID(orderNum).compose(new FilterCodeTransformer<BaseDTO<List<ArtizOrderPayEntity>>>())
                        .compose(new SchedulerTransformer<BaseDTO<List<ArtizOrderPayEntity>>>());
            }
        }, onSuccess, new OnErrorTransformer().onError());
    }

    @Override
    public void getRegisterRecord(String orderNum) {
        // The order number is assigned before start, because the factory reads it only when it
        // runs.
        this.orderNum = orderNum;
        start(PAY_DETAILS, true);
    }
}
