/*
 * Shows the user's order categories with a count per row, all read from the application-cached
 * user. Zero or blank counts show as empty text. The car row is made visible only for car users.
 * The user's phone is kept for the car-order web link. onViewClicked sends each row to its own
 * list screen, or opens a web page for car orders. The screen closes when the event_goto_home_page
 * String event arrives.
 */
package com.telderel.artizstudio.ui.view.activity.tab3;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.view.View;

import butterknife.Bind;
import butterknife.OnClick;

import com.telderel.artizstudio.MyApplication;
import com.telderel.artizstudio.R;
import com.telderel.artizstudio.model.entity.UserInfoEntity;
import com.telderel.artizstudio.ui.view.activity.MyBaseActivity;
import com.telderel.artizstudio.ui.view.activity.common.WebViewActivity;
import com.telderel.artizstudio.ui.widget.SettingView;

import org.apache.commons.lang3.StringUtils;

public class Tab3_MyOrderSurfaceActivity extends MyBaseActivity {


    @Nullable
    @Bind(R.id.label_store_order)
    SettingView viewStoreOrder;
    @Nullable
    @Bind(R.id.label_gallery_order)
    SettingView viewServiceOrder;
    @Nullable
    @Bind(R.id.points_store_order)
    SettingView viewScoreOrder;
    @Nullable
    @Bind(R.id.points_car_order)
    SettingView viewCarOrder;
    /**
     * Set only in initData. It stays null when no user is cached.
     */
    private String phone;


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_my_order_surface;
    }

    @Override
    protected void initIntent() {

    }

    @Override
    protected void initData() {
        UserInfoEntity userInfoEntity = MyApplication.getUserInfoEntity();
        // Without a cached user the rows keep their layout values and phone stays null.
        if (userInfoEntity != null) {
            viewStoreOrder.setValue(valueOf(userInfoEntity.storeOrderNum));
            viewServiceOrder.setValue(valueOf(userInfoEntity.serviceOrderNum));
            viewScoreOrder.setValue(valueOf(userInfoEntity.integralOrderNum));
            // This is the only place the car row is made visible. Otherwise it keeps its layout
            // visibility, and its count is not set.
            if (userInfoEntity.isCarUser) {
                viewCarOrder.setVisibility(View.VISIBLE);
                viewCarOrder.setValue(valueOf(userInfoEntity.carOrderNum));
            }
            phone = userInfoEntity.phone;
        }
    }

    /**
     * Turns a count into display text. Null, blank or "0" give "", and any other value is returned
     * unchanged, so "0" gives "" and "12" stays "12". It is used for all four counts despite the
     * parameter name.
     */
    private String valueOf(String carOrderNum) {
        if (StringUtils.isBlank(carOrderNum) || StringUtils.equalsIgnoreCase(carOrderNum,"0")) {
            return "";
        }
        return carOrderNum;
    }

    public static void actionStart(Context context) {
        context.startActivity(new Intent(context, Tab3_MyOrderSurfaceActivity.class));
    }

    @Nullable
    @OnClick({R.id.label_gallery_order, R.id.label_store_order, R.id.points_car_order, R.id.points_store_order})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.label_gallery_order:
                Tab3_GalleryOrderListActivity.actionStart(this);
                break;
            case R.id.label_store_order:
                startActivity(new Intent(this, OrderListActivity.class));
                break;
            // The phone is concatenated into the query as is. If it is null the link ends in the
            // text "null", as Java string concatenation produces.
            case R.id.points_car_order:
                //打开h5
                WebViewActivity.actionStart(this, "http://www.carservice.example/index.php?m=content&c=webapp&a=hc_xclb&phone=" + phone, "婚车订单");
                break;
            case R.id.points_store_order:
                //积分订单
                Tab3_PointsOrderListActivity.actionStart(this);
                break;
        }
    }


    /**
     * The screen finishes on the home-page String event and ignores every other String.
     */
    @Override
    public void onEventMainThread(String event) {
        if ("event_goto_home_page".equals(event)) {
            finish();
        }
    }

}
