package com.telderel.artizstudio.ui.present.tab0;

import com.telderel.artizstudio.ui.contract.tab0.Tab0_AskBusinessContract;
import com.telderel.artizstudio.ui.present.MyBasePresenter;
import com.telderel.artizstudio.ui.view.activity.tab0.Tab0_AskBusinessActivity;

/**
 * 詢問商家控制層
 */

public class Tab0_AskBusinessPresent extends MyBasePresenter<Tab0_AskBusinessActivity> implements Tab0_AskBusinessContract.UserActionsListener {

}
