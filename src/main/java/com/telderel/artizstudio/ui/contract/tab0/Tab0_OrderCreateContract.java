/*
 * Declares both sides of the order-creation screen: the presenter submits an order and asks for a
 * payment result by user id and order number. The view receives the submission answer as
 * BaseDTO<RepayEntity> and the payment check as BaseDTO<Boolean>. Every order field is passed as a
 * string, and the products as a list of ids.
 */
package com.telderel.artizstudio.ui.contract.tab0;

import com.telderel.artizstudio.common.network.dto.BaseDTO;
import com.telderel.artizstudio.model.entity.RepayEntity;
import com.wsloan.base.ui.contract.BaseContract;

import java.util.List;

public interface Tab0_OrderCreateContract {

    interface UserActionsListener extends BaseContract.UserActionsListener {
        /**
         * 提交订单
         */
        void submissionOrder(String marryTime, String budgetAmount, String mobile, String tableNumber,
                             String merchantShopID, String remarks, String groomName, String groomMobile,
                             String brideName, String brideMobile, String couponID, String payModeCode,
                             List<String> productIds, String payAmount, String banquetTypeValue);

        /**
         * 获取支付结果
         */
        void getPayResult(String userId, String orderNum);
    }

    interface View extends BaseContract.View {
        /**
         * 提交订单成功
         */
        void submissionOrderSuccess(BaseDTO<RepayEntity> dto);

        /**
         * 获取支付结果成功
         */
        void getPayResultSuccess(BaseDTO<Boolean> dto);
    }
}
