/*
 * Presenter for the photo publishing fragment; it adds no requests or state to MyBasePresenter and
 * only binds the contract.
 */
package com.telderel.artizstudio.ui.present.tab2;

import com.telderel.artizstudio.ui.contract.tab2.Tab2_PublishPhotoContract;
import com.telderel.artizstudio.ui.present.MyBasePresenter;
import com.telderel.artizstudio.ui.view.fragment.tab2.Tab2_PublishPhotoFragment;

public class Tab2_PublishPhotoPresent extends MyBasePresenter<Tab2_PublishPhotoFragment> implements Tab2_PublishPhotoContract.UserActionsListener {
}
