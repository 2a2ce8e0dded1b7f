/*
 * Contract for coupons. The listener fetches a user's coupons for a store and exchanges a code for
 * a voucher. The view receives the coupon list or the response to the exchange.
 */
package com.telderel.artizstudio.ui.contract.tab3;

import com.telderel.artizstudio.common.network.dto.BaseDTO;
import com.telderel.artizstudio.model.entity.CouponEntity;
import com.wsloan.base.ui.contract.BaseContract;

import java.util.List;

/**
 * 优惠券
 */
public interface Tab3_CouponContract {
    interface View extends BaseContract.View{
        void getUserCouponSuccess(List<CouponEntity> list);
        /**
         * Uses a raw BaseDTO with no type argument, so the view must cast any payload it reads.
         */
        void exchangeVouchersSuccess(BaseDTO dto);
    }

    interface UserActionsListener extends BaseContract.UserActionsListener{
        void getUserCoupon(String uid,String phone,String storeId);

        /**
         * 兑换优惠卷
         * @param code code
         * @param userId userId
         */
        void exchangeVouchers(String code, String userId);
    }
}
