/*
 * Declares a listener request with no arguments and a view callback receiving a list of
 * CommissionCenterInviteEntity. The view declares no error callback of its own.
 */
package com.telderel.artizstudio.ui.contract.tab4;

import com.telderel.artizstudio.model.entity.CommissionCenterInviteEntity;
import com.wsloan.base.ui.contract.BaseContract;

import java.util.List;

public interface Tab4_CommissionCenterInviteContract {
    interface View extends BaseContract.View{

        void getServantShareSuccess(List<CommissionCenterInviteEntity> list);

    }
    interface UserActionsListener extends BaseContract.UserActionsListener {

        void getServantShare( );

    }
}
