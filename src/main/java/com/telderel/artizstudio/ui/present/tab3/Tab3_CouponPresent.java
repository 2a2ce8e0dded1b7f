/*
 * Loads the user's coupons and redeems a coupon code for CouponListActivity. onCreate registers
 * two restartable requests, COUPON_LIST and COUPON_EXCHANGE, each built from a ServerAPIModel call
 * with FilterCodeTransformer and then SchedulerTransformer. getUserCoupon and exchangeVouchers
 * store their arguments in fields and start the matching key. Both requests share the uid field,
 * so whichever method ran last decides the uid a restarted request sends.
 */
package com.telderel.artizstudio.ui.present.tab3;

import android.os.Bundle;

import com.telderel.artizstudio.common.network.dto.BaseDTO;
import com.telderel.artizstudio.common.network.services.retrofit.ServerAPIModel;
import com.telderel.artizstudio.model.entity.CouponEntity;
import com.telderel.artizstudio.ui.contract.tab3.Tab3_CouponContract;
import com.telderel.artizstudio.ui.present.MyBasePresenter;
import com.telderel.artizstudio.ui.present.transformer.FilterCodeTransformer;
import com.telderel.artizstudio.ui.present.transformer.OnErrorTransformer;
import com.telderel.artizstudio.ui.present.transformer.SchedulerTransformer;
import com.telderel.artizstudio.ui.view.activity.tab3.CouponListActivity;

import java.util.List;

import rx.Observable;
import rx.functions.Action2;
import rx.functions.Func0;

public class Tab3_CouponPresent extends MyBasePresenter<CouponListActivity> implements Tab3_CouponContract.UserActionsListener{

    /**
     * Keys for the two requests; they differ so that each start call runs its own factory.
     */
    private static int COUPON_LIST = 1, COUPON_EXCHANGE = 2;

    /**
     * Request arguments read by the factories when they run; both getUserCoupon and
     * exchangeVouchers write uid.
     */
    private String storeId,phone,uid,code;
    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        initCoupon();
        initExchanged();
    }

    /**
     * 获取我的代金券
     */
    private void initCoupon(){
        Action2<CouponListActivity, BaseDTO<List<CouponEntity>>> onNext = new Action2<CouponListActivity, BaseDTO<List<CouponEntity>>>() {
            @Override
            public void call(CouponListActivity couponListActivity, BaseDTO<List<CouponEntity>> couponEntities) {
                if (couponEntities != null && couponEntities.getCode() == 0){
                    // Hands the activity only the content list, not the whole reply.
                    couponListActivity.getUserCouponSuccess(couponEntities.getContent());
                }
            }
        };
        Func0<Observable<BaseDTO<List<CouponEntity>>>> func0 = new Func0<Observable<BaseDTO<List<CouponEntity>>>>() {
            @Override
            public Observable<BaseDTO<List<CouponEntity>>> call() {
                // Arguments go out as storeId, phone, uid, the reverse of getUserCoupon's
                // parameter order; the fields are matched by name, so the values stay correct.
                return ServerAPIModel.getUserCoupon(storeId,phone,uid)
                        .compose(new FilterCodeTransformer<List<CouponEntity>>())
                        .compose(new SchedulerTransformer<BaseDTO<List<CouponEntity>>>());
            }
        };
        restartableFirst(COUPON_LIST, func0, onNext, new OnErrorTransformer().onError());
    }

    /**
     * 兑换代金券
     */
    private void initExchanged(){
        Action2<CouponListActivity, BaseDTO<Boolean>> onNext = new Action2<CouponListActivity, BaseDTO<Boolean>>() {
            @Override
            public void call(CouponListActivity couponListActivity, BaseDTO<Boolean> booleanBaseDTO) {
                if (booleanBaseDTO != null && booleanBaseDTO.getCode() == 0){
                    // Passes the whole reply, so the activity reads the Boolean content itself.
                    couponListActivity.exchangeVouchersSuccess(booleanBaseDTO);
                }
            }
        };
        Func0<Observable<BaseDTO<Boolean>>> func0 = new Func0<Observable<BaseDTO<Boolean>>>() {
            @Override
            public Observable<BaseDTO<Boolean>> call() {
                // Uses the uid and code from the most recent exchangeVouchers call.
                return ServerAPIModel.exchangeVouchers(uid,code)
                        .compose(new FilterCodeTransformer<Boolean>())
                        .compose(new SchedulerTransformer<BaseDTO<Boolean>>());
            }
        };
        restartableFirst(COUPON_EXCHANGE, func0, onNext, new OnErrorTransformer().onError());
    }

    @Override
    public void getUserCoupon(String uid, String phone, String storeId) {
        // Parameters arrive as uid, phone, storeId and are stored by name before start, so the
        // COUPON_LIST factory can read them in its own order.
        this.uid = uid;
        this.phone = phone;
        this.storeId = storeId;
        start(COUPON_LIST, true);
    }

    @Override
    public void exchangeVouchers(String uid, String code) {
        // Overwrites the uid shared with the coupon list request, so a later restart of
        // COUPON_LIST without a new getUserCoupon call sends this uid.
        this.uid = uid;
        this.code = code;
        start(COUPON_EXCHANGE,true);
    }
}
