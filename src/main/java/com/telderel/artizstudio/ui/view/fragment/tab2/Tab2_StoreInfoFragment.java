/*
 * Shows a store list filtered by city and brand, with a brand pager in the list header and a city
 * picker popup. initView reads the saved coordinates, sets up the list adapter and header, then
 * asks the presenter for merchant areas. getMerchantAreasSuccess picks the first city and first
 * brand as defaults, builds the city popup, and fills the pager and the list. Later reloads go
 * through refreshList, triggered either by refresh with a new merchant id or by picking a city,
 * and their results land in getMerchantShopListSuccess. cityId, merchantId, the coordinates and
 * the shared dataList are the state these paths share.
 */
package com.telderel.artizstudio.ui.view.fragment.tab2;

import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import artize.jiahao.com.amap.AmapUtil;

import butterknife.Bind;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.telderel.artizstudio.R;
import com.telderel.artizstudio.common.Interface.PopDismissListener;
import com.telderel.artizstudio.common.utils.ActivityUtils;
import com.telderel.artizstudio.common.utils.CallUtils;
import com.telderel.artizstudio.common.utils.DeviceUtil;
import com.telderel.artizstudio.common.utils.NumberUtils;
import com.telderel.artizstudio.common.utils.PrefserUtil;
import com.telderel.artizstudio.common.utils.RecyclerviewUtils;
import com.telderel.artizstudio.common.utils.WidgetUtils;
import com.telderel.artizstudio.model.entity.CityInfoBrandEntity;
import com.telderel.artizstudio.model.entity.StoreInfoAllEntity;
import com.telderel.artizstudio.model.entity.StoreInfoCityEntity;
import com.telderel.artizstudio.model.entity.StoreInfoEntity;
import com.telderel.artizstudio.model.event.MainPageSelectedEvent;
import com.telderel.artizstudio.ui.adapter.StoreInfoAdapter;
import com.telderel.artizstudio.ui.adapter.StoreInfoBrandAdapter;
import com.telderel.artizstudio.ui.adapter.StoreInfoCityAdapter;
import com.telderel.artizstudio.ui.contract.tab3.Tab3_StoreInfoContract;
import com.telderel.artizstudio.ui.present.tab3.Tab3_StoreInfoPresent;
import com.telderel.artizstudio.ui.view.activity.tab0.Tab0_StoreDetailActivity;
import com.telderel.artizstudio.ui.view.fragment.MyLazyFragment;
import com.telderel.artizstudio.ui.widget.CustomViewPager;
import com.telderel.artizstudio.ui.widget.dialog.DismissPopUpWindow;
import com.telderel.artizstudio.ui.widget.dialog.FixedPopupWindow;

import java.util.ArrayList;
import java.util.List;

import nucleus.factory.RequiresPresenter;

import org.apache.commons.lang3.StringUtils;

@RequiresPresenter(Tab3_StoreInfoPresent.class)
public class Tab2_StoreInfoFragment extends MyLazyFragment<Tab3_StoreInfoPresent> implements Tab3_StoreInfoContract.View {
    @Nullable
    @Bind(R.id.tv_city)
    TextView tvCity;
    @Nullable
    @Bind(R.id.rv)
    RecyclerView rv;
    /**
     * Content view of the city popup, inflated in createPopupWindow and reused by the replacement
     * popups built in onViewClicked.
     */
    private View view;
    /**
     * Backs mStoreInfoAdapter; it is cleared and refilled in place so the adapter keeps seeing the
     * same list object.
     */
    private List<StoreInfoEntity> dataList = new ArrayList<>();
    private StoreInfoAdapter mStoreInfoAdapter;
    private StoreInfoCityAdapter mStoreInfoCityAdapter;
    /**
     * Null until the areas response arrives; onViewClicked returns early while it is null.
     */
    private PopupWindow popupWindow;
    private CustomViewPager vp;
    private String merchantId;
    /**
     * Shared with the city adapter, so it must be refilled in place rather than reassigned.
     */
    private List<StoreInfoCityEntity> cityList = new ArrayList<>();
    private String longitude;
    private String latitude;
    private String firstCityName;
    private String cityId;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_store_info;
    }


    @Override
    protected void initIntent() {

    }

    @Override
    protected void initView() {
        // Coordinates are read only once here; refreshList sends nothing when either of them is
        // blank.
        longitude = PrefserUtil.getString("longitude");
        latitude = PrefserUtil.getString("latitude");
        mStoreInfoAdapter = new StoreInfoAdapter(R.layout.item_store_info, dataList);
        rv.setHasFixedSize(true);
        rv.setNestedScrollingEnabled(false);
        RecyclerviewUtils.setCustomLayoutManager(rv, mStoreInfoAdapter, new LinearLayoutManager(getActivity()));
        mStoreInfoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only rows flagged isJump open the detail screen; their id and storeStyle strings
                // go through NumberUtils.parseInteger.
                if (dataList.get(position).isJump)
                    Tab0_StoreDetailActivity.actionStart(getActivity(), NumberUtils.parseInteger(dataList.get(position).id), NumberUtils.parseInteger(dataList.get(position).storeStyle));
            }
        });
        mStoreInfoAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Child clicks are routed by view id: the phone view dials the row's number, and
                // the map view starts navigation to the row's address and coordinates.
                if (view.getId() == R.id.tv_phone) {
                    CallUtils.call(getActivity(), dataList.get(position).phone);
                } else if (view.getId() == R.id.tv_map) {
                    new AmapUtil(getActivity()).navigation(getActivity(), dataList.get(position).address, dataList.get(position).longitude, dataList.get(position).latitude);
                }

            }
        });
        View headView = LayoutInflater.from(getActivity()).inflate(R.layout.header_store_info, null);
        vp = (CustomViewPager) headView.findViewById(R.id.vp);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) vp.getLayoutParams();
        // Keeps the pager at a 148:375 height-to-screen-width ratio, e.g. a 1080 px wide screen
        // gives 1080 * 148 / 375 = 426 px after integer division.
        layoutParams.height = ActivityUtils.getScreenWidth() * 148 / 375;
        vp.setLayoutParams(layoutParams);
        mStoreInfoAdapter.addHeaderView(headView);
       // The first load is driven by the areas response, which sets cityId and merchantId before
       // any shop list request is made.
       getPresenter().getMerchantAreas(latitude, longitude);
    }

    /**
     * Called with a brand's merchant id; the current city filter is kept.
     */
    public void refresh(String merchantId) {
        this.merchantId = merchantId;
        refreshList();
    }

    private void refreshList() {
        // Without both coordinates no request is sent and the list keeps its current rows.
        if (StringUtils.isNotBlank(longitude) && StringUtils.isNotBlank(latitude)) {
            getPresenter().getMerchantShopList(cityId, merchantId, longitude, latitude);
        }
    }

    @Override
    public void getMerchantShopListSuccess(List<StoreInfoEntity> storeInfoEntities) {
        // Replacing the contents keeps the positions used by the click listeners in step with the
        // rows the adapter shows.
        dataList.clear();
        dataList.addAll(storeInfoEntities);
        mStoreInfoAdapter.notifyDataSetChanged();
    }

    @Override
    public void getMerchantAreasSuccess(StoreInfoAllEntity allEntity) {
        // When no areas come back, firstCityName, the label and cityId keep their earlier values,
        // which are null on the first load.
        if (allEntity.sYSAreas != null && allEntity.sYSAreas.size() > 0) {
            firstCityName = allEntity.sYSAreas.get(0).f_FullName;
            tvCity.setText(firstCityName);
        }
        cityList.clear();
        if (allEntity.sYSAreas != null) {
            cityList.addAll(allEntity.sYSAreas);
        }
        if (cityList.size()!=0){
            cityId=cityList.get(0).f_Id;
        }
        // Built only after cityList and firstCityName are set, because the city adapter wraps
        // cityList and preselects firstCityName; each areas response builds a fresh popup.
        createPopupWindow();
        List<CityInfoBrandEntity> brandEntities = new ArrayList<>();
        if (allEntity.merchants != null) brandEntities.addAll(allEntity.merchants);
        if (brandEntities.size()!=0){
            // The first brand becomes the default merchant for later list reloads.
            merchantId=brandEntities.get(0).id;
        }
        StoreInfoBrandAdapter brandAdapter = new StoreInfoBrandAdapter(brandEntities, this);
        vp.setAdapter(brandAdapter);
        // The areas response also carries the initial shop rows, so no separate list request is
        // made here.
        dataList.clear();
        if (allEntity.merchantShopAreas != null) dataList.addAll(allEntity.merchantShopAreas);
        mStoreInfoAdapter.notifyDataSetChanged();
    }


    @Nullable
    @OnClick(R.id.tv_city)
    public void onViewClicked() {
        // The city popup only exists once the areas have been loaded
        if (popupWindow == null) {
            return;
        }
        // A second tap on the label while the popup is showing closes it.
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        } else {
            // Switches the label's arrow to the up icon; each dismiss listener below switches it
            // back to the down icon.
            WidgetUtils.setDrawableWithPadding(getResources().getDrawable(R.drawable.icon_san_up),
                    ActivityUtils.dip2px(getActivity(), 9f), tvCity, 1, ActivityUtils.dip2px(getActivity(), 13f));
            // Re-marks whichever city the label currently shows before the popup opens.
            mStoreInfoCityAdapter.setSelected(tvCity.getText().toString());
            // Below API 24 a FixedPopupWindow filling the parent is used; from API 24 on, a
            // DismissPopUpWindow is sized to the screen height minus 51 dp and minus the label's
            // height.
            if (Build.VERSION.SDK_INT < 24) {
                popupWindow = new FixedPopupWindow(new PopDismissListener() {
                    @Override
                    public void OnDismissListener() {
                        WidgetUtils.setDrawableWithPadding(getResources().getDrawable(R.drawable.icon_san_down),
                                ActivityUtils.dip2px(getActivity(), 9f), tvCity, 1, ActivityUtils.dip2px(getActivity(), 13f));
                    }
                }, view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            } else {
                int[] location = new int[2];
                tvCity.getLocationOnScreen(location);
                // Notched devices get 20 dp added back, e.g. a 2000 px screen at 3x density with a
                // 120 px label gives 2000 - 153 - 120 + 60 = 1787 px, against 1727 px without a
                // notch.
                if (DeviceUtil.hasNotchScreen(getActivity())) {
                    popupWindow = new DismissPopUpWindow(new PopDismissListener() {
                        @Override
                        public void OnDismissListener() {
                            WidgetUtils.setDrawableWithPadding(getResources().getDrawable(R.drawable.icon_san_down),
                                    ActivityUtils.dip2px(getActivity(), 9f), tvCity, 1, ActivityUtils.dip2px(getActivity(), 13f));

                        }
                    }, view, ViewGroup.LayoutParams.MATCH_PARENT, ActivityUtils.getScreenHeight() - ActivityUtils.dip2px(getActivity(), 51) - tvCity.getHeight() + ActivityUtils.dip2px(getActivity(), 20));
                } else {
                    popupWindow = new DismissPopUpWindow(new PopDismissListener() {
                        @Override
                        public void OnDismissListener() {
                            WidgetUtils.setDrawableWithPadding(getResources().getDrawable(R.drawable.icon_san_down),
                                    ActivityUtils.dip2px(getActivity(), 9f), tvCity, 1, ActivityUtils.dip2px(getActivity(), 13f));
                        }
                    }, view, ViewGroup.LayoutParams.MATCH_PARENT, ActivityUtils.getScreenHeight() - ActivityUtils.dip2px(getActivity(), 51) - tvCity.getHeight());
                }
            }
            // The new popup reuses view, the content built by createPopupWindow, so the city grid
            // and its listeners carry over.
            popupWindow.showAsDropDown(tvCity);
        }
    }

    private PopupWindow createPopupWindow() {
        // Full-screen window with a white background; the focusable and outside-touchable settings
        // below let touches outside it close it.
        popupWindow = new PopupWindow(getActivity());
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.white)));
        view = getLayoutInflater().inflate(R.layout.pop_store_info_city, null, false);
        // Taps that land on the layout root rather than on a city item dismiss the popup.
        view.findViewById(R.id.ll_root).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        RecyclerView rv_type = (RecyclerView) view.findViewById(R.id.rv_city);
        // Cities are laid out five per row.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 5);
        mStoreInfoCityAdapter = new StoreInfoCityAdapter(R.layout.item_store_info_city, cityList);
        mStoreInfoCityAdapter.setSelected(firstCityName);
        RecyclerviewUtils.setCustomLayoutManager(rv_type, mStoreInfoCityAdapter, layoutManager);
        mStoreInfoCityAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Picking a city updates the highlight, the label and cityId, then reloads the
                // shop list with the current merchantId.
                mStoreInfoCityAdapter.setSelected(cityList.get(position).f_FullName);
                popupWindow.dismiss();
                tvCity.setText(cityList.get(position).f_FullName);
                cityId = cityList.get(position).f_Id;
                refreshList();
            }
        });
        popupWindow.setContentView(view);
        popupWindow.setTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        return popupWindow;
    }

    /**
     * Event handler for MainPageSelectedEvent; it closes any open city popup when such an event
     * arrives.
     */
    public void onEventMainThread(MainPageSelectedEvent event) {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }
}
