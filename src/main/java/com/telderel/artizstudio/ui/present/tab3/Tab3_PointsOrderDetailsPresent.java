/*
 * Presenter for the points order details screen, with a single request. integralOrderDetail stores
 * the order id and starts ORDER_DETAILS, whose factory passes that id to
 * ServerAPIModel.integralOrderDetail. A response reaches integralOrderDetailSuccess only when its
 * code is 0 and its content is not null; any other response is dropped without a callback.
 */
package com.telderel.artizstudio.ui.present.tab3;

import android.os.Bundle;

import com.telderel.artizstudio.common.network.dto.BaseDTO;
import com.telderel.artizstudio.common.network.services.retrofit.ServerAPIModel;
import com.telderel.artizstudio.model.entity.PointsOrderDetailsEntity;
import com.telderel.artizstudio.ui.contract.tab3.Tab3_PointsOrderDetailsContract;
import com.telderel.artizstudio.ui.present.MyBasePresenter;
import com.telderel.artizstudio.ui.present.transformer.FilterCodeTransformer;
import com.telderel.artizstudio.ui.present.transformer.OnErrorTransformer;
import com.telderel.artizstudio.ui.present.transformer.SchedulerTransformer;
import com.telderel.artizstudio.ui.view.activity.tab3.Tab3_PointsOrderDetailsActivity;

import rx.functions.Action2;

public class Tab3_PointsOrderDetailsPresent extends MyBasePresenter<Tab3_PointsOrderDetailsActivity> implements Tab3_PointsOrderDetailsContract.UserActionsListener {
    public static final int ORDER_DETAILS = 0 ;
    private String orderId ;
    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        initOrderDetails() ;
    }
    private void initOrderDetails(){
        Action2<Tab3_PointsOrderDetailsActivity, BaseDTO<PointsOrderDetailsEntity>> onSuccess = new Action2<Tab3_PointsOrderDetailsActivity, BaseDTO<PointsOrderDetailsEntity>>() {
            @Override
            public void call(Tab3_PointsOrderDetailsActivity activity, BaseDTO<PointsOrderDetailsEntity> data) {
                // A null response, a non-zero code and missing content all fall through here
                // without notifying the activity.
                if (data!=null&&data.getCode()==0&&data.getContent()!=null){
                    activity.integralOrderDetailSuccess(data.getContent());
                }
            }
        };
        // Errors from the request go to the handler from OnErrorTransformer rather than to the
        // activity callback.
        restartableFirst(ORDER_DETAILS, () -> ServerAPIModel.integralOrderDetail(orderId)
                .compose(new FilterCodeTransformer<>())
                .compose(new SchedulerTransformer<>())
        , onSuccess, new OnErrorTransformer().onError());
    }

    @Override
    public void integralOrderDetail(String orderId) {
        // orderId is stored before start, because the factory reads the field when it builds the
        // call.
        this.orderId =orderId ;
        start(ORDER_DETAILS,true);
    }
}
