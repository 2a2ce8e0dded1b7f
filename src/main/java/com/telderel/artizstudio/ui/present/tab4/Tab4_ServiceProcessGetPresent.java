/*
 * Presenter for the service-process get fragment. It adds no members and only links the fragment
 * to MyBasePresenter and its contract.
 */
package com.telderel.artizstudio.ui.present.tab4;

import com.telderel.artizstudio.ui.contract.tab4.Tab4_ServiceProcessGetContract;
import com.telderel.artizstudio.ui.present.MyBasePresenter;
import com.telderel.artizstudio.ui.view.fragment.tab3.Tab3_ServiceProcessGetFragment;

public class Tab4_ServiceProcessGetPresent extends MyBasePresenter<Tab3_ServiceProcessGetFragment> implements Tab4_ServiceProcessGetContract.UserActionsListener {

}
