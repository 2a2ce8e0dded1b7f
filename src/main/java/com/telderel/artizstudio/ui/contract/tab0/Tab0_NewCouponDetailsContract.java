/*
 * Backs a coupon detail view that can also collect coupons and exchange one for points. Detail
 * loading and point exchange each have success and error callbacks. Collection has only a success
 * callback, which carries the BaseDTO of Boolean. The exchange error callback also receives a
 * BaseDTO of Boolean, so the view has the failed response, whereas the exchange success callback
 * carries nothing.
 */
package com.telderel.artizstudio.ui.contract.tab0;

import com.telderel.artizstudio.common.network.dto.BaseDTO;
import com.telderel.artizstudio.model.entity.HomeCouponListEntity;
import com.wsloan.base.ui.contract.BaseContract;

import java.util.List;

/**
 * 兑换福利详情页面
 */
public interface Tab0_NewCouponDetailsContract {
    interface UserActionsListener extends BaseContract.UserActionsListener {
        /**
         * 获取优惠券详情
         */
        void getNewCouponDetail(String couponsID);


        void collectCoupons(List<String> coupons, String storeId, String userId);


        /**
         * 积分购买(兑换)优惠券
         * couponId(string): 优惠券id
         */
        void couponPointExchange(String couponId);

    }


    interface View extends BaseContract.View {
        /**
         * 获取优惠券详情失败
         */
        void getNewCouponDetailError();

        /**
         * 获取优惠券详情成功
         */
        void getNewCouponDetailSuccess(HomeCouponListEntity homeCouponListEntity);

        /**
         * 收藏
         */
        void collectCouponsSuccess(BaseDTO<Boolean> booleanBaseDTO);


        /**
         * 积分购买(兑换)优惠券,成功
         */
        void couponPointExchangeSuccess();

        /**
         * 积分购买(兑换)优惠券,失败
         */
        void couponPointExchangeError(BaseDTO<Boolean>  response);

    }

}
