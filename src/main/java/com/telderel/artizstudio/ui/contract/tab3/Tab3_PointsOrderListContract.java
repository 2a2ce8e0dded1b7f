/*
 * Covers an order list of PointsOrderEntity items. It provides paged loading with a separate error
 * callback, a pay-result check, paying again with a payType, and submitting a shopping order by
 * userId.
 */
package com.telderel.artizstudio.ui.contract.tab3;

import com.telderel.artizstudio.model.PageData;
import com.telderel.artizstudio.model.entity.GalleryPayResultEntity;
import com.telderel.artizstudio.model.entity.PointsOrderEntity;
import com.wsloan.base.ui.contract.BaseContract;

public interface Tab3_PointsOrderListContract {

    interface View extends BaseContract.View {

        void getMallUserOrdersSuccess(PageData<PointsOrderEntity> data);

        void getMallUserOrdersErr();

        void getPayResultManyIntegralSuccess(Boolean data);

        /**
         * Returns no data, unlike the other success callbacks in this view.
         */
        void shoppingSubmissionOrderSuccess();

        //订单列表 继续支付
        void againPayManyIntegralSuccess(GalleryPayResultEntity data);
    }

    interface UserActionsListener extends BaseContract.UserActionsListener {

        void shoppingSubmissionOrder(String userId);

        /**
         * Only the orderNo is sent, whereas againPayManyIntegral also takes a payType.
         */
        void getPayResultManyIntegral(String orderNo);

        /**
         * uid and phone are Strings, while pageIndex is an int.
         */
        void getMallUserOrders(String uid, String phone, int pageIndex);

        //订单列表 继续支付
        void againPayManyIntegral(String orderNo, String payType);
    }


}
