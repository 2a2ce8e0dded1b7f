/*
 * Presenter for the service-process choose fragment. It declares no members, so it only binds that
 * fragment type to MyBasePresenter and the contract.
 */
package com.telderel.artizstudio.ui.present.tab4;

import com.telderel.artizstudio.ui.contract.tab4.Tab4_ServiceProcessChooseContract;
import com.telderel.artizstudio.ui.present.MyBasePresenter;
import com.telderel.artizstudio.ui.view.fragment.tab3.Tab3_ServiceProcessChooseFragment;

public class Tab4_ServiceProcessChoosePresent extends MyBasePresenter<Tab3_ServiceProcessChooseFragment> implements Tab4_ServiceProcessChooseContract.UserActionsListener {

}
