/*
 * Loads one coupon's details and collects coupons for a user, through two requests registered in
 * onCreate under COUPON_DETAIL and GET_COUPON. getCouponDetail and collectCoupons copy their
 * arguments into fields and then call start. Each factory reads those fields when it builds its
 * server call. A callback reaches Tab0_CouponDetailsActivity only for a non-null response with
 * code 0 and non-null content.
 */
package com.telderel.artizstudio.ui.present.tab0;

import android.os.Bundle;

import com.telderel.artizstudio.common.network.dto.BaseDTO;
import com.telderel.artizstudio.common.network.services.retrofit.ServerAPIModel;
import com.telderel.artizstudio.model.entity.HomeCouponListEntity;
import com.telderel.artizstudio.ui.contract.tab0.Tab0_CouponDetailsContract;
import com.telderel.artizstudio.ui.present.MyBasePresenter;
import com.telderel.artizstudio.ui.present.transformer.FilterCodeTransformer;
import com.telderel.artizstudio.ui.present.transformer.OnErrorTransformer;
import com.telderel.artizstudio.ui.present.transformer.SchedulerTransformer;
import com.telderel.artizstudio.ui.view.activity.tab0.Tab0_CouponDetailsActivity;

import java.util.List;

import rx.Observable;
import rx.functions.Action2;
import rx.functions.Func0;

/**
 * 优惠券详情控制层
 */

public class Tab0_CouponDetailsPresent extends MyBasePresenter<Tab0_CouponDetailsActivity> implements Tab0_CouponDetailsContract.UserActionsListener {
    /**
     * The values 0 and 3 differ, so the two registrations in onCreate do not share a key.
     */
    public static final int COUPON_DETAIL = 0;
    public static final int GET_COUPON = 3;
    private String couponId;
    private String userId;
    private List<String> coupons;
    /**
     * Stored as an int after parsing, then turned back into a string for the server call, so "007"
     * goes out as "7".
     */
    private int storeId;

    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        initCouponDetails();
        initGetCoupon();
    }

    private void initGetCoupon() {
        restartableFirst(GET_COUPON, new Func0<Observable<BaseDTO<Boolean>>>() {
            @Override
            public Observable<BaseDTO<Boolean>> call() {
                return ServerAPIModel.collectCoupons(coupons,storeId + "",userId)
                        .compose(new FilterCodeTransformer<>())
                        .compose(new SchedulerTransformer<>());
            }
        }, new Action2<Tab0_CouponDetailsActivity, BaseDTO<Boolean>>() {
            @Override
            public void call(Tab0_CouponDetailsActivity tab0CouponDetailsActivity, BaseDTO<Boolean> booleanBaseDTO) {
                if (booleanBaseDTO == null || booleanBaseDTO.getCode() != 0)
                    return;
                Boolean couponList = booleanBaseDTO.getContent();
                // The activity gets the full DTO and reads the true or false result from it; a
                // missing Boolean means no call at all.
                if (couponList != null)
                    tab0CouponDetailsActivity.collectCouponsSuccess(booleanBaseDTO);
            }
        }, new OnErrorTransformer().onError());
    }

    /**
     * 获取优惠券详情
     */
    private void initCouponDetails() {
        restartableFirst(COUPON_DETAIL, new Func0<Observable<BaseDTO<HomeCouponListEntity>>>() {
            @Override
            public Observable<BaseDTO<HomeCouponListEntity>> call() {
                return ServerAPIModel.getCouponDetail(couponId)
                        .compose(new FilterCodeTransformer<>())
                        .compose(new SchedulerTransformer<>());
            }
        }, new Action2<Tab0_CouponDetailsActivity, BaseDTO<HomeCouponListEntity>>() {
            @Override
            public void call(Tab0_CouponDetailsActivity tab0CouponDetailsActivity, BaseDTO<HomeCouponListEntity> homeCouponListEntityBaseDTO) {
                if (homeCouponListEntityBaseDTO == null || homeCouponListEntityBaseDTO.getCode() != 0)
                    return;
                HomeCouponListEntity couponList = homeCouponListEntityBaseDTO.getContent();
                // Here only the unwrapped entity is passed, not the DTO.
                if (couponList != null)
                    tab0CouponDetailsActivity.getCouponDetailSuccess(couponList);
            }
        }, new OnErrorTransformer().onError());
    }

    @Override
    public void getCouponDetail(String id) {
        // couponId must be set before start, since the factory reads it when the request is built.
        this.couponId=id;
        start(COUPON_DETAIL,true);
    }

    @Override
    public void collectCoupons(List<String> couponIds, String storeId, String userId) {
        this.coupons=couponIds;
        // A null or non-numeric storeId makes parseInt throw NumberFormatException after coupons
        // is replaced but before userId is set and the request starts.
        this.storeId=Integer.parseInt(storeId);
        this.userId=userId;
        start(GET_COUPON,true);
    }
}
