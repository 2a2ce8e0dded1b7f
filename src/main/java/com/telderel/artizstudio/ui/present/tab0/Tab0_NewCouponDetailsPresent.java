/*
 * Runs three coupon requests for the coupon details activity: loading a coupon's details,
 * collecting coupons for a store and user, and exchanging points for a coupon type. onCreate
 * registers each under its key. getNewCouponDetail, collectCoupons and couponPointExchange copy
 * their arguments into fields and then call start with true, and each factory reads those fields
 * when it runs. The detail and exchange actions also report failures to the activity, while the
 * collect action reports only success.
 */
package com.telderel.artizstudio.ui.present.tab0;

import android.os.Bundle;

import com.telderel.artizstudio.common.network.dto.BaseDTO;
import com.telderel.artizstudio.common.network.services.retrofit.ServerAPIModel;
import com.telderel.artizstudio.model.entity.HomeCouponListEntity;
import com.telderel.artizstudio.ui.contract.tab0.Tab0_NewCouponDetailsContract;
import com.telderel.artizstudio.ui.present.MyBasePresenter;
import com.telderel.artizstudio.ui.present.transformer.FilterCodeTransformer;
import com.telderel.artizstudio.ui.present.transformer.OnErrorTransformer;
import com.telderel.artizstudio.ui.present.transformer.SchedulerTransformer;
import com.telderel.artizstudio.ui.view.activity.tab0.Tab0_NewCouponDetailsActivity;

import java.util.List;

import rx.Observable;
import rx.functions.Action2;
import rx.functions.Func0;

/* 券详情 */

public class Tab0_NewCouponDetailsPresent extends MyBasePresenter<Tab0_NewCouponDetailsActivity>//
        implements Tab0_NewCouponDetailsContract.UserActionsListener {

    /**
     * Keys for the three registrations; only GET_COUPON is visible outside the class.
     */
    private static final int COUPON_DETAILS = 0;
    private static final int COUPON_EXCHANGE = 1;
    public static final int GET_COUPON = 3;

    /**
     * Coupon id read by the details factory when it runs.
     */
    private String id;
    
    /**
     * Coupon ids for the collect request, copied from collectCoupons before it starts.
     */
    private List<String> coupons;
    /**
     * Held as an int parsed from the caller's string and turned back into text when sent, so an
     * input such as "007" goes out as "7".
     */
    private int storeId;
    private String userId;

    /* 兑换 */
    private String couponTypeID ;

    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        initCouponDetails();
        initGetCoupon();
        initCouponExchange();
    }

    /* 兑换 */
    private void initCouponExchange() {
        Action2<Tab0_NewCouponDetailsActivity, BaseDTO<Boolean>> onSuccess = //
                new Action2<Tab0_NewCouponDetailsActivity, BaseDTO<Boolean>>() {
                    @Override
                    public void call(Tab0_NewCouponDetailsActivity tab0NewCouponDetailsActivity, //
                                     BaseDTO<Boolean> baseDTO) {
                        // Any result other than a DTO with code 0, including a null DTO, goes to
                        // couponPointExchangeError with the DTO as received; the content is never
                        // examined.
                        if (baseDTO != null && baseDTO.getCode() == 0) {
                            tab0NewCouponDetailsActivity.couponPointExchangeSuccess();
                        } else {
                            tab0NewCouponDetailsActivity.couponPointExchangeError(baseDTO);
                        }
                    }
                };
        restartableFirst(COUPON_EXCHANGE, //
                new Func0<Observable<BaseDTO<Boolean>>>() {
                    @Override
                    public Observable<BaseDTO<Boolean>> call() {
                        return ServerAPIModel.couponPointExchange(couponTypeID) //
                                .compose(new FilterCodeTransformer<BaseDTO<Boolean>>()) //
                                .compose(new SchedulerTransformer<BaseDTO<Boolean>>());
                    }
                }, //
                onSuccess, //
                new OnErrorTransformer().onError());
    }

    /**
     * 券详情
     */
    private void initCouponDetails() {
        Action2<Tab0_NewCouponDetailsActivity, BaseDTO<HomeCouponListEntity>> onSuccess = //
                new Action2<Tab0_NewCouponDetailsActivity, BaseDTO<HomeCouponListEntity>>() {
                    @Override
                    public void call(Tab0_NewCouponDetailsActivity tab0NewCouponDetailsActivity, //
                                     BaseDTO<HomeCouponListEntity> baseDTO) {
                        // Here null content also counts as failure and calls
                        // getNewCouponDetailError, whereas the collect action below simply does
                        // nothing.
                        if (baseDTO != null && baseDTO.getCode() == 0 //
                                && baseDTO.getContent() != null) {
                            tab0NewCouponDetailsActivity.getNewCouponDetailSuccess(baseDTO.getContent());
                        } else {
                            tab0NewCouponDetailsActivity.getNewCouponDetailError();
                        }
                    }
                };

        restartableFirst(COUPON_DETAILS, //
                new Func0<Observable<BaseDTO<HomeCouponListEntity>>>() {
                    @Override
                    public Observable<BaseDTO<HomeCouponListEntity>> call() {
                        return ServerAPIModel.getNewCouponDetail(id) //
                                .compose(new FilterCodeTransformer<BaseDTO<HomeCouponListEntity>>()) //
                                .compose(new SchedulerTransformer<BaseDTO<HomeCouponListEntity>>());
                    }
                }, onSuccess, new OnErrorTransformer().onError());
    }

    /**
     * 领取
     */
    private void initGetCoupon() {
        Action2<Tab0_NewCouponDetailsActivity, BaseDTO<Boolean>> onSuccess = //
                new Action2<Tab0_NewCouponDetailsActivity, BaseDTO<Boolean>>() {
                    @Override
                    public void call(Tab0_NewCouponDetailsActivity tab0NewCouponDetailsActivity, //
                                     BaseDTO<Boolean> baseDTO) {
                        // Only a code-0 result with non-null content is reported, and the whole
                        // DTO is passed; every other outcome produces no call on the activity.
                        if (baseDTO != null && baseDTO.getCode() == 0 //
                                && baseDTO.getContent() != null) {
                            tab0NewCouponDetailsActivity.collectCouponsSuccess(baseDTO);
                        }
                    }
                };
        restartableFirst(GET_COUPON, //
                new Func0<Observable<BaseDTO<Boolean>>>() {
                    @Override
                    public Observable<BaseDTO<Boolean>> call() {
                        // Concatenating with an empty string turns the parsed int back into text
                        // for the call.
                        return ServerAPIModel.collectCoupons(coupons,  "" + storeId, //
                                userId) //
                                .compose(new FilterCodeTransformer<BaseDTO<Boolean>>()) //
                                .compose(new SchedulerTransformer<BaseDTO<Boolean>>());
                    }
                }, onSuccess, //
                new OnErrorTransformer().onError());
    }

    /**
     * 券详情
     */
    @Override
    public void getNewCouponDetail(String couponsID) {
        this.id = couponsID;
        // Stores the id first so the details factory sends it when started.
        start(COUPON_DETAILS, true);
    }

    /**
     * 领取
     */
    @Override
    public void collectCoupons(List<String> coupons, String storeId, String userId) {
        this.coupons = coupons;
        // Integer.parseInt throws NumberFormatException for null, empty or non-numeric input. In
        // that case storeId and userId keep their old values and start is never reached, although
        // coupons has already been replaced.
        this.storeId = Integer.parseInt(storeId);
        this.userId = userId ;
        start(GET_COUPON, true);
    }

    /* 兑换 */
    @Override
    public void couponPointExchange(String couponID) {
        // The id given here is sent as the coupon type id of the exchange request.
        this.couponTypeID = couponID;
        start(COUPON_EXCHANGE, true);
    }

}
