/*
 * Obtains one device location, saves the longitude and latitude, and can turn the location into a
 * shop city. initLocation must run first to set the shared context, the LocationManager and the
 * needAddress flag. reStart then uses a recent cached fix, or requests a single update guarded by
 * a 15-second timeout. Results are not returned to the caller; they are reported through
 * MyApplication.isLocationSuccess and EventBus events. When needAddress is false, a success only
 * sets that flag and posts no event.
 */
package com.telderel.artizstudio.common.utils;

import android.app.Activity;
import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.telderel.artizstudio.MyApplication;
import com.telderel.artizstudio.common.network.dto.BaseDTO;
import com.telderel.artizstudio.common.network.services.retrofit.ServerAPIModel;
import com.telderel.artizstudio.model.entity.CityEntity;
import com.telderel.artizstudio.model.event.LocationFailedEvent;
import com.telderel.artizstudio.model.event.LocationSuccessEvent;
import com.telderel.artizstudio.ui.view.activity.common.CityActivity;
import com.telderel.artizstudio.ui.widget.dialog.SimpleDialog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import de.greenrobot.event.EventBus;

/**
 * 定位（系统 LocationManager）：得到经纬度后反查城市，与门店城市列表匹配，
 * 匹配到的城市成为当前城市，并发出 LocationSuccessEvent；否则发出 LocationFailedEvent。
 * 经纬度存于 "longitude" / "latitude"，城市存于 "current_city"，附近地点存于 ListDataSave("poi") 的 "pois"。
 */
public class LocationUtils {

    private static final String TAG = "LocationUtils";
    /**
     * 等待定位结果的时间
     */
    private static final long TIMEOUT = 15 * 1000;
    /**
     * 可直接使用的上次定位的最长时间
     */
    private static final long LAST_LOCATION_MAX_AGE = 10 * 60 * 1000;

    /**
     * Static state shared by every call, so only one request is tracked at a time, and a later
     * initLocation replaces the flag and manager used by a pending request.
     */
    private static Context context;
    private static LocationManager locationManager;
    private static boolean needAddress;
    /**
     * A main-looper handler makes the timeout run on the same thread that receives the single
     * location update.
     */
    private static final Handler handler = new Handler(Looper.getMainLooper());

    private static final LocationListener listener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            // Cancelling the timeout first stops it from reporting a failure after a fix has
            // already arrived.
            handler.removeCallbacks(timeout);
            onLocation(location);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    private static final Runnable timeout = new Runnable() {
        @Override
        public void run() {
            // Unregistering the listener means a fix that arrives after the timeout is not
            // processed as well.
            stop();
            onFailed();
        }
    };

    /**
     * @param needAddress 是否反查城市（否则只保存经纬度）
     */
    public static void initLocation(Activity activity, boolean needAddress) {
        // The application context is stored so the static field does not keep the Activity alive.
        context = activity.getApplicationContext();
        LocationUtils.needAddress = needAddress;
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    /**
     * 开始（重新）定位
     */
    public static void reStart() {
        // Called before initLocation, reStart fails at once with a LocationFailedEvent.
        if (locationManager == null) {
            onFailed();
            return;
        }
        // Clears any earlier listener and timer, so repeated calls do not stack requests or
        // timeouts.
        stop();
        try {
            // A fix at most ten minutes old is used directly, without asking any provider.
            Location last = getLastLocation();
            if (last != null) {
                onLocation(last);
                return;
            }
            String provider = null;
            // The network provider is preferred; GPS is used only when network is disabled, and
            // only one provider is ever requested.
            if (locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                provider = LocationManager.NETWORK_PROVIDER;
            } else if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                provider = LocationManager.GPS_PROVIDER;
            }
            if (provider == null) {
                onFailed();
                return;
            }
            locationManager.requestSingleUpdate(provider, listener, Looper.getMainLooper());
            // Without this timer, a provider that never answers would leave the caller with
            // neither a success nor a failure event.
            handler.postDelayed(timeout, TIMEOUT);
        } catch (SecurityException | IllegalArgumentException e) {
            Log.e(TAG, "定位失败", e);
            onFailed();
        }
    }

    /**
     * 提示无法使用定位城市，可去选择城市
     */
    public static void showDialog(final Activity activity, String message) {
        SimpleDialog dialog = new SimpleDialog(activity);
        dialog.setType(SimpleDialog.NORMAL_TWO_BUTTON_TYPE).setTitleText("系统提示").setContentText(message);
        dialog.setLeftBtnText("取消");
        dialog.setRightBtnText("选择城市");
        dialog.setRightClickListener(new SimpleDialog.OnDialogClickListener() {
            @Override
            public void onClick(SimpleDialog simpleDialog) {
                // Only the right button has an action, which opens the city picker.
                CityActivity.actionStart(activity);
            }
        });
        dialog.show();
    }

    private static void stop() {
        handler.removeCallbacks(timeout);
        if (locationManager != null) {
            locationManager.removeUpdates(listener);
        }
    }

    private static Location getLastLocation() {
        Location best = null;
        // Picks the newest fix from both providers by getTime. If network is 5 minutes old and GPS
        // 20, network wins and is used; if the newest is 11 minutes old, null is returned and a
        // fresh request follows.
        for (String provider : new String[]{LocationManager.NETWORK_PROVIDER, LocationManager.GPS_PROVIDER}) {
            Location location = locationManager.getLastKnownLocation(provider);
            if (location != null && (best == null || location.getTime() > best.getTime())) {
                best = location;
            }
        }
        if (best != null && System.currentTimeMillis() - best.getTime() <= LAST_LOCATION_MAX_AGE) {
            return best;
        }
        return null;
    }

    private static void onLocation(final Location location) {
        // Coordinates are saved before any address work, so they remain even when the city lookup
        // fails.
        PrefserUtil.save("longitude", String.valueOf(location.getLongitude()));
        PrefserUtil.save("latitude", String.valueOf(location.getLatitude()));
        if (!needAddress) {
            MyApplication.isLocationSuccess = true;
            return;
        }
        // 反查地址与请求城市列表都在子线程
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Runs on the worker thread, so the events posted below reach subscribers on that
                // thread unless they subscribe in a main-thread mode.
                CityEntity.City city = null;
                List<Address> addresses = getAddresses(location);
                // Every returned address feeds the nearby list, but only the first one's locality
                // is used to match a city.
                if (!addresses.isEmpty()) {
                    savePois(addresses);
                    city = findCity(addresses.get(0).getLocality());
                }
                if (city == null) {
                    onFailed();
                    return;
                }
                // Read before the history and current_city writes below, so the event can carry
                // this value next to the new city code.
                String lastCityCode = CityUtils.getLastCityCode(context);
                CityUtils.saveHistroy(new ListDataSave(context, "city"), city);
                PrefserUtil.save("current_city", JsonUtils.object2Str(city));
                MyApplication.isLocationSuccess = true;
                EventBus.getDefault().post(new LocationSuccessEvent(city.F_FullName, city.CityCode, lastCityCode));
            }
        }).start();
    }

    /**
     * Every failure ends here, posting from whichever thread it happened on: main for reStart and
     * the timeout, the worker for lookups.
     */
    private static void onFailed() {
        MyApplication.isLocationSuccess = false;
        EventBus.getDefault().post(new LocationFailedEvent());
    }

    private static List<Address> getAddresses(Location location) {
        // Without a geocoder backend the list is empty, which leads to a failure event.
        if (!Geocoder.isPresent()) {
            return new ArrayList<>();
        }
        try {
            // Asks for up to five results, with Locale.CHINA requesting Chinese place names.
            List<Address> addresses = new Geocoder(context, Locale.CHINA)
                    .getFromLocation(location.getLatitude(), location.getLongitude(), 5);
            // A null result is turned into an empty list, so callers only ever check isEmpty.
            return addresses == null ? new ArrayList<Address>() : addresses;
        } catch (IOException | IllegalArgumentException e) {
            Log.e(TAG, "地址反查失败", e);
            return new ArrayList<>();
        }
    }

    /**
     * 附近地点，供发布内容选择位置
     */
    private static void savePois(List<Address> addresses) {
        List<Map<String, Object>> pois = new ArrayList<>();
        for (Address address : addresses) {
            // Prefers the feature name and falls back to the first address line;
            // getMaxAddressLineIndex is -1 when there are no lines, and entries with neither are
            // skipped.
            String name = address.getFeatureName();
            if (TextUtils.isEmpty(name) && address.getMaxAddressLineIndex() >= 0) {
                name = address.getAddressLine(0);
            }
            if (!TextUtils.isEmpty(name)) {
                Map<String, Object> poi = new HashMap<>();
                poi.put("name", name);
                pois.add(poi);
            }
        }
        // Replaces the whole stored list each time, as maps holding a single "name" key; an empty
        // list is still written.
        new ListDataSave(context, "poi").setDataList("pois", pois);
    }

    /**
     * 在门店城市列表中找定位到的城市（"上海" 与 "上海市" 视为同一城市）
     */
    private static CityEntity.City findCity(String locality) {
        if (TextUtils.isEmpty(locality)) {
            return null;
        }
        BaseDTO<CityEntity> dto;
        try {
            // Blocks this worker thread until the first emission; an empty stream gives null, and
            // an error rethrown as a RuntimeException is logged and treated as no match.
            dto = ServerAPIModel.getMerchantShopAreas().toBlocking().firstOrDefault(null);
        } catch (RuntimeException e) {
            Log.e(TAG, "获取城市列表失败", e);
            return null;
        }
        // Only code 0 with content counts as a usable city list.
        if (dto == null || dto.getCode() != 0 || dto.getContent() == null) {
            return null;
        }
        // areas are searched before hotAreas, so a city found in areas wins, and a city present in
        // both lists is simply checked twice.
        List<CityEntity.City> cities = new ArrayList<>();
        if (dto.getContent().areas != null) {
            cities.addAll(dto.getContent().areas);
        }
        if (dto.getContent().hotAreas != null) {
            cities.addAll(dto.getContent().hotAreas);
        }
        for (CityEntity.City city : cities) {
            if (city != null && !TextUtils.isEmpty(city.F_FullName)
                    && (locality.startsWith(city.F_FullName) || city.F_FullName.startsWith(locality))) {
                return city;
            }
        }
        return null;
    }
}
