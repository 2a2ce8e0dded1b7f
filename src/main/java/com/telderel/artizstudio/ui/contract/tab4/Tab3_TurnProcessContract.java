/*
 * Declares one request taking a single String identifier and one view callback receiving a
 * PointsTaskDetailsEntity, with no error callback of its own.
 */
package com.telderel.artizstudio.ui.contract.tab4;

import com.telderel.artizstudio.model.entity.PointsTaskDetailsEntity;
import com.wsloan.base.ui.contract.BaseContract;

public interface Tab3_TurnProcessContract {
    interface View extends BaseContract.View{

        void getIntegralDetailSuccess(PointsTaskDetailsEntity entity);


    }
    interface UserActionsListener extends BaseContract.UserActionsListener {
        void getIntegralDetail(String scenicId);

    }
}
