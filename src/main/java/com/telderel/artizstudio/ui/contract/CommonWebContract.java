/*
 * Both nested interfaces are empty, adding nothing to the BaseContract types they extend.
 */
package com.telderel.artizstudio.ui.contract;

import com.wsloan.base.ui.contract.BaseContract;

public interface CommonWebContract {
    interface UserActionsListener extends BaseContract.UserActionsListener {


    }

    interface View extends BaseContract.View {



    }
}
