/*
 * Loads one order's details from the server by an order number and passes the returned entity to
 * the details screen. onCreate registers the request under ORDER_DETAILS.
 * getOrderDetailsModelAsync stores the number and then starts the request, whose factory reads the
 * stored number when it runs. The view is updated only when the response is non-null, has code 0
 * and carries content.
 */
package com.telderel.artizstudio.ui.present.tab3;

import android.os.Bundle;

import com.telderel.artizstudio.common.network.dto.BaseDTO;
import com.telderel.artizstudio.common.network.services.retrofit.ServerAPIModel;
import com.telderel.artizstudio.model.entity.ArtizOrderEntity;
import com.telderel.artizstudio.ui.contract.tab3.Tab3_GalleryOrderDetailsContract;
import com.telderel.artizstudio.ui.present.MyBasePresenter;
import com.telderel.artizstudio.ui.present.transformer.FilterCodeTransformer;
import com.telderel.artizstudio.ui.present.transformer.OnErrorTransformer;
import com.telderel.artizstudio.ui.present.transformer.SchedulerTransformer;
import com.telderel.artizstudio.ui.view.activity.tab3.Tab3_GalleryOrderDetailsActivity;

import rx.Observable;
import rx.functions.Action2;
import rx.functions.Func0;

/**
 * 展馆云订单详情
 */
public class Tab3_GalleryOrderDetailsPresent extends MyBasePresenter<Tab3_GalleryOrderDetailsActivity> implements Tab3_GalleryOrderDetailsContract.UserActionsListener {

    /**
     * Request id, used both in the restartableFirst call and in start.
     */
    public static final int ORDER_DETAILS = 0x00;
    private String orderNumber;

    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        initOrderDetails();

    }

    private void initOrderDetails(){

        Action2<Tab3_GalleryOrderDetailsActivity,BaseDTO<ArtizOrderEntity>> onSuccess =
                new Action2<Tab3_GalleryOrderDetailsActivity, BaseDTO<ArtizOrderEntity>>() {
                    @Override
                    public void call(Tab3_GalleryOrderDetailsActivity view, BaseDTO<ArtizOrderEntity> result) {
                        // Any failed check ends the callback. For example, a response with code 0
                        // but null content leaves the view untouched.
                        if (result == null || result.getCode() != 0 || result.getContent() == null){
                            return;
                        }
                        view.getOrderDetailsModelAsyncSuccess(result.getContent());
                    }
                };
        Func0<Observable<BaseDTO<ArtizOrderEntity>>> request = new Func0<Observable<BaseDTO<ArtizOrderEntity>>>() {
            @Override
            public Observable<BaseDTO<ArtizOrderEntity>> call() {
                // The stored order number is sent as the argument of
                // getCustomerBaseDetailByCustomerID.
                return ServerAPIModel.getCustomerBaseDetailByCustomerID(orderNumber).compose(new FilterCodeTransformer<BaseDTO<ArtizOrderEntity>>())
                        .compose(new SchedulerTransformer<BaseDTO<ArtizOrderEntity>>());
            }
        };
        // The error handler here is built with an argument, 2002, while the other requests in this
        // package build it with none.
        restartableFirst(ORDER_DETAILS, request, onSuccess, new OnErrorTransformer().onError(2002));
    }

    @Override
    public void getOrderDetailsModelAsync(String orderNumber) {
        // The number is stored before start, because the factory reads it only when it runs.
        this.orderNumber = orderNumber;
        start(ORDER_DETAILS, true);
    }
}
