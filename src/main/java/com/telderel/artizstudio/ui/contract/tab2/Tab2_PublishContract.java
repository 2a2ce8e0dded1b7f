/*
 * Declares empty listener and View interfaces that add nothing to BaseContract.
 */
package com.telderel.artizstudio.ui.contract.tab2;

import com.wsloan.base.ui.contract.BaseContract;

public interface Tab2_PublishContract {

    interface UserActionsListener extends BaseContract.UserActionsListener{

    }

    interface View extends BaseContract.View {

    }
}
