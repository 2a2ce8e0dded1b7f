/*
 * Requests payment records for a userId String and hands the view a List of StorePayDetailsEntity.
 * There is no error callback in this pair.
 */
package com.telderel.artizstudio.ui.contract.tab3;

import com.telderel.artizstudio.model.entity.StorePayDetailsEntity;
import com.wsloan.base.ui.contract.BaseContract;

import java.util.List;

public interface Tab3_StorePayDetailsContract {

    interface View extends BaseContract.View {

        void myOrderPaymentRecordSuccess(List<StorePayDetailsEntity> data);
    }

    interface UserActionsListener extends BaseContract.UserActionsListener {

        void myOrderPaymentRecord(String userId);
    }


}
