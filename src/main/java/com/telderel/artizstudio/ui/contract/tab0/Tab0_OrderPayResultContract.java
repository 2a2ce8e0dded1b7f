/*
 * Fetches the coupons tied to an order with no arguments, so nothing here identifies the order;
 * the result arrives as one PaySuccessOutSideEntity.
 */
package com.telderel.artizstudio.ui.contract.tab0;

import com.telderel.artizstudio.model.entity.PaySuccessOutSideEntity;
import com.wsloan.base.ui.contract.BaseContract;

public interface Tab0_OrderPayResultContract {

    interface UserActionsListener extends BaseContract.UserActionsListener {
        /**
         * 获取订单优惠券
         */
        void getOrderCoupons();
    }

    interface View extends BaseContract.View {
        /**
         * 获取订单优惠券成功
         */
        void getOrderCouponsSuccess(PaySuccessOutSideEntity result);
    }
}
