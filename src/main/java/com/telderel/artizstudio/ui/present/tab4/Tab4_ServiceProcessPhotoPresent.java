/*
 * Presenter for the service-process photo fragment. It has no members, so it only binds that
 * fragment to MyBasePresenter and its contract.
 */
package com.telderel.artizstudio.ui.present.tab4;

import com.telderel.artizstudio.ui.contract.tab4.Tab4_ServiceProcessPhotoContract;
import com.telderel.artizstudio.ui.present.MyBasePresenter;
import com.telderel.artizstudio.ui.view.fragment.tab3.Tab3_ServiceProcessPhotoFragment;

public class Tab4_ServiceProcessPhotoPresent extends MyBasePresenter<Tab3_ServiceProcessPhotoFragment> implements Tab4_ServiceProcessPhotoContract.UserActionsListener {

}
