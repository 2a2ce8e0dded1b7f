/*
 * Presenter for the order detail screen that loads one order from the server. loadOrderDetail
 * stores the user id, phone and order id in fields and starts the ORDER_DETAIL request. That
 * request's factory reads those fields to call getOrderDetails. The success callback passes the
 * whole response to the activity: to loadOrderDetailSuccess on code 0 and to
 * loadOrderDetailFailure otherwise.
 */
package com.telderel.artizstudio.ui.present.tab3;

import android.os.Bundle;

import com.telderel.artizstudio.common.network.dto.BaseDTO;
import com.telderel.artizstudio.common.network.services.retrofit.ServerAPIModel;
import com.telderel.artizstudio.model.entity.OrderDetailsEntity;
import com.telderel.artizstudio.ui.contract.tab3.Tab3_OrderContract;
import com.telderel.artizstudio.ui.present.MyBasePresenter;
import com.telderel.artizstudio.ui.present.transformer.FilterCodeTransformer;
import com.telderel.artizstudio.ui.present.transformer.OnErrorTransformer;
import com.telderel.artizstudio.ui.present.transformer.SchedulerTransformer;
import com.telderel.artizstudio.ui.view.activity.tab3.OrderDetailActivity;

import rx.Observable;
import rx.functions.Action2;
import rx.functions.Func0;

public class Tab3_OrderDetailPresent extends MyBasePresenter<OrderDetailActivity> implements Tab3_OrderContract.DetailActionsListener {
    private static int ORDER_DETAIL = 1;
    private long uid;
    private String phone;
    private String oid;

    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        initOrderList();
    }

    private void initOrderList() {
        Action2<OrderDetailActivity, BaseDTO<OrderDetailsEntity>> onSuccess = new Action2<OrderDetailActivity, BaseDTO<OrderDetailsEntity>>() {
            @Override
            public void call(OrderDetailActivity activity, BaseDTO<OrderDetailsEntity> data) {
                if (data != null && data.getCode() == 0) {
                    activity.loadOrderDetailSuccess(data);
                } else {
                    // A null response also takes this branch, so loadOrderDetailFailure can be
                    // called with null.
                    activity.loadOrderDetailFailure(data);
                }
            }
        };

        Func0 request = new Func0<Observable<BaseDTO<OrderDetailsEntity>>>() {
            @Override
            public Observable<BaseDTO<OrderDetailsEntity>> call() {
                // uid is a long that is turned into its decimal string by concatenation; for
                // example, 42 becomes "42".
                return ServerAPIModel.getOrderDetails(uid + "", phone, oid)
                        .compose(new FilterCodeTransformer<>())
                        .compose(new SchedulerTransformer<>());
            }
        };

        restartableFirst(ORDER_DETAIL, request, onSuccess, new OnErrorTransformer().onError());
    }

    @Override
    public void loadOrderDetail(long uid, String phone, String oid) {
        this.uid = uid;
        this.phone = phone;
        this.oid = oid;
        // All three fields are assigned before start, because the factory reads them when it
        // builds the call.
        start(ORDER_DETAIL, true);
    }
}
