/*
 * Pairs a view and a user-actions listener for a seat QR code, adding nothing beyond the
 * BaseContract types.
 */
package com.telderel.artizstudio.ui.contract.tab2;

import com.wsloan.base.ui.contract.BaseContract;

/**
 * 座位二维码
 */
public interface Tab2_SeatEWMContract {
    interface View extends BaseContract.View{

    }

    interface UserActionsListener extends BaseContract.UserActionsListener{

    }
}
