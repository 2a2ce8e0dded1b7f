/*
 * Presenter for the service-process look fragment. It adds no members and only links the fragment
 * to MyBasePresenter and its contract.
 */
package com.telderel.artizstudio.ui.present.tab4;

import com.telderel.artizstudio.ui.contract.tab4.Tab4_ServiceProcessLookContract;
import com.telderel.artizstudio.ui.present.MyBasePresenter;
import com.telderel.artizstudio.ui.view.fragment.tab3.Tab3_ServiceProcessLookFragment;

public class Tab4_ServiceProcessLookPresent extends MyBasePresenter<Tab3_ServiceProcessLookFragment> implements Tab4_ServiceProcessLookContract.UserActionsListener {

}
