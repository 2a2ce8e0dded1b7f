/*
 * Presenter for the service-process dress fragment. It has no members, so it only connects that
 * fragment to MyBasePresenter and its contract.
 */
package com.telderel.artizstudio.ui.present.tab4;

import com.telderel.artizstudio.ui.contract.tab4.Tab4_ServiceProcessDressContract;
import com.telderel.artizstudio.ui.present.MyBasePresenter;
import com.telderel.artizstudio.ui.view.fragment.tab3.Tab3_ServiceProcessDressFragment;

public class Tab4_ServiceProcessDressPresent extends MyBasePresenter<Tab3_ServiceProcessDressFragment> implements Tab4_ServiceProcessDressContract.UserActionsListener {

}
