/*
 * Contract for payment details: the register records for one orderNo come back to the view as a
 * list of ArtizOrderPayEntity.
 */
package com.telderel.artizstudio.ui.contract.tab3;

import com.telderel.artizstudio.model.entity.ArtizOrderPayEntity;
import com.wsloan.base.ui.contract.BaseContract;

import java.util.List;

/**
 * 支付详情
 */
public interface Tab3_GalleryPayDetailsContract {
    interface View extends BaseContract.View{
        void getRegisterRecordSuccess(List<ArtizOrderPayEntity> list);
    }

    interface UserActionsListener extends BaseContract.UserActionsListener{
        void getRegisterRecord(String orderNo);
    }
}
