/*
 * Declares a listener request with no arguments and a view callback receiving a list of
 * CommissionRuleEntity. No error callback is declared here.
 */
package com.telderel.artizstudio.ui.contract.tab4;

import com.telderel.artizstudio.model.entity.CommissionRuleEntity;
import com.wsloan.base.ui.contract.BaseContract;

import java.util.List;

public interface Tab4_CommissionRuleContract {
    interface View extends BaseContract.View{

        void getServantRuleSuccess(List<CommissionRuleEntity> list);

    }
    interface UserActionsListener extends BaseContract.UserActionsListener {

        void getServantRule( );

    }
}
