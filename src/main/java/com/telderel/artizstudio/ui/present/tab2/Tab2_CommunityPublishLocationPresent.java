/*
 * Presenter for the community publish location activity with no requests or state of its own; it
 * only ties the activity type to the contract's listener.
 */
package com.telderel.artizstudio.ui.present.tab2;

import com.telderel.artizstudio.ui.contract.tab2.Tab2_CommunityPublishLocationContract;
import com.telderel.artizstudio.ui.present.MyBasePresenter;
import com.telderel.artizstudio.ui.view.activity.tab2.Tab2_CommunityPublishLocationActivity;

public class Tab2_CommunityPublishLocationPresent extends MyBasePresenter<Tab2_CommunityPublishLocationActivity>
        implements Tab2_CommunityPublishLocationContract.UserActionsListener {
}
