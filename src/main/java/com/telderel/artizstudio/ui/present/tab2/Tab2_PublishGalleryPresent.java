/*
 * Presenter for the gallery publishing fragment; it adds no requests or state to MyBasePresenter
 * and only binds the contract.
 */
package com.telderel.artizstudio.ui.present.tab2;

import com.telderel.artizstudio.ui.contract.tab2.Tab2_PublishGalleryContract;
import com.telderel.artizstudio.ui.present.MyBasePresenter;
import com.telderel.artizstudio.ui.view.fragment.tab2.Tab2_PublishGalleryFragment;

public class Tab2_PublishGalleryPresent extends MyBasePresenter<Tab2_PublishGalleryFragment> implements Tab2_PublishGalleryContract.UserActionsListener {
}
