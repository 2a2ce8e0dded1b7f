/*
 * Groups two independent view and action pairs for orders. View with UserActionsListener covers
 * listing, pay-result checks, deletion and paying again. DetailView with DetailActionsListener
 * loads one order's details, so a screen can implement either pair without the other.
 */
package com.telderel.artizstudio.ui.contract.tab3;

import com.telderel.artizstudio.common.network.dto.BaseDTO;
import com.telderel.artizstudio.model.PageData;
import com.telderel.artizstudio.model.entity.OrderDetailsEntity;
import com.telderel.artizstudio.model.entity.OrderEntity;
import com.telderel.artizstudio.model.entity.RepayEntity;
import com.wsloan.base.ui.contract.BaseContract;

public interface Tab3_OrderContract {

    interface View extends BaseContract.View {

        /**
         * Receives the page unwrapped, unlike DetailView, which gets the BaseDTO envelope.
         */
        void getUserOrdersSuccess(PageData<OrderEntity> data);

        void getPayResultSuccess(Boolean data);

        void deleteOrderSuccess(Boolean data);

        void againPaySuccess(RepayEntity data);
    }

    interface UserActionsListener extends BaseContract.UserActionsListener {

        /**
         * The user values and the paging values are all passed as Strings.
         */
        void getUserOrders(String uid, String phone, String pageSize, String pageIndex);

        void getPayResult(String orderNo, String status);

        void deleteOrder(String orderNum);

        /**
         * Takes a status like getPayResult, plus a payType.
         */
        void againPay(String orderNo, String payType, String status);
    }


    interface DetailView extends BaseContract.View {

        void loadOrderDetailSuccess(BaseDTO<OrderDetailsEntity> data);

        /**
         * Also receives the BaseDTO, so the failure path gets the same envelope type as the
         * success path.
         */
        void loadOrderDetailFailure(BaseDTO<OrderDetailsEntity> result);
    }

    interface DetailActionsListener extends BaseContract.UserActionsListener {

        /**
         * Takes the numeric uid together with the phone and the order id oid.
         */
        void loadOrderDetail(long uid, String phone, String oid);
    }
}
