/*
 * Fetches the list of coupon product types and hands it to Tab0_CouponActivity. The single
 * COUPON_TYPE request takes no parameters; it is registered in onCreate and started by
 * getCouponProductTypes. With no fields to set first, it can be started again at any time and
 * sends the same call.
 */
package com.telderel.artizstudio.ui.present.tab0;

import android.os.Bundle;

import com.telderel.artizstudio.common.network.dto.BaseDTO;
import com.telderel.artizstudio.common.network.services.retrofit.ServerAPIModel;
import com.telderel.artizstudio.model.entity.CouponTypeEntity;
import com.telderel.artizstudio.ui.contract.tab0.Tab0_CouponContract;
import com.telderel.artizstudio.ui.present.MyBasePresenter;
import com.telderel.artizstudio.ui.present.transformer.FilterCodeTransformer;
import com.telderel.artizstudio.ui.present.transformer.OnErrorTransformer;
import com.telderel.artizstudio.ui.present.transformer.SchedulerTransformer;
import com.telderel.artizstudio.ui.view.activity.tab0.Tab0_CouponActivity;

import java.util.List;

import rx.Observable;
import rx.functions.Action2;
import rx.functions.Func0;

/**
 * 优惠券控制层
 */

public class Tab0_CouponPresent extends MyBasePresenter<Tab0_CouponActivity> implements Tab0_CouponContract.UserActionsListener {
    /**
     * Key shared by registration and start; no other request exists in this presenter.
     */
    public static final int COUPON_TYPE = 0;
    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        initCouponType();
    }

    /**
     * 获取优惠券产品类型
     */
    private void initCouponType() {
        restartableFirst(COUPON_TYPE, new Func0<Observable<BaseDTO<List<CouponTypeEntity>>>>() {
            @Override
            public Observable<BaseDTO<List<CouponTypeEntity>>> call() {
                return ServerAPIModel.getCouponProductTypes()
                        .compose(new FilterCodeTransformer<>())
                        .compose(new SchedulerTransformer<>());
            }
        }, new Action2<Tab0_CouponActivity, BaseDTO<List<CouponTypeEntity>>>() {
            @Override
            public void call(Tab0_CouponActivity homeCoupon, BaseDTO<List<CouponTypeEntity>> couponResponseTypeEntityBaseDTO) {
                // A null response or a code other than 0 is ignored without notifying the
                // activity.
                if (couponResponseTypeEntityBaseDTO == null || couponResponseTypeEntityBaseDTO.getCode() != 0)
                    return;
                List<CouponTypeEntity> couponTypeList = couponResponseTypeEntityBaseDTO.getContent();
                // An empty list still passes this check and reaches the activity; only null
                // content is dropped.
                if (couponTypeList != null)
                    homeCoupon.getCouponProductTypesSuccess(couponResponseTypeEntityBaseDTO.getContent());
            }
        }, new OnErrorTransformer().onError());
    }

    @Override
    public void getCouponProductTypes() {
        start(COUPON_TYPE,true);
    }
}
