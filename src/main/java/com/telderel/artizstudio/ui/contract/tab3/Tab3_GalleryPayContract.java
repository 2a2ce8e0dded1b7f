/*
 * Contract for payment. The listener sends an order message, adds and queries register records,
 * checks a payment result and retries payment. Each request has a view callback.
 */
package com.telderel.artizstudio.ui.contract.tab3;

import com.telderel.artizstudio.model.entity.GalleryPayResultEntity;
import com.telderel.artizstudio.model.entity.OrderMessageEntity;
import com.telderel.artizstudio.model.entity.RepayEntity;
import com.wsloan.base.ui.contract.BaseContract;

/**
 * 支付
 */
public interface Tab3_GalleryPayContract {
    interface View extends BaseContract.View{
        void orderMessageSuccess(String result);
        void addRegisterRecordSuccess(GalleryPayResultEntity buyRecordDTOPageBaseDTO);
        /**
         * Shares its name with the listener's queryRegisterRecord but receives a String result,
         * not an orderNo.
         */
        void queryRegisterRecord(String result);
        /**
         * Has the same name as the listener method, but receives a boolean success flag instead of
         * the orderNo.
         */
        void getPayResultMany(boolean success);
        void againPayManySuccess(RepayEntity entity);
    }

    interface UserActionsListener extends BaseContract.UserActionsListener{
        void orderMessage(OrderMessageEntity entity);
        void addRegisterRecord(String  id);
        void queryRegisterRecord(String orderNo);
        void getPayResultMany(String orderNo);
        void againPayMany(String orderNo,String orderType,String payType);
    }
}
