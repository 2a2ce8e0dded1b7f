/*
 * Presenter for the publish activity; it adds no requests or state to MyBasePresenter and only
 * binds the contract.
 */
package com.telderel.artizstudio.ui.present.tab2;

import com.telderel.artizstudio.ui.contract.tab2.Tab2_PublishContract;
import com.telderel.artizstudio.ui.present.MyBasePresenter;
import com.telderel.artizstudio.ui.view.activity.tab2.Tab2_PublishActivity;

public class Tab2_PublishPresent extends MyBasePresenter<Tab2_PublishActivity> implements Tab2_PublishContract.UserActionsListener {
}
