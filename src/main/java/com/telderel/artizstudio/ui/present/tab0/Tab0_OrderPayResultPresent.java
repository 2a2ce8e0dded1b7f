/*
 * Fetches the order's coupon information for the payment result screen and passes it to the view.
 * onCreate registers one restartable request under COUPON. Its factory calls getOrderCoupons and
 * passes the result through FilterCodeTransformer and SchedulerTransformer. Nothing is requested
 * until getOrderCoupons() calls start(COUPON, false). The onNext callback receives the view along
 * with the DTO, and errors go to the handler from OnErrorTransformer.
 */
package com.telderel.artizstudio.ui.present.tab0;

import android.os.Bundle;

import com.telderel.artizstudio.common.network.dto.BaseDTO;
import com.telderel.artizstudio.common.network.services.retrofit.ServerAPIModel;
import com.telderel.artizstudio.model.entity.PaySuccessOutSideEntity;
import com.telderel.artizstudio.ui.contract.tab0.Tab0_OrderPayResultContract;
import com.telderel.artizstudio.ui.present.MyBasePresenter;
import com.telderel.artizstudio.ui.present.transformer.FilterCodeTransformer;
import com.telderel.artizstudio.ui.present.transformer.OnErrorTransformer;
import com.telderel.artizstudio.ui.present.transformer.SchedulerTransformer;
import com.telderel.artizstudio.ui.view.activity.tab0.Tab0_OrderPayResultActivity;

import rx.Observable;
import rx.functions.Action2;
import rx.functions.Func0;

/**
 * Tab0_OrderPayResultPresent 支付结果
 */

public class Tab0_OrderPayResultPresent extends MyBasePresenter<Tab0_OrderPayResultActivity> implements Tab0_OrderPayResultContract.UserActionsListener {

    /**
     * type：0-订单优惠券
     */
    public static final int COUPON = 0;

    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);

        // Registration happens here when the presenter is created, so start(COUPON, ...) has a
        // restartable to run. The request takes no arguments, so no fields need setting first.
        initCoupon();
    }

    /**
     * 优惠券信息
     */
    private void initCoupon() {
        Action2<Tab0_OrderPayResultActivity, BaseDTO<PaySuccessOutSideEntity>> onNext = new Action2<Tab0_OrderPayResultActivity, BaseDTO<PaySuccessOutSideEntity>>() {
            @Override
            public void call(Tab0_OrderPayResultActivity view, BaseDTO<PaySuccessOutSideEntity> entityBaseDTO) {
                // A null DTO, a non-zero code, or a null content below are all dropped without
                // telling the view, so getOrderCouponsSuccess only ever receives a non-null
                // entity.
                if(entityBaseDTO!=null && entityBaseDTO.getCode()==0){
                    PaySuccessOutSideEntity content = entityBaseDTO.getContent();
                    if (content != null) {
                        view.getOrderCouponsSuccess(content);
                    }
                }
            }
        };
        restartableFirst(COUPON, new Func0<Observable<BaseDTO<PaySuccessOutSideEntity>>>() {
            @Override
            public Observable<BaseDTO<PaySuccessOutSideEntity>> call() {
                return ServerAPIModel.getOrderCoupons()
                        .compose(new FilterCodeTransformer<PaySuccessOutSideEntity>())
                        .compose(new SchedulerTransformer<BaseDTO<PaySuccessOutSideEntity>>());
            }
        },onNext,new OnErrorTransformer().onError());
    }

    @Override
    public void getOrderCoupons() {
        start(COUPON,false);
    }
}
