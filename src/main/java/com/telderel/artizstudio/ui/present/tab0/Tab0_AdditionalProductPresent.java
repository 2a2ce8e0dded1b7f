/*
 * Presenter for Tab0_OrderCreateChoiceAttachActivity that registers no requests; onCreate only
 * defers to the base class.
 */
package com.telderel.artizstudio.ui.present.tab0;

import android.os.Bundle;

import com.telderel.artizstudio.ui.present.MyBasePresenter;
import com.telderel.artizstudio.ui.view.activity.tab0.Tab0_OrderCreateChoiceAttachActivity;

/**
 * 订单确认页的追加产品
 */

public class Tab0_AdditionalProductPresent extends MyBasePresenter<Tab0_OrderCreateChoiceAttachActivity> {
    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);
    }
}
