package com.telderel.artizstudio.ui.present.tab2;

import com.telderel.artizstudio.ui.contract.tab2.Tab2_SeatEWMContract;
import com.telderel.artizstudio.ui.present.MyBasePresenter;
import com.telderel.artizstudio.ui.view.activity.tab2.Tab2_SeatEWMActivity;

/**
 * des    : 座位二维码
 */

public class Tab2_SeatEWMPresent extends MyBasePresenter<Tab2_SeatEWMActivity> implements Tab2_SeatEWMContract.UserActionsListener{
}
