/*
 * Main screen: hosts five tab fragments in a view pager with a custom icon-and-title tab strip,
 * and routes app-level results and events. The base class runs initIntent and then initData from
 * onCreate. initIntent forwards push-message extras to PushUtils; initData starts the permission
 * chain that ends in initLocation, asks for a Rong token when logged in, builds the tabs and
 * registers vendor push tokens. Tabs 2, 3 and 4 need a login: a logged-out user is sent to
 * LoginActivity and the pager returns to tabPosition. Crop and date-picker results are reposted as
 * EventBus events, and a second back press within two seconds exits the process.
 */
package com.telderel.artizstudio.ui.view.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.telderel.artizstudio.MyApplication;
import com.telderel.artizstudio.R;
import com.telderel.artizstudio.common.other.AppClickAgent;
import com.telderel.artizstudio.common.utils.LocationUtils;
import com.telderel.artizstudio.common.utils.PermissionUtil;
import com.telderel.artizstudio.common.utils.PushUtils;
import com.telderel.artizstudio.common.utils.RongIMUtils;
import com.telderel.artizstudio.common.utils.SystemUtil;
import com.telderel.artizstudio.model.entity.RongTokenEntity;
import com.telderel.artizstudio.model.entity.UserInfoEntity;
import com.telderel.artizstudio.model.event.CropEvent;
import com.telderel.artizstudio.model.event.HMSPushTokenEvent;
import com.telderel.artizstudio.model.event.ItemMarryTimeEvent;
import com.telderel.artizstudio.model.event.MainPageSelectedEvent;
import com.telderel.artizstudio.model.event.MarryDateEvent;
import com.telderel.artizstudio.ui.contract.MainContract;
import com.telderel.artizstudio.ui.present.MainPresenter;
import com.telderel.artizstudio.ui.view.activity.common.LoginActivity;
import com.telderel.artizstudio.ui.view.fragment.tab0.Tab0_Home2Fragment;
import com.telderel.artizstudio.ui.view.fragment.tab1.Tab1_CategoryFragment;
import com.telderel.artizstudio.ui.view.fragment.tab2.Tab2_CustomSetFragment;
import com.telderel.artizstudio.ui.view.fragment.tab2.Tab2_DiscoverFragment;
import com.telderel.artizstudio.ui.view.fragment.tab3.Tab3_MineFragment;
import com.telderel.artizstudio.ui.widget.CustomViewPager;
import com.telderel.artizstudio.ui.widget.dialog.SimpleDialog;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.yalantis.ucrop.UCrop;

import de.greenrobot.event.EventBus;

import nucleus.factory.RequiresPresenter;

import org.apache.commons.lang3.StringUtils;

@RequiresPresenter(MainPresenter.class)
public class MainActivity extends MyBaseActivity<MainPresenter> implements MainContract.View, RongIMUtils.TokenErrListener {

    /**
     * Bound as optional, but setupTabView and switchTab call both views directly, so activity_main
     * must contain both ids.
     */
    @Nullable
    @Bind(R.id.act_main_viewpager)
    CustomViewPager viewPager;
    @Nullable
    @Bind(R.id.act_main_viewpager_tab)
    SmartTabLayout viewpagerTab;

    private FragmentPagerItemAdapter adapter;

    /**
     * Last selected tab among 0 and 1, starting at 0; when a logged-out user selects tab 2, 3 or
     * 4, the pager is sent back to this tab.
     */
    private int tabPosition;

    private String messageType, messageTypeID, messageJumpType, messageUrl;

    /**
     * Latest created MainActivity, set in initIntent. onDestroy clears it only while it still
     * points at the instance being destroyed, so destroying an older copy leaves a newer one in
     * place.
     */
    public static MainActivity instance = null;

    /**
     * Request codes for the three permission requests; onRequestPermissionsResult uses them to
     * continue the chain after each grant.
     */
    public static final int READ_PHONE_STATE = 0, LOCATION = 1, EXTERNAL_STORAGE = 2;

    public static boolean isLoadAd = false;

    /**
     * Time in ms of the last back press that showed the exit toast; starting at 0 makes the first
     * press always show it.
     */
    private long firstTime = 0;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_main;
    }

    /**
     * CLEAR_TOP finishes the activities above an existing MainActivity in the task; since no
     * NEW_TASK flag is added, context should be an Activity.
     */
    public static void gotoHome(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    /**
     * 读取推送跳转参数
     */
    @Override
    protected void initIntent() {
        instance = this;
        messageType = getIntent().getStringExtra("messageType");
        messageTypeID = getIntent().getStringExtra("messageTypeID");
        messageJumpType = getIntent().getStringExtra("MessageJumpType");
        messageUrl = getIntent().getStringExtra("MessageUrl");

        if (StringUtils.isNotBlank(messageType)) {
            PushUtils.toSwitch(messageType, messageTypeID, messageJumpType, messageUrl);
        }
    }

    @Override
    protected void initData() {
        // Each step runs the next only when the call returns true. When a call returns false, the
        // result arrives in onRequestPermissionsResult under the same code, which resumes the
        // chain from that point.
        if (PermissionUtil.requestPermission(this, Manifest.permission.READ_PHONE_STATE, READ_PHONE_STATE)) {
            if (PermissionUtil.requestPermission(this, Manifest.permission.ACCESS_FINE_LOCATION, LOCATION)) {
                if (PermissionUtil.requestPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE, EXTERNAL_STORAGE)) {
                    initLocation();
                }
            }
        }

        // Takes the layout out of the base status-bar wrapper; it needs the layout that onCreate
        // has already set.
        hideStatus();
        if (MyApplication.isLogin())
            getRongToken();

        setupTabView();
        //华为推送初始化
        if (SystemUtil.getDeviceManufacturer().equalsIgnoreCase("HUAWEI")) {
            PushUtils.initHMS();
        }

        // The OPPO id is read from the cached user info, so it is sent only while logged in with
        // that info present.
        if (MyApplication.isLogin() && MyApplication.getUserInfoEntity() != null) {
            if (SystemUtil.getDeviceManufacturer().equalsIgnoreCase("OPPO")) {
                getPresenter().addOPPODeviceToken(MyApplication.getUserInfoEntity().oppoRegistId);
            }
        }

    }

    @Override
    public void getTokenSuccess(RongTokenEntity entity) {
        // The new token is written into the cached user info before connect reads it back. This
        // activity is passed as the TokenErrListener, so a token error calls onTokenErrListener,
        // which fetches a fresh token.
        if (MyApplication.isLogin() && MyApplication.getUserInfoEntity() != null) {
            UserInfoEntity userInfoEntity = MyApplication.getUserInfoEntity();
            userInfoEntity.rongToken = entity.rongToken;
            MyApplication.setUserInfoEntity(userInfoEntity);
            RongIMUtils.connect(MyApplication.getUserInfoEntity().rongToken, this, this);
        }
    }

    @Override
    public void onTokenErrListener() {
        getRongToken();
    }

    private void getRongToken() {
        getPresenter().getToken();
    }

    /*
    定位回调监听
     */
    public void initLocation() {
        LocationUtils.initLocation(this, true);
        LocationUtils.reStart();
    }

    /**
     * 初始化tab
     */
    protected void setupTabView() {
        final LayoutInflater inflater = LayoutInflater.from(this);
        // Icons, the page list and tabStrs share one order (home, store, discover, advice, mine).
        // createTabView indexes the arrays by position, so all three must keep five entries in
        // step.
        final int[] tabIcons = {R.drawable.selector_tab_home, R.drawable.selector_tab_category,
                R.drawable.select_tab_discover, R.drawable.selector_tab_advice, R.drawable.selector_tab_mine};
        final FragmentPagerItems pages = FragmentPagerItems.with(this)
                .add(R.string.home, Tab0_Home2Fragment.class)
                .add(R.string.store, Tab1_CategoryFragment.class)
                .add(R.string.discover, Tab2_DiscoverFragment.class)
                .add(R.string.home_advice, Tab2_CustomSetFragment.class)
                .add(R.string.mine, Tab3_MineFragment.class)
                .create();

        adapter = new FragmentPagerItemAdapter(getSupportFragmentManager(), pages);

        // A limit equal to the page count keeps all five fragments created while switching tabs.
        viewPager.setOffscreenPageLimit(pages.size());
        viewPager.setAdapter(adapter);

        // The provider is set before setViewPager, which creates the tab views from it.
        viewpagerTab.setCustomTabView(new SmartTabLayout.TabProvider() {
            @Override
            public View createTabView(ViewGroup container, final int position, PagerAdapter adapter) {
                View view = inflater.inflate(R.layout.item_tab_icon, container, false);
                final TextView title = (TextView) view.findViewById(R.id.tab_tv_title);
                ImageView icon = (ImageView) view.findViewById(R.id.tab_iv_icon);
                final int[] tabStrs = {R.string.home, R.string.store, R.string.discover, R.string.home_advice, R.string.mine};
                icon.setImageResource(tabIcons[position]);
                title.setText(getResources().getString(tabStrs[position]));
                return view;
            }
        });

        viewpagerTab.setViewPager(viewPager);

        viewpagerTab.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Posted on every selection, including one that is bounced back to tabPosition
                // just below.
                EventBus.getDefault().post(new MainPageSelectedEvent());
                if (position == 2) {
                    AppClickAgent.onEvent("customerservice_maininterface", "0");
                }

                if (MyApplication.isLogin()) {

                    // Example, logged out on tab 1: selecting tab 4 leaves tabPosition at 1, opens
                    // LoginActivity, and switchTab(1) brings the store tab back. When logged in,
                    // tabs 2 to 4 stay selected without updating tabPosition.
                    if (position != 2 && position != 4 && position != 3) {
                        tabPosition = position;
                    }

                } else {

                    if (position != 2 && position != 4 && position != 3) {
                        tabPosition = position;
                    }

                    if (position == 2 || position == 4 || position == 3) {
                        LoginActivity.actionStart(MainActivity.this);
                        switchTab(tabPosition);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        viewPager.setNoScroll(true);
    }

    /**
     * position must be 0 to 4, the indices of the five tabs.
     */
    public void switchTab(int position) {
        viewPager.setCurrentItem(position);
        viewpagerTab.getTabAt(position).setSelected(true);
    }

    /**
     * <功能描述> 主线程处理一些需要更新UI的事件
     *
     * @param event 事件
     */
    @Override
    public void onEventMainThread(String event) {
        // Replaces the base handler without calling it, so here only event_goto_home_page is acted
        // on, and only while another tab is showing.
        if ("event_goto_home_page".equals(event)) {
            if (viewPager.getCurrentItem()!=0) {
                switchTab(0);
            }
        }
    }

    public void onEventMainThread(HMSPushTokenEvent event) {
        this.getPresenter().addHuaWeiDeviceToken(event.token);
    }

    @Override
    public void addHuaWeiDeviceTokenSuccess(Boolean aBoolean) {

    }

    @Override
    public void addOPPODeviceTokenSuccess(Boolean aBoolean) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (instance == this) {
            instance = null;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only RESULT_OK results are relayed; a cancelled crop or date pick posts nothing.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        switch (requestCode) {
            case UCrop.REQUEST_CROP:
                if (data != null) {
                    CropEvent cropEvent = new CropEvent();
                    cropEvent.uri = UCrop.getOutput(data);
                    EventBus.getDefault().post(cropEvent);
                }
                break;
            // These cases read data directly, so the returning screen must set an Intent with a
            // ChoiceDate extra.
            case 101:
                EventBus.getDefault().post(new MarryDateEvent(data.getStringExtra("ChoiceDate")));
                break;
            case 102:
                EventBus.getDefault().post(new ItemMarryTimeEvent(data.getStringExtra("ChoiceDate")));
                break;
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Example: with firstTime 0, a press at 10000 ms shows the toast and stores 10000. A press
        // at 11500 ms (1500 ms later) finishes and ends the process with System.exit(0). A press
        // at 12500 ms would show the toast again.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            long secondTime = System.currentTimeMillis();
            if (secondTime - firstTime > 2000) {                                         //如果两次按键时间间隔大于2秒，则不退出
                Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
                firstTime = secondTime;//更新firstTime
                return true;
            } else {                                                    //两次按键小于2秒时，退出应用
                finish();
                System.exit(0);
            }
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void activationCodeSuccess(String message) {
        simpleDialog = simpleDialog == null ? new SimpleDialog(this) : simpleDialog;
        simpleDialog.setType(4).setTitleText("系统提示").setContentText(message);
        simpleDialog.setTitleImg(R.drawable.ic_close_dialog);
        simpleDialog.setRightBtnText("好的");
        simpleDialog.show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Each grant resumes the chain at the next permission: phone state leads to location,
        // location to storage, and storage to initLocation. A denial or an empty result stops the
        // chain, so location is not started.
        switch (requestCode) {
            case READ_PHONE_STATE:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                    if (PermissionUtil.requestPermission(this, Manifest.permission.ACCESS_FINE_LOCATION, LOCATION)) {

                        if (PermissionUtil.requestPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE, EXTERNAL_STORAGE)) {
                            initLocation();
                        }
                    }
                break;
            case LOCATION:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                    if (PermissionUtil.requestPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE, EXTERNAL_STORAGE)) {
                        initLocation();
                    }
                break;
            case EXTERNAL_STORAGE:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                    initLocation();
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

}
