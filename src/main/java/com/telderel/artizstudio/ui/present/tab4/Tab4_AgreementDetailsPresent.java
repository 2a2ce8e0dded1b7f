/*
 * Binds Tab3_AgreementDetailsActivity to the agreement-details contract with no requests of its
 * own; every behaviour comes from MyBasePresenter.
 */
package com.telderel.artizstudio.ui.present.tab4;

import com.telderel.artizstudio.ui.contract.tab4.Tab4_AgreementDetailsContract;
import com.telderel.artizstudio.ui.present.MyBasePresenter;
import com.telderel.artizstudio.ui.view.activity.tab3.Tab3_AgreementDetailsActivity;

public class Tab4_AgreementDetailsPresent extends MyBasePresenter<Tab3_AgreementDetailsActivity>
        implements Tab4_AgreementDetailsContract.UserActionsListener {
}
