/*
 * Presenter for the video publishing fragment; it adds no requests or state to MyBasePresenter and
 * only binds the contract.
 */
package com.telderel.artizstudio.ui.present.tab2;

import com.telderel.artizstudio.ui.contract.tab2.Tab2_PublishVideoContract;
import com.telderel.artizstudio.ui.present.MyBasePresenter;
import com.telderel.artizstudio.ui.view.fragment.tab2.Tab2_PublishVideoFragment;

public class Tab2_PublishVideoPresent extends MyBasePresenter<Tab2_PublishVideoFragment> implements Tab2_PublishVideoContract.UserActionsListener {
}
