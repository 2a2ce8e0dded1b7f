/*
 * Fetches the user's coupon list and exchanges vouchers for Tab3_MineCouponFragment. onCreate
 * registers two requests, COUPON and COUPON_EXCHANGE, each pairing a lazy factory with a success
 * action and the shared error action. getUserCoupon and exchangeVouchers first copy their
 * arguments into fields and then start the matching id. The factories read those fields only when
 * they run, so the fields carry the arguments from caller to request, and a second call overwrites
 * the values of the first.
 */
package com.telderel.artizstudio.ui.present.tab4;

import android.os.Bundle;

import com.telderel.artizstudio.common.network.dto.BaseDTO;
import com.telderel.artizstudio.common.network.services.retrofit.ServerAPIModel;
import com.telderel.artizstudio.model.entity.CouponEntity;
import com.telderel.artizstudio.ui.contract.tab4.Tab3_MineCouponContract;
import com.telderel.artizstudio.ui.present.MyBasePresenter;
import com.telderel.artizstudio.ui.present.transformer.FilterCodeTransformer;
import com.telderel.artizstudio.ui.present.transformer.OnErrorTransformer;
import com.telderel.artizstudio.ui.present.transformer.SchedulerTransformer;
import com.telderel.artizstudio.ui.view.fragment.tab3.Tab3_MineCouponFragment;

import java.util.List;

import rx.Observable;
import rx.functions.Action2;
import rx.functions.Func0;

public class Tab3_MineCouponPresent extends MyBasePresenter<Tab3_MineCouponFragment>
        implements Tab3_MineCouponContract.UserActionsListener {
    public static final int COUPON = 0;
    /**
     * storeId, phone and status hold the latest getUserCoupon arguments until the COUPON factory
     * reads them; they are null before the first call.
     */
    private String storeId;
    private String phone;
    private String status;
    /**
     * Set together with code by exchangeVouchers and read only by the COUPON_EXCHANGE factory.
     */
    private String uid;
    /**
     * Static and not final, unlike COUPON; its value 2 differs from COUPON's 0, so the two
     * registrations do not share an id.
     */
    private static int COUPON_EXCHANGE = 2;
    private String code;

    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        initCoupon();
        initExchanged();
    }

    private void initExchanged() {
        Action2<Tab3_MineCouponFragment, BaseDTO<Boolean>> onSuccess = new Action2<Tab3_MineCouponFragment, BaseDTO<Boolean>>() {
            @Override
            public void call(Tab3_MineCouponFragment mineCouponFragment, BaseDTO<Boolean> basrDTO) {
                // The whole DTO is passed on and its content is not checked, so a code 0 reply
                // with null content still reaches exchangeVouchersSuccess.
                if (basrDTO != null && basrDTO.getCode() == 0) {
                    mineCouponFragment.exchangeVouchersSuccess(basrDTO);
                }
            }
        };

        Func0<Observable<BaseDTO<Boolean>>> request = new Func0<Observable<BaseDTO<Boolean>>>() {
            @Override
            public Observable<BaseDTO<Boolean>> call() {
                // Reads uid and code at call time, so it sends whatever exchangeVouchers stored
                // most recently.
                return ServerAPIModel.exchangeVouchers(uid, code)
                        .compose(new FilterCodeTransformer<BaseDTO<Boolean>>())
                        .compose(new SchedulerTransformer<BaseDTO<Boolean>>());
            }
        };

        restartableFirst(COUPON_EXCHANGE, request, onSuccess, new OnErrorTransformer().onError());
    }

    private void initCoupon() {
        Action2<Tab3_MineCouponFragment, BaseDTO<List<CouponEntity>>> onSuccess = new Action2<Tab3_MineCouponFragment, BaseDTO<List<CouponEntity>>>() {
            @Override
            public void call(Tab3_MineCouponFragment mineCouponFragment, BaseDTO<List<CouponEntity>> listBaseDTO) {
                // A null reply, a non-zero code or null content leaves the fragment without a
                // callback.
                if (listBaseDTO != null && listBaseDTO.getCode() == 0 && listBaseDTO.getContent() != null){
                    mineCouponFragment.getUserCouponSuccess(listBaseDTO.getContent());
                }
            }
        };

        restartableFirst(COUPON, new Func0<Observable<BaseDTO<List<CouponEntity>>>>() {
            @Override
            public Observable<BaseDTO<List<CouponEntity>>> call() {
                return ServerAPIModel.getUserCoupon(storeId, phone, status)
                        .compose(new FilterCodeTransformer<BaseDTO<List<CouponEntity>>>())
                        .compose(new SchedulerTransformer<BaseDTO<List<CouponEntity>>>());
            }
        }, onSuccess,new OnErrorTransformer().onError());
    }

    @Override
    public void exchangeVouchers(String uid, String code) {
        // Both fields are assigned before start because the factory reads them only when the
        // request runs.
        this.uid = uid;
        this.code = code;
        start(COUPON_EXCHANGE, true);
    }

    @Override
    public void getUserCoupon(String storeId, String phone, String status) {
        // For example getUserCoupon("A", "B", "C") stores the three values and starts COUPON,
        // whose factory passes them to the server in the same order.
        this.storeId = storeId;
        this.phone = phone;
        this.status = status;
        start(COUPON, true);
    }

}
