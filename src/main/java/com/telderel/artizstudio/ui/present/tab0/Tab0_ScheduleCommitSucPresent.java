package com.telderel.artizstudio.ui.present.tab0;

import com.telderel.artizstudio.ui.contract.tab0.Tab0_ScheduleCommitSucContract;
import com.telderel.artizstudio.ui.present.MyBasePresenter;
import com.telderel.artizstudio.ui.view.activity.tab0.Tab0_ScheduleCommitSucActivity;

/**
 * @see com.telderel.artizstudio.ui.view.activity.tab0.Tab0_ScheduleCommitSucActivity
 */
public class Tab0_ScheduleCommitSucPresent extends MyBasePresenter<Tab0_ScheduleCommitSucActivity> implements Tab0_ScheduleCommitSucContract.UserActionsListener {
}
