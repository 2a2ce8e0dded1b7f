/*
 * Runs the home tab: a pull-to-refresh list whose header holds a banner carousel with a bar
 * indicator, three advert images, four column shortcuts and a horizontal series strip, and whose
 * rows are design entries. initView wires the views and listeners, then asks the presenter for a
 * token refresh, a version check, the home data and the adverts. The presenter answers through the
 * contract callbacks, chiefly getHomeMainSuccess, which rebuilds every header part and both lists
 * from one MainEntity. A refresh gesture, a location or city event, or a failed home request
 * answered from cache all lead back to that same callback. Scrolling the list shows the menu title
 * and fades in the menu bar once the banner is scrolled past.
 */
package com.telderel.artizstudio.ui.view.fragment.tab0;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.telderel.artizstudio.MyApplication;
import com.telderel.artizstudio.R;
import com.telderel.artizstudio.common.CacheService;
import com.telderel.artizstudio.common.network.dto.BaseDTO;
import com.telderel.artizstudio.common.other.AppClickAgent;
import com.telderel.artizstudio.common.utils.ActivityUtils;
import com.telderel.artizstudio.common.utils.BitmapUtil;
import com.telderel.artizstudio.common.utils.DeviceUtil;
import com.telderel.artizstudio.common.utils.GlideUtils;
import com.telderel.artizstudio.common.utils.NumberUtils;
import com.telderel.artizstudio.common.utils.PermissionUtil;
import com.telderel.artizstudio.common.utils.PrefserUtil;
import com.telderel.artizstudio.common.utils.RecyclerviewUtils;
import com.telderel.artizstudio.common.utils.RongIMUtils;
import com.telderel.artizstudio.common.utils.SwitchUtils;
import com.telderel.artizstudio.common.utils.WidgetUtils;
import com.telderel.artizstudio.common.utils.date.DateUtil;
import com.telderel.artizstudio.model.entity.AdvertisementEntity;
import com.telderel.artizstudio.model.entity.HomeColumnsEntity;
import com.telderel.artizstudio.model.entity.MainEntity;
import com.telderel.artizstudio.model.entity.MessageCountEntity;
import com.telderel.artizstudio.model.entity.UserInfoEntity;
import com.telderel.artizstudio.model.event.ChooseCitySuccessEvent;
import com.telderel.artizstudio.model.event.ErrorResponseEvent;
import com.telderel.artizstudio.model.event.LocationFailedEvent;
import com.telderel.artizstudio.model.event.LocationSuccessEvent;
import com.telderel.artizstudio.model.event.SeriesMoreEvent;
import com.telderel.artizstudio.model.event.WallerRefreshEvent;
import com.telderel.artizstudio.ui.adapter.HomeBottomImageAdapter;
import com.telderel.artizstudio.ui.adapter.HomeSeriesAdapter;
import com.telderel.artizstudio.ui.adapter.HomeStrategyAdapter;
import com.telderel.artizstudio.ui.contract.tab0.Tab0_Home2Contract;
import com.telderel.artizstudio.ui.present.tab0.Tab0_Home2Present;
import com.telderel.artizstudio.ui.view.activity.MainActivity;
import com.telderel.artizstudio.ui.view.activity.YunQueActivity;
import com.telderel.artizstudio.ui.view.activity.common.LoginActivity;
import com.telderel.artizstudio.ui.view.activity.common.WebViewActivity;
import com.telderel.artizstudio.ui.view.activity.tab0.Tab0_AdvertisementActivity;
import com.telderel.artizstudio.ui.view.activity.tab0.Tab0_CouponActivity;
import com.telderel.artizstudio.ui.view.activity.tab0.Tab0_ProductDetailActivity;
import com.telderel.artizstudio.ui.view.activity.tab0.Tab0_StoreDetailActivity;
import com.telderel.artizstudio.ui.view.activity.tab1.Tab1_ProductsActivity;
import com.telderel.artizstudio.ui.view.activity.tab2.Tab2_StoreActivity;
import com.telderel.artizstudio.ui.view.activity.tab3.Tab3_CommissionCenterActivity;
import com.telderel.artizstudio.ui.view.activity.tab3.Tab3_DayTaskActivity;
import com.telderel.artizstudio.ui.view.fragment.MyLazyFragment;
import com.telderel.artizstudio.ui.widget.CountdownTextView;
import com.telderel.artizstudio.ui.widget.MenuBar;
import com.telderel.artizstudio.ui.widget.dialog.SimpleDialog;
import com.telderel.artizstudio.ui.widget.zxing.activity.CaptureActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.stx.xhb.xbanner.XBanner;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import nucleus.factory.RequiresPresenter;

import org.apache.commons.lang3.StringUtils;

/**
 * Nucleus creates a Tab0_Home2Present for this fragment, and getPresenter() returns it. The
 * implemented interfaces make this fragment the presenter's view, the countdown, refresh and
 * token-error callback, and the click handler for the customer-service icon.
 */
@RequiresPresenter(Tab0_Home2Present.class)
public class Tab0_Home2Fragment extends MyLazyFragment<Tab0_Home2Present> implements Tab0_Home2Contract.View, HomeStrategyAdapter.CountDownListener, OnRefreshListener, RongIMUtils.TokenErrListener, View.OnClickListener {

    @Nullable
    @Bind(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;
    @Nullable
    @Bind(R.id.menu_bar)
    MenuBar menuBar;
    @Nullable
    @Bind(R.id.rv_bottom)
    RecyclerView rvBottom;
    @Nullable
    @Bind(R.id.view_top)
    View viewTop;
    @Nullable
    @Bind(R.id.iv_custom)
    ImageView ivCustom;//客服头像

    /**
     * These views live in header_home, which initView inflates itself, so they are found with
     * findViewById rather than bound by ButterKnife.
     */
    private XBanner xbanner;
    private RecyclerView rvSeries;

    private HomeSeriesAdapter mHomeSeriesAdapter;
    private HomeBottomImageAdapter mHomeBottomImageAdapter;
    /**
     * These are the adapters' backing lists. getHomeMainSuccess clears and refills them in place
     * and then calls notifyDataSetChanged, and the item click listeners index into them by
     * position.
     */
    private List<MainEntity.NewPhotographys> seriesDataList = new ArrayList<>();
    private List<MainEntity.MainDesigns> bottomDataList = new ArrayList<>();

    /**
     * rvY is the running sum of every vertical scroll delta from rvBottom. xBannerHeight is set
     * from the first banner's proportion in getHomeMainSuccess and stays 0 until then.
     */
    private float rvY;
    private float xBannerHeight;
    private TextView menuTitle;

    private TextView tvNew;
    private TextView tvCheap;
    private TextView tvPrice;
    private TextView tvInvite;
    private ImageView ivAd;
    private ImageView iv1;
    private ImageView iv2;
    private LinearLayout llIndicator;

    /**
     * Kept as a field because the banner image loader, the banner click listener and
     * setSelectedIndicator all read it by position after getHomeMainSuccess has returned.
     */
    private List<MainEntity.RotationCharts> banners;//我需要在xbanner点击事件中使用
    /**
     * Holds the first mainDesigns entry, which getHomeMainSuccess takes out of bottomDataList so
     * that the list shows only the remaining entries.
     */
    private MainEntity.MainDesigns firstMainDesignEntity;//首个样式是需要单独实例化的对象
    /**
     * today is the yyyyMMdd date on which initView ran. key is Key_Activity followed by the user
     * id, or by 0 when there is no user, so a user with id 42 gets "Last_Load_Activity_Time42".
     * loadAdvertisementsSuccess saves today under key.
     */
    private String today;
    private String key;
    private static String Key_Activity = "Last_Load_Activity_Time";
    /**
     * Request code for the camera permission, matched again in onRequestPermissionsResult.
     */
    public static final int CAMERA = 2;


    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_home2;
    }

    @Override
    protected void initView() {
        //客服
        Glide.with(MyApplication.getContext())
                .asGif()
                .load(R.drawable.gif_service)
                .into(ivCustom);
        ivCustom.setOnClickListener(this);
        
        // The cast requires viewTop's parent to be a RelativeLayout. The spacer is 20dp tall, or
        // 35dp when hasNotchScreen reports a notch.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) viewTop.getLayoutParams();
        if (!DeviceUtil.hasNotchScreen(getActivity())) {
            //android 刘海屏/全面屏适配
            layoutParams.height = ActivityUtils.dip2px(MyApplication.getContext(), 20);
        } else {
            layoutParams.height = ActivityUtils.dip2px(MyApplication.getContext(), 35);
        }
        viewTop.setLayoutParams(layoutParams);
        // The menu bar starts with the search icon shown, its search text hidden, an empty visible
        // title and a fully transparent background. The scroll listener below fills in the title
        // and the alpha later.
        menuBar.showSearchImageView();
        menuBar.getTvSearch().setVisibility(View.GONE);
        menuTitle = menuBar.getTvTitle();
        menuTitle.setVisibility(View.VISIBLE);
        menuTitle.setText("");
        menuBar.setBackGroundAlpha(0f);
        viewTop.setAlpha(0f);

        smartRefresh.setOnRefreshListener(this);
        // Only pull-down refresh is enabled, so onRefresh is the only refresh callback that fires.
        smartRefresh.setEnableLoadMore(false);

        // The bottom list uses a vertical LinearLayoutManager. A click passes the entry's jump
        // fields to SwitchUtils.styleSwitch, and the numeric fields are turned into strings by
        // concatenating them with "".
        mHomeBottomImageAdapter = new HomeBottomImageAdapter(R.layout.item_home_bottom_image, bottomDataList);
        RecyclerviewUtils.setCustomLayoutManager(rvBottom, mHomeBottomImageAdapter, new LinearLayoutManager(MyApplication.getContext()));
        mHomeBottomImageAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                SwitchUtils.styleSwitch(getActivity(),
                        bottomDataList.get(position).JumpType + "",
                        bottomDataList.get(position).JumpTypeID + "",
                        bottomDataList.get(position).JumpUrl,
                        bottomDataList.get(position).StoreStyle + "",
                        bottomDataList.get(position).id,
                        null,
                        false,
                        null,
                        null,
                        null);
            }
        });

        // The header is inflated without a parent and added to the bottom adapter at the end of
        // setup. It therefore scrolls with rvBottom, and its height counts toward rvY.
        View headerView = LayoutInflater.from(getActivity()).inflate(R.layout.header_home, null);
        xbanner = headerView.findViewById(R.id.xbanner);
        tvNew = headerView.findViewById(R.id.tv_new);
        tvCheap = headerView.findViewById(R.id.tv_cheap);
        tvPrice = headerView.findViewById(R.id.tv_price);
        tvInvite = headerView.findViewById(R.id.tv_invite);
        ivAd = headerView.findViewById(R.id.iv_ad);
        iv1 = headerView.findViewById(R.id.iv1);
        iv2 = headerView.findViewById(R.id.iv2);
        llIndicator = headerView.findViewById(R.id.ll_indicator);
        // getHomeMainSuccess replaces these listeners with ones that jump by each column's tagCode
        // once the columns arrive.
        tvNew.setOnClickListener(this);
        tvCheap.setOnClickListener(this);
        tvPrice.setOnClickListener(this);
        tvInvite.setOnClickListener(this);

        rvSeries = headerView.findViewById(R.id.rv_series);
        mHomeSeriesAdapter = new HomeSeriesAdapter(R.layout.item_home_series, seriesDataList);
        RecyclerviewUtils.setHorizontalLayout(rvSeries, mHomeSeriesAdapter);
        mHomeSeriesAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The last position is always the empty entry appended in getHomeMainSuccess. For
                // example, with three server items the size is 4, and position 3 switches to tab 1
                // and posts SeriesMoreEvent. For the other positions, JumpType 1 or 2 opens store
                // detail, 0 opens product detail, and any other value opens the product list by
                // id.
                MainEntity.NewPhotographys jumpDataEntity = seriesDataList.get(position);
                //最后一个item是"更多"项，点击切换到第二个tab
                if (position != seriesDataList.size() - 1) {
                    if (jumpDataEntity.JumpType == 1 || jumpDataEntity.JumpType == 2) {
                        Tab0_StoreDetailActivity.actionStart(getActivity(), NumberUtils.parseInteger(jumpDataEntity.id), jumpDataEntity.JumpType);
                    } else if (jumpDataEntity.JumpType == 0) {
                        Tab0_ProductDetailActivity.actionStart(getActivity(), NumberUtils.parseInteger(jumpDataEntity.id));
                    } else {
                        Tab1_ProductsActivity.actionStart(getActivity(), jumpDataEntity.id);
                    }
                } else {
                    // Relies on the static MainActivity.instance being set while this fragment is
                    // shown.
                    MainActivity.instance.switchTab(1);
                    EventBus.getDefault().post(new SeriesMoreEvent());
                }
            }
        });

        mHomeBottomImageAdapter.addHeaderView(headerView);

        menuBar.setOnQRClickListener(new MenuBar.MenuClickListener() {
            @Override
            public void onQRClickListener() {
                // When requestPermission returns true the scanner opens at once. Otherwise
                // onRequestPermissionsResult opens it after the CAMERA request is granted.
                if (PermissionUtil.requestPermission(Tab0_Home2Fragment.this, Manifest.permission.CAMERA, Tab0_Home2Fragment.CAMERA)) {
                    scane();
                }
            }
        });

        rvBottom.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                rvY = rvY + dy;
                // The title appears once rvY passes the banner height minus 44dp and 40dp, and the
                // alpha grows over 50dp measured from the banner's bottom. Example with a 600px
                // banner and 3px per dp: the threshold is 600-132-120=348px, and at rvY 675 the
                // alpha is (675-600)/150=0.5.
                if (rvY > xBannerHeight - ActivityUtils.dip2px(getActivity(), 44) - ActivityUtils.dip2px(MyApplication.getContext(), 40)) {
                    menuTitle.setText("示例影像");
                    float backgroundAlpha = (rvY - xBannerHeight) / ActivityUtils.dip2px(getActivity(), 50);
                    menuBar.setBackGroundAlpha(backgroundAlpha);
                    viewTop.setAlpha(backgroundAlpha);
                } else {
                    menuTitle.setText("");
                }

            }
        });


        // The presenter requests are started here. Their results return through the contract
        // callbacks, so the views above must be wired before these calls.
        getPresenter().refreshToken();
        getPresenter().checkVersion();
        getPresenter().getHomeMain();
        // today and key are set before loadAdvertisements so that loadAdvertisementsSuccess can
        // store the date under the per-user key.
        today = DateUtil.getFormatTime(System.currentTimeMillis(), "yyyyMMdd");
        UserInfoEntity userInfoEntity = MyApplication.getUserInfoEntity();
        key = Key_Activity + (userInfoEntity != null ? userInfoEntity.id : 0);
        //加载广告
        getPresenter().loadAdvertisements();
    }

    @Override
    public void onFragmentResume() {
        super.onFragmentResume();
        if (MyApplication.isLogin()) {
            getPresenter().getMessageTotal();
        } else {
            menuBar.setMsgCount("0");
        }
    }

    @Override
    public void onCountDownListener(CountdownTextView countdownTextView, String startDate, String endDate) {
        if (TextUtils.isEmpty(startDate) || TextUtils.isEmpty(endDate)) {
            return;
        }
        long startLongTime = Long.parseLong(DateUtil.date2TimeStamp(startDate, "yyyy-MM-dd"));
        long time = startLongTime - System.currentTimeMillis();
        if (time >= 0) {
            countdownTextView.setText("活动尚未开始");
            countdownTextView.setTextColor(getResources().getColor(R.color.gray_1));
        } else {
            long endLongTime = Long.parseLong(DateUtil.date2TimeStamp(endDate, "yyyy-MM-dd HH:mm:ss"));
            long distanceTime = (endLongTime - System.currentTimeMillis()) / 1000;
            countdownTextView.init("%s", distanceTime);
            countdownTextView.start(0);
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        EventBus.getDefault().post(new WallerRefreshEvent());
        getPresenter().getHomeMain();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    protected void initIntent() {

    }

    private void scane() {
        // The scanner's result comes back in onActivityResult under the "qr_scan_result" extra.
        startActivityForResult(new Intent(MyApplication.getContext(), CaptureActivity.class), 11002);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == Tab0_Home2Fragment.CAMERA && (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
            scane();
        }
    }

    /**
     * greenrobot EventBus delivers onEventMainThread handlers on the main thread. When request
     * 11006 fails, the cached MainEntity for that request is rendered through getHomeMainSuccess;
     * without a cache entry nothing changes.
     */
    public void onEventMainThread(ErrorResponseEvent responseEvent) {
        if (responseEvent == null) return;
        int requestId = responseEvent.requestCode;
        if (requestId == 11006) { //获取首页缓存数据
            MainEntity dto = CacheService.getObject(requestId, MainEntity.class, null);
            if (dto != null) {
                getHomeMainSuccess(dto);
            }
        }
    }

    /**
     * The city label always updates, but the home data reloads only when the new city code is not
     * blank and differs from the previous one, so a repeat fix for the same city makes no request.
     */
    public void onEventMainThread(LocationSuccessEvent event) {
        menuBar.setCity(event.city);
        if (StringUtils.isNotBlank(event.cityCode) && !event.cityCode.equals(event.lastCityCode)) {
            getPresenter().getHomeMain();
        }
    }

    public void onEventMainThread(LocationFailedEvent event) {
        menuBar.setCity("全国");
    }

    /**
     * A city chosen by hand always reloads the home data, even when it matches the current city.
     */
    public void onEventMainThread(ChooseCitySuccessEvent event) {
        menuBar.setCity(event.cityName);
        getPresenter().getHomeMain();
    }

    @Override
    public void getMessageTotalSuccess(BaseDTO<MessageCountEntity> countEntity) {
        if (countEntity.getContent() != null) {
            menuBar.setMsgCount(countEntity.getContent().messageNotSeeNum);
        }
    }

    @Override
    public void activationCodeSuccess(String message) {
        // The dialog is created on first use and reused after that. It shows the server's message
        // after an invite code from a scanned QR link has been submitted.
        simpleDialog = simpleDialog == null ? new SimpleDialog(getActivity()) : simpleDialog;
        simpleDialog.setType(4)
                .setTitleText("系统提示")
                .setContentText(message);
        simpleDialog.setTitleImg(R.drawable.ic_close_dialog);
        simpleDialog.setRightBtnText("好的");
        simpleDialog.show();
    }

    @Override
    public void loadAdvertisementsSuccess(ArrayList<AdvertisementEntity> list) {
        // Only a non-empty list records today's date under the per-user key and opens the advert
        // screen; null or empty changes nothing.
        if (list != null && list.size() > 0) {
            PrefserUtil.save(key, today);
            Tab0_AdvertisementActivity.startAction(getActivity(), list);
        }
    }

    @Override
    public void getHomeMainSuccess(MainEntity mainEntity) {

        banners = mainEntity.rotationCharts;
        MyApplication.setKFEntity(mainEntity.customerServiceCity);
        // With no banners, the carousel and the indicator collapse to zero height so the header
        // starts at the adverts. xBannerHeight keeps its previous value.
        if (banners == null || banners.size() == 0) {
            LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams) xbanner.getLayoutParams();
            params1.width = ActivityUtils.getScreenWidth();
            params1.height = 0;
            params1.topMargin = 0;
            xbanner.setLayoutParams(params1);

            LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) llIndicator.getLayoutParams();
            params2.width = ActivityUtils.getScreenWidth();
            params2.height = 0;
            params2.topMargin = 0;
            llIndicator.setLayoutParams(params2);
        } else {
            // The height is the screen width times the first banner's Proportion, so 1080px at 0.5
            // gives 540px. A zero Proportion keeps the previous height.
            if (banners.get(0).Proportion != 0) {
                xBannerHeight = ActivityUtils.getScreenWidth() * banners.get(0).Proportion;
            }
            xbanner.setBannerData(banners);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) xbanner.getLayoutParams();
            layoutParams.width = ActivityUtils.getScreenWidth();
            layoutParams.height = (int) xBannerHeight;
            xbanner.setLayoutParams(layoutParams);
            xbanner.setData(R.layout.item_home_banner, banners, null);
            xbanner.loadImage(new XBanner.XBannerAdapter() {
                @Override
                public void loadBanner(XBanner banner, Object model, View view, int position) {
                    ImageView imageView = view.findViewById(R.id.iv_banner);
                    // The image URL is read by position from the banners field, not from model.
                    // The 5 is passed through to GlideUtils.loadImg.
                    GlideUtils.loadImg(banners.get(position).Picture, imageView, 5);
                }
            });
            xbanner.setOnItemClickListener(new XBanner.OnItemClickListener() {
                @Override
                public void onItemClick(XBanner banner, Object model, View view, int position) {
                    MainEntity.RotationCharts rotationCharts = banners.get(position);
                    // Opens the banner's target through SwitchUtils.actSwitch, then logs a
                    // "home_banner" click event with the banner id.
                    SwitchUtils.actSwitch(getActivity(),
                            rotationCharts.JumpType,
                            NumberUtils.parseInteger(rotationCharts.JumpTypeID),
                            rotationCharts.Link,
                            rotationCharts.ProductJumpType,
                            rotationCharts.Picture);
                    AppClickAgent.onEvent("home_banner", rotationCharts.id);
                }
            });

            xbanner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // Only page selection matters here: it recolors the indicator bars.
                    setSelectedIndicator(position);
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });

            // Rebuilds one 4dp bar per banner, each taking an equal share of the screen width, so
            // 4 banners on 1080px give 270px bars. The first bar starts in the selected color
            // gray_3 and the rest in gray_14.
            llIndicator.removeAllViews();
            for (int i = 0; i < banners.size(); i++) {
                View indicator = new View(getActivity());
                indicator.setLayoutParams(new LinearLayout.LayoutParams(ActivityUtils.getScreenWidth() / banners.size(), ActivityUtils.dip2px(getActivity(), 4)));
                if (i == 0) {
                    indicator.setBackgroundColor(MyApplication.getContext().getResources().getColor(R.color.gray_3));
                } else {
                    indicator.setBackgroundColor(MyApplication.getContext().getResources().getColor(R.color.gray_14));
                }
                llIndicator.addView(indicator);
            }
        }

        // All three advert slots follow the same pattern. A cover ending in "gif" in any case
        // loads as a GIF sized to full width with height = width * height / width of the advert,
        // using integer math, so 750x300 at 1080px gives 432px. A zero width skips the resize so
        // that no division by zero happens. Other covers go through loadResizeImg, and a missing
        // or blank cover hides the view.
        if (mainEntity.mainAdvertOne != null && StringUtils.isNotBlank(mainEntity.mainAdvertOne.cover)) {
            if (StringUtils.endsWithIgnoreCase(mainEntity.mainAdvertOne.cover, "gif")) {
                Glide.with(getActivity())
                        .asGif()
                        .load(mainEntity.mainAdvertOne.cover)
                        .into(iv1);

                if (mainEntity.mainAdvertOne.width != 0) {
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) iv1.getLayoutParams();
                    layoutParams.width = ActivityUtils.getScreenWidth();
                    layoutParams.height = layoutParams.width * mainEntity.mainAdvertOne.height / mainEntity.mainAdvertOne.width;
                    iv1.setLayoutParams(layoutParams);
                }
            } else {
                GlideUtils.loadResizeImg(iv1, mainEntity.mainAdvertOne.cover, ActivityUtils.getScreenWidth());
            }
            iv1.setVisibility(View.VISIBLE);
        } else {
            iv1.setVisibility(View.GONE);
        }
        // The listener is set even when the view is hidden. It reads mainAdvertOne from this
        // response at click time.
        iv1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SwitchUtils.styleSwitch(getActivity(),
                        mainEntity.mainAdvertOne.JumpType + "",
                        mainEntity.mainAdvertOne.JumpTypeID + "",
                        mainEntity.mainAdvertOne.JumpUrl,
                        mainEntity.mainAdvertOne.StoreStyle + "",
                        mainEntity.mainAdvertOne.id,
                        null, false, null, null, null);

            }
        });

        if (mainEntity.mainAdvertTwo != null && StringUtils.isNotBlank(mainEntity.mainAdvertTwo.cover)) {
            if (StringUtils.endsWithIgnoreCase(mainEntity.mainAdvertTwo.cover, "gif")) {
                Glide.with(getActivity())
                        .asGif()
                        .load(mainEntity.mainAdvertTwo.cover)
                        .into(iv2);

                if (mainEntity.mainAdvertTwo.width != 0) {
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) iv2.getLayoutParams();
                    layoutParams.width = ActivityUtils.getScreenWidth();
                    layoutParams.height = layoutParams.width * mainEntity.mainAdvertTwo.height / mainEntity.mainAdvertTwo.width;
                    iv2.setLayoutParams(layoutParams);
                }
            } else {
                GlideUtils.loadResizeImg(iv2, mainEntity.mainAdvertTwo.cover, ActivityUtils.getScreenWidth());
            }
            iv2.setVisibility(View.VISIBLE);
        } else {
            iv2.setVisibility(View.GONE);
        }
        iv2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SwitchUtils.styleSwitch(getActivity(),
                        mainEntity.mainAdvertTwo.JumpType + "",
                        mainEntity.mainAdvertTwo.JumpTypeID + "",
                        mainEntity.mainAdvertTwo.JumpUrl,
                        mainEntity.mainAdvertTwo.StoreStyle + "",
                        mainEntity.mainAdvertTwo.id,
                        null, false, null, null, null);
            }
        });

        if (mainEntity.mainAdvert != null && StringUtils.isNotBlank(mainEntity.mainAdvert.cover)) {
            if (StringUtils.endsWithIgnoreCase(mainEntity.mainAdvert.cover, "gif")) {
                Glide.with(getActivity())
                        .asGif()
                        .load(mainEntity.mainAdvert.cover)
                        .into(ivAd);

                if (mainEntity.mainAdvert.width != 0) {
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ivAd.getLayoutParams();
                    // The middle advert is 30dp narrower than the screen, both for the GIF sizing
                    // and for the resize target width.
                    layoutParams.width = ActivityUtils.getScreenWidth() - ActivityUtils.dip2px(getActivity(), 30);
                    layoutParams.height = layoutParams.width * mainEntity.mainAdvert.height / mainEntity.mainAdvert.width;
                    ivAd.setLayoutParams(layoutParams);
                }
            } else {
                GlideUtils.loadResizeImg(ivAd, mainEntity.mainAdvert.cover, ActivityUtils.getScreenWidth() - ActivityUtils.dip2px(getActivity(), 30));
            }
            ivAd.setVisibility(View.VISIBLE);
        } else {
            ivAd.setVisibility(View.GONE);
        }
        ivAd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SwitchUtils.styleSwitch(getActivity(),
                        mainEntity.mainAdvert.JumpType + "",
                        mainEntity.mainAdvert.JumpTypeID + "",
                        mainEntity.mainAdvert.JumpUrl,
                        mainEntity.mainAdvert.StoreStyle + "",
                        mainEntity.mainAdvert.id,
                        null, false, null, null, null);
            }
        });

        List<MainEntity.NewPhotographys> newPhotographysList = mainEntity.newPhotographys;
        // When newPhotographys is null the list stays empty, no "more" entry is added, and the
        // strip is hidden below.
        seriesDataList.clear();
        if (newPhotographysList != null) {
            //末尾追加一个空实体作为"更多"项
            seriesDataList.addAll(newPhotographysList);
            MainEntity.NewPhotographys photographysEntity = new MainEntity.NewPhotographys();
            seriesDataList.add(photographysEntity);
        }
        // The whole list is refreshed, including the appended "more" item.
        mHomeSeriesAdapter.notifyDataSetChanged();
        if (seriesDataList.size() == 0) {
            rvSeries.setVisibility(View.GONE);
        } else {
            rvSeries.setVisibility(View.VISIBLE);
        }

        // The first design entry is moved out of the list, so 5 designs from the server leave 4
        // rows. An empty list skips the removal and leaves firstMainDesignEntity unchanged.
        bottomDataList.clear();
        bottomDataList.addAll(mainEntity.mainDesigns);
        if (bottomDataList.size() != 0) {
            firstMainDesignEntity = bottomDataList.get(0);//首个实体对象是单独需要实例化的
            bottomDataList.remove(0);
        }
        mHomeBottomImageAdapter.notifyDataSetChanged();

        List<HomeColumnsEntity> homeColumnsList = mainEntity.homeColumns;
        // Columns fill tvNew, tvCheap, tvPrice and tvInvite in that order; entries beyond the
        // fourth are ignored. With fewer than four columns, the remaining views keep their earlier
        // text and listener. Each icon arrives later as a bitmap and is set as a 28dp drawable
        // with 10dp padding; the 2 is passed through to setDrawableWithPadding.
        if (homeColumnsList.size() > 0) {
            HomeColumnsEntity homeColumns = homeColumnsList.get(0);
            GlideUtils.getBitmap(homeColumns.icon, new GlideUtils.CallBack() {
                @Override
                public void onCallBack(Bitmap bitmap) {
                    WidgetUtils.setDrawableWithPadding(BitmapUtil.bitmapToDrawable(bitmap),
                            ActivityUtils.dip2px(MyApplication.getContext(), 28),
                            tvNew,
                            2,
                            ActivityUtils.dip2px(MyApplication.getContext(), 10));
                }
            });
            tvNew.setText(homeColumns.tagName);
            tvNew.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    jump(homeColumns.tagCode);
                }
            });
        }

        if (homeColumnsList.size() > 1) {
            HomeColumnsEntity homeColumns = homeColumnsList.get(1);
            GlideUtils.getBitmap(homeColumns.icon, new GlideUtils.CallBack() {
                @Override
                public void onCallBack(Bitmap bitmap) {
                    WidgetUtils.setDrawableWithPadding(BitmapUtil.bitmapToDrawable(bitmap),
                            ActivityUtils.dip2px(MyApplication.getContext(), 28),
                            tvCheap,
                            2,
                            ActivityUtils.dip2px(MyApplication.getContext(), 10));
                }
            });
            tvCheap.setText(homeColumns.tagName);
            tvCheap.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    jump(homeColumns.tagCode);
                }
            });
        }

        if (homeColumnsList.size() > 2) {
            HomeColumnsEntity homeColumns = homeColumnsList.get(2);
            GlideUtils.getBitmap(homeColumns.icon, new GlideUtils.CallBack() {
                @Override
                public void onCallBack(Bitmap bitmap) {
                    WidgetUtils.setDrawableWithPadding(BitmapUtil.bitmapToDrawable(bitmap),
                            ActivityUtils.dip2px(MyApplication.getContext(), 28),
                            tvPrice,
                            2,
                            ActivityUtils.dip2px(MyApplication.getContext(), 10));
                }
            });
            tvPrice.setText(homeColumns.tagName);
            tvPrice.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    jump(homeColumns.tagCode);
                }
            });
        }

        if (homeColumnsList.size() > 3) {
            HomeColumnsEntity homeColumns = homeColumnsList.get(3);
            GlideUtils.getBitmap(homeColumns.icon, new GlideUtils.CallBack() {
                @Override
                public void onCallBack(Bitmap bitmap) {
                    WidgetUtils.setDrawableWithPadding(BitmapUtil.bitmapToDrawable(bitmap),
                            ActivityUtils.dip2px(MyApplication.getContext(), 28),
                            tvInvite,
                            2,
                            ActivityUtils.dip2px(MyApplication.getContext(), 10));
                }
            });
            tvInvite.setText(homeColumns.tagName);
            tvInvite.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    jump(homeColumns.tagCode);
                }

            });
        }


        // Stops the spinner started by onRefresh; on the first load and on the cache fallback
        // there is no spinner to stop.
        smartRefresh.finishRefresh();
        smartRefresh.finishLoadMore();

    }

    private void jump(String tagCode) {
        // Tags are matched by substring in the fixed order shop, coupon, integral, invitation, and
        // the first match wins, so "shop_coupon" opens the store. The integral and invitation
        // targets need a login and otherwise open the login screen; a tag matching none of these
        // does nothing.
        if (tagCode.contains("shop")) {
            Tab2_StoreActivity.actionStart(getActivity());
        } else if (tagCode.contains("coupon")) {
            Tab0_CouponActivity.actionStart(getActivity());
        } else if (tagCode.contains("integral")) {
            if (MyApplication.isLogin()) {
                Tab3_DayTaskActivity.actionStart(getActivity());
            } else {
                LoginActivity.actionStart(getActivity());
            }
        } else if (tagCode.contains("invitation")) {
            if (MyApplication.isLogin()) {
                Tab3_CommissionCenterActivity.actionStart(getActivity());
            } else {
                LoginActivity.actionStart(getActivity());
            }
        }
    }

    private void setSelectedIndicator(int position) {
        // Bars are compared to the selected page by index. getChildAt returns null for an index
        // past the bar count, and that case is skipped.
        for (int i = 0; i < banners.size(); i++) {
            if (llIndicator.getChildAt(i) != null) {
                if (i == position) {
                    llIndicator.getChildAt(i).setBackgroundColor(MyApplication.getContext().getResources().getColor(R.color.gray_3));
                } else {
                    llIndicator.getChildAt(i).setBackgroundColor(MyApplication.getContext().getResources().getColor(R.color.gray_14));
                }
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any OK result with data is handled as a scan result, and only text starting with "http"
        // is used. A link containing "shareRegistration" submits everything after the first "key="
        // as an invite code, so "...?key=AB12" gives "AB12"; any other link opens in
        // WebViewActivity.
        if (resultCode == Activity.RESULT_OK) {
            if (data != null) {
                Bundle bundle = data.getExtras();
                String result = bundle.getString("qr_scan_result");
                if (result.startsWith("http")) {
                    if (result.contains("shareRegistration")) {
                        int startIndex = result.indexOf("key=");
                        String inviteCode = result.substring(startIndex + 4, result.length());
                        getPresenter().activationCode(inviteCode);
                    } else {
                        WebViewActivity.actionStart(getActivity(), result);
                    }
                }
            }
        }
    }

    private void toChat() {
        // Opens the customer-service chat page in YunQueActivity.
        YunQueActivity.actionStart(getActivity(), "http://uclient.yunque360.com/frame.html?company_id=YOUR_COMPANY_ID");
    }

    @Override
    public void onTokenErrListener() {
        toChat();
    }

    @Override
    public void onClick(View v) {
        // Only the customer-service icon has a case here. A logged-in user gets the chat page;
        // anyone else gets the login screen.
        switch (v.getId()) {
            case R.id.iv_custom:
                if (MyApplication.isLogin()) {
                    YunQueActivity.actionStart(getActivity(), "http://uclient.yunque360.com/frame.html?company_id=YOUR_COMPANY_ID");
                } else {
                    LoginActivity.actionStart(getActivity());
                }
                break;
        }
    }
}
