/*
 * Loads the coupons a merchant offers for a product type and collects chosen coupons for the user,
 * as two requests registered in onCreate. Each public method copies its arguments into fields and
 * then calls start with the matching id. The request factory builds its server call from those
 * fields, and the callback passes a successful, non-null result to Tab0_CouponFragment. Responses
 * that are null or carry a code other than 0 are dropped without notifying the view.
 */
package com.telderel.artizstudio.ui.present.tab0;

import android.os.Bundle;

import com.telderel.artizstudio.common.network.dto.BaseDTO;
import com.telderel.artizstudio.common.network.services.retrofit.ServerAPIModel;
import com.telderel.artizstudio.model.entity.HomeCouponListEntity;
import com.telderel.artizstudio.ui.contract.tab0.Tab0_CouponFragmentContract;
import com.telderel.artizstudio.ui.present.MyBasePresenter;
import com.telderel.artizstudio.ui.present.transformer.FilterCodeTransformer;
import com.telderel.artizstudio.ui.present.transformer.OnErrorTransformer;
import com.telderel.artizstudio.ui.present.transformer.SchedulerTransformer;
import com.telderel.artizstudio.ui.view.fragment.tab0.Tab0_CouponFragment;

import java.util.List;

import rx.Observable;
import rx.functions.Action2;
import rx.functions.Func0;

/**
 * 优惠券Fragment Present
 */

public class Tab0CouponFragmentPresent extends MyBasePresenter<Tab0_CouponFragment> implements Tab0_CouponFragmentContract.UserActionsListener {
    /**
     * COUPON_LIST and GET_COUPON key the two requests; each id is used both when registering in
     * onCreate and when starting.
     */
    public static final int COUPON_LIST = 0;
    public static final int GET_COUPON = 3;
    private String typeID;// 产品类型ID
    private String userId;
    /**
     * Coupon ids, store id and user id are set together by collectCoupons and read only by the
     * GET_COUPON factory.
     */
    private List<String> coupons;
    private int storeId;

    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        initCouponList();
        initGetCoupon();
    }

    private void initGetCoupon() {
        restartableFirst(GET_COUPON, new Func0<Observable<BaseDTO<Boolean>>>() {
            @Override
            public Observable<BaseDTO<Boolean>> call() {
                // storeId is rebuilt as text from the parsed int, so an input such as "007" is
                // sent as "7".
                return ServerAPIModel.collectCoupons(coupons,storeId + "",userId)
                        .compose(new FilterCodeTransformer<>())
                        .compose(new SchedulerTransformer<>());
            }
        }, new Action2<Tab0_CouponFragment, BaseDTO<Boolean>>() {
            @Override
            public void call(Tab0_CouponFragment Tab0_couponFragment, BaseDTO<Boolean> couponResponseEntityBaseDTO) {
                if (couponResponseEntityBaseDTO == null || couponResponseEntityBaseDTO.getCode() != 0)
                    return;
                Boolean couponList = couponResponseEntityBaseDTO.getContent();
                // The fragment receives the whole DTO rather than the Boolean, and only when that
                // Boolean is present; whether it is true or false is not checked here.
                if (couponList != null)
                    Tab0_couponFragment.collectCouponsSuccess(couponResponseEntityBaseDTO);
            }
        }, new OnErrorTransformer().onError());
    }

    /**
     * 获取商家提供的优惠券
     */
    private void initCouponList() {
        restartableFirst(COUPON_LIST, new Func0<Observable<BaseDTO<List<HomeCouponListEntity>>>>() {
            @Override
            public Observable<BaseDTO<List<HomeCouponListEntity>>> call() {
                return ServerAPIModel.getCoupons(typeID)
                        .compose(new FilterCodeTransformer<>())
                        .compose(new SchedulerTransformer<>());
            }
        }, new Action2<Tab0_CouponFragment, BaseDTO<List<HomeCouponListEntity>>>() {
            @Override
            public void call(Tab0_CouponFragment homeCoupon, BaseDTO<List<HomeCouponListEntity>> couponResponseEntityBaseDTO) {
                if (couponResponseEntityBaseDTO == null || couponResponseEntityBaseDTO.getCode() != 0)
                    return;
                List<HomeCouponListEntity> couponList = couponResponseEntityBaseDTO.getContent();
                if (couponList != null)
                    homeCoupon.getCouponsSuccess(couponResponseEntityBaseDTO.getContent());
            }
        }, new OnErrorTransformer().onError());
    }

    @Override
    public void getCoupons(String typeID) {
        // Assigned before start because the factory reads typeID when the request runs.
        this.typeID=typeID;
        start(COUPON_LIST,true);
    }

    @Override
    public void collectCoupons(List<String> couponIds, String storeId, String userId) {
        this.coupons=couponIds;
        // parseInt throws NumberFormatException on a null or non-numeric store id, leaving coupons
        // already replaced but userId unchanged, and start is not reached.
        this.storeId=Integer.parseInt(storeId);
        this.userId=userId;
        start(GET_COUPON,true);
    }
}
