/*
 * Pairs one action that takes an orderNo String with one view callback receiving a
 * PointsOrderDetailsEntity. No error callback is declared here.
 */
package com.telderel.artizstudio.ui.contract.tab3;

import com.telderel.artizstudio.model.entity.PointsOrderDetailsEntity;
import com.wsloan.base.ui.contract.BaseContract;

/**
 * description: 积分order详情
 */
public interface Tab3_PointsOrderDetailsContract {

    interface View extends BaseContract.View {

        void integralOrderDetailSuccess(PointsOrderDetailsEntity data);
    }

    interface UserActionsListener extends BaseContract.UserActionsListener {

        void integralOrderDetail(String orderNo);
    }


}
