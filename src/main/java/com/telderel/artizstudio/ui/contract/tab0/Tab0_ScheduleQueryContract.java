/*
 * Sends a schedule query by product id, user id and date string, and reports success through a
 * View callback that carries no result data.
 */
package com.telderel.artizstudio.ui.contract.tab0;

import com.wsloan.base.ui.contract.BaseContract;

public interface Tab0_ScheduleQueryContract {

    interface View extends BaseContract.View{

        // 查询档期 成功
        void queryScheduleSuccess();
    }

    interface UserActionsListener extends BaseContract.UserActionsListener{
        // 查询档期
        void querySchedule(long productId,long userId,String scheduleDate);
    }
}
