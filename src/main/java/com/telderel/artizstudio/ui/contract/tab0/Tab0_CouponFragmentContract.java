/*
 * Loads the coupons of one type, selected by a String typeID, and collects coupons. The coupon
 * list comes back unwrapped as HomeCouponListEntity items, while collection returns the BaseDTO of
 * Boolean.
 */
package com.telderel.artizstudio.ui.contract.tab0;

import com.telderel.artizstudio.common.network.dto.BaseDTO;
import com.telderel.artizstudio.model.entity.HomeCouponListEntity;
import com.wsloan.base.ui.contract.BaseContract;

import java.util.List;

public interface Tab0_CouponFragmentContract {
    interface UserActionsListener extends BaseContract.UserActionsListener {
        /**
         * 获取优惠券
         */
        void getCoupons(String typeID);


        /**
         * Takes the same three arguments as collectCoupons in the coupon-details contract.
         */
        void collectCoupons(List<String> couponIds, String storeId, String userId);

    }


    interface View extends BaseContract.View {
        /**
         * 所有优惠券
         */
        void getCouponsSuccess(List<HomeCouponListEntity> data);

        /**
         * 收藏
         */
        void collectCouponsSuccess(BaseDTO<Boolean> data);

    }
}
