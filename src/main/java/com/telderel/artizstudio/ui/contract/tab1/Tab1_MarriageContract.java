/*
 * Declares empty View and listener interfaces, so the screen uses only what BaseContract supplies.
 */
package com.telderel.artizstudio.ui.contract.tab1;

import com.wsloan.base.ui.contract.BaseContract;

public interface Tab1_MarriageContract {
    interface UserActionsListener extends BaseContract.UserActionsListener {
    }


    interface View extends BaseContract.View {

    }
}
