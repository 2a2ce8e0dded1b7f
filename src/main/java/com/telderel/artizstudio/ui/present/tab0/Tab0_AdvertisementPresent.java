package com.telderel.artizstudio.ui.present.tab0;

import com.telderel.artizstudio.ui.contract.tab0.Tab0_AdvertisementContract;
import com.telderel.artizstudio.ui.present.MyBasePresenter;
import com.telderel.artizstudio.ui.view.activity.tab0.Tab0_AdvertisementActivity;

/**
 * 招商广告页面控制层
 */

public class Tab0_AdvertisementPresent extends MyBasePresenter<Tab0_AdvertisementActivity> implements Tab0_AdvertisementContract.UserActionsListener {

}
