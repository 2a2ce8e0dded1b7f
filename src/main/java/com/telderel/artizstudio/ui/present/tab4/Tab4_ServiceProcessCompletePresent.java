/*
 * Presenter for the service-process complete fragment. It has no members of its own, so it only
 * ties the fragment to MyBasePresenter and its contract.
 */
package com.telderel.artizstudio.ui.present.tab4;

import com.telderel.artizstudio.ui.contract.tab4.Tab4_ServiceProcessCompleteContract;
import com.telderel.artizstudio.ui.present.MyBasePresenter;
import com.telderel.artizstudio.ui.view.fragment.tab3.Tab3_ServiceProcessCompleteFragment;

public class Tab4_ServiceProcessCompletePresent extends MyBasePresenter<Tab3_ServiceProcessCompleteFragment> implements Tab4_ServiceProcessCompleteContract.UserActionsListener {

}
