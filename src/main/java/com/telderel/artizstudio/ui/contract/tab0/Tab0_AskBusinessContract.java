/*
 * Empty action and view interfaces; they inherit whatever BaseContract declares and add no
 * members.
 */
package com.telderel.artizstudio.ui.contract.tab0;

import com.wsloan.base.ui.contract.BaseContract;

public interface Tab0_AskBusinessContract {

    interface UserActionsListener extends BaseContract.UserActionsListener {

    }

    interface View extends BaseContract.View {

    }

}
