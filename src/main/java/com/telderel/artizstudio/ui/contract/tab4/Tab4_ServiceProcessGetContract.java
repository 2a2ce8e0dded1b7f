/*
 * Both nested interfaces are empty, so implementers carry only the inherited BaseContract methods.
 */
package com.telderel.artizstudio.ui.contract.tab4;

import com.wsloan.base.ui.contract.BaseContract;

public interface Tab4_ServiceProcessGetContract {
    interface View extends BaseContract.View{

    }
    interface UserActionsListener extends BaseContract.UserActionsListener {

    }
}
