/*
 * Contract for mall orders, split into two pairs. View and UserActionsListener cover the order
 * list, deletion, repayment and payment result. DetailView and DetailActionsListener cover loading
 * the details of one order.
 */
package com.telderel.artizstudio.ui.contract.tab3;

import com.telderel.artizstudio.common.network.dto.BaseDTO;
import com.telderel.artizstudio.model.PageData;
import com.telderel.artizstudio.model.entity.OrderDetailsEntity;
import com.telderel.artizstudio.model.entity.OrderEntity;
import com.telderel.artizstudio.model.entity.RepayEntity;
import com.wsloan.base.ui.contract.BaseContract;

/**
 * 商城订单
 */
public interface Tab2_StoreOrderContract {
    interface View extends BaseContract.View{
        void getUserOrdersSuccess(PageData<OrderEntity> dto);
        /**
         * Takes a boxed Boolean, so the value may be null as well as true or false.
         */
        void deleteOrderSuccess(Boolean state);
        void againPaySuccess(RepayEntity dto);
        void getPayResultSuccess(Boolean state);
    }

    interface UserActionsListener extends BaseContract.UserActionsListener{
        /**
         * pageSize and pageIndex are Strings here.
         */
        void getUserOrders(String uid, String phone, String pageSize, String pageIndex);
        void deleteOrder(String orderNo);
        /**
         * payStatus is sent with orderNo and payType, and the result comes back as a RepayEntity.
         */
        void againPay(String orderNo,String payType,String payStatus);
        void getPayResult(String orderNo,String payType);
    }


    interface DetailView extends BaseContract.View{
        void loadOrderDetailSuccess(BaseDTO<OrderDetailsEntity> dto);
        /**
         * Failure receives the same BaseDTO type as success, so the view can read the response on
         * both paths.
         */
        void loadOrderDetailFailure(BaseDTO<OrderDetailsEntity> dto);
    }
    interface DetailActionsListener extends BaseContract.UserActionsListener{
        /**
         * orderNo is a long here, while the list-side methods take orderNo as a String.
         */
        void loadOrderDetail(long orderNo,String userId,String payStatus);
    }
}
