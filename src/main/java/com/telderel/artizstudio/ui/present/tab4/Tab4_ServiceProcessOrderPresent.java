/*
 * Presenter for the service-process order fragment. It has no members, so it only binds that
 * fragment to MyBasePresenter and its contract.
 */
package com.telderel.artizstudio.ui.present.tab4;

import com.telderel.artizstudio.ui.contract.tab4.Tab4_ServiceProcessOrderContract;
import com.telderel.artizstudio.ui.present.MyBasePresenter;
import com.telderel.artizstudio.ui.view.fragment.tab3.Tab3_ServiceProcessOrderFragment;

public class Tab4_ServiceProcessOrderPresent extends MyBasePresenter<Tab3_ServiceProcessOrderFragment> implements Tab4_ServiceProcessOrderContract.UserActionsListener {

}
