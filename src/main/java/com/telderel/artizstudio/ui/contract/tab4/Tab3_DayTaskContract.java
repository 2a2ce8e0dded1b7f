/*
 * Pairs a view callback that receives a PointsTaskOutSideEntity with a listener request taking no
 * arguments, nested as interfaces that are implicitly public and static.
 */
package com.telderel.artizstudio.ui.contract.tab4;

import com.telderel.artizstudio.model.entity.PointsTaskOutSideEntity;
import com.wsloan.base.ui.contract.BaseContract;

public interface Tab3_DayTaskContract {
    interface View extends BaseContract.View{
        void getIntegralTasksSuccess(PointsTaskOutSideEntity entity);

    }
    interface UserActionsListener extends BaseContract.UserActionsListener {
            void getIntegralTasks();
    }
}
