/*
 * Loads one coupon's details by a String id and collects coupons for a store and user. The detail
 * callback gets an unwrapped HomeCouponListEntity. The collect callback gets the whole BaseDTO of
 * Boolean, so the view reads the outcome from that wrapper.
 */
package com.telderel.artizstudio.ui.contract.tab0;

import com.telderel.artizstudio.common.network.dto.BaseDTO;
import com.telderel.artizstudio.model.entity.HomeCouponListEntity;
import com.wsloan.base.ui.contract.BaseContract;

import java.util.List;

public interface Tab0_CouponDetailsContract {
    interface UserActionsListener extends BaseContract.UserActionsListener {
        /**
         * 获取优惠券详情
         */
        void getCouponDetail(String id);


        /**
         * couponIds is a list, so one call can cover several coupons.
         */
        void collectCoupons(List<String> couponIds, String storeId, String userId);

    }


    interface View extends BaseContract.View {
        /**
         * 获取优惠券详情成功
         */
        void getCouponDetailSuccess(HomeCouponListEntity homeCouponListEntity);

        /**
         * 收藏
         */
        void collectCouponsSuccess(BaseDTO<Boolean> booleanBaseDTO);

    }

}
