/*
 * Presenter for the goods-send-type activity; it declares no requests, fields or methods of its
 * own beyond MyBasePresenter.
 */
package com.telderel.artizstudio.ui.present.tab3;

import com.telderel.artizstudio.ui.contract.tab3.Tab3_GoodsSendTypeContract;
import com.telderel.artizstudio.ui.present.MyBasePresenter;
import com.telderel.artizstudio.ui.view.activity.tab3.Tab3_GoodsSendTypeActivity;

public class Tab3_GoodsSendTypePresent extends MyBasePresenter<Tab3_GoodsSendTypeActivity>
        implements Tab3_GoodsSendTypeContract.UserActionsListener {

}
