/*
 * Binds Tab3_CommissionCenterActivity to the commission-center contract with no requests of its
 * own; every behaviour comes from MyBasePresenter.
 */
package com.telderel.artizstudio.ui.present.tab4;

import com.telderel.artizstudio.ui.contract.tab4.Tab4_CommissionCenterContract;
import com.telderel.artizstudio.ui.present.MyBasePresenter;
import com.telderel.artizstudio.ui.view.activity.tab3.Tab3_CommissionCenterActivity;

public class Tab4_CommissionCenterPresent extends MyBasePresenter<Tab3_CommissionCenterActivity>
        implements Tab4_CommissionCenterContract.UserActionsListener {
}
