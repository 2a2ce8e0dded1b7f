/*
 * Contract for points orders. The listener pages through mall orders, then acts on single orders
 * by orderNo: it submits one, retries its payment or checks its payment result. Each action has
 * its own view callback.
 */
package com.telderel.artizstudio.ui.contract.tab3;

import com.telderel.artizstudio.model.PageData;
import com.telderel.artizstudio.model.entity.GalleryPayResultEntity;
import com.telderel.artizstudio.model.entity.PointsOrderEntity;
import com.wsloan.base.ui.contract.BaseContract;

/**
 * 我的 - 积分订单
 */
public interface Tab2_PointsOrderContract {
    interface View extends BaseContract.View{
        void getMallUserOrdersSuccess(PageData<PointsOrderEntity> entity);
        void getMallUserOrdersErr();
        void shoppingSubmissionOrderSuccess();
        /**
         * Retrying payment answers with a GalleryPayResultEntity, the same type the gallery
         * payment contract uses.
         */
        void againPayManyIntegralSuccess(GalleryPayResultEntity entity);
        /**
         * Takes a boxed Boolean, so the value may be null as well as true or false.
         */
        void getPayResultManyIntegralSuccess(Boolean state);

    }

    interface UserActionsListener extends BaseContract.UserActionsListener{
        /**
         * pageIndex is an int page position, while userId and phone are Strings.
         */
        void getMallUserOrders(String userId, String phone, int pageIndex);
        void shoppingSubmissionOrder(String orderNo);
        void againPayManyIntegral(String orderNo,String payType);
        void getPayResultManyIntegral(String orderNo);

    }
}
