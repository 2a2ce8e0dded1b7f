/*
 * Empty action and view interfaces; they only inherit from BaseContract and declare nothing of
 * their own.
 */
package com.telderel.artizstudio.ui.contract.tab0;

import com.wsloan.base.ui.contract.BaseContract;

public interface Tab0_ScheduleCommitSucContract {

    interface UserActionsListener extends BaseContract.UserActionsListener{

    }

    interface View extends BaseContract.View{

    }

}
