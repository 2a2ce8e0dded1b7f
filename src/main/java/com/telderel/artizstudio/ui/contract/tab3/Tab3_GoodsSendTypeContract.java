/*
 * Pairs a view and a user-actions listener for delivery, adding nothing beyond the BaseContract
 * types.
 */
package com.telderel.artizstudio.ui.contract.tab3;

import com.wsloan.base.ui.contract.BaseContract;

/**
 * 配送
 */
public interface Tab3_GoodsSendTypeContract {
    interface View extends BaseContract.View{

    }

    interface UserActionsListener extends BaseContract.UserActionsListener{

    }
}
