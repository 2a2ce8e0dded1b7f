/*
 * OkHttp interceptor that adds platform, device brand, city code, version name, version code and
 * Android ID headers to outgoing requests, plus an Authorization Bearer header when a token is
 * available. The token comes from the constructor, but it is replaced by the one saved in
 * PrefserUtil whenever the constructor token is empty or the request lacks an Authorization
 * header.
 */
package com.telderel.artizstudio.common.network.services.retrofit;

import android.app.Application;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.text.TextUtils;

import com.telderel.artizstudio.MyApplication;
import com.telderel.artizstudio.common.utils.CityUtils;
import com.telderel.artizstudio.common.utils.PrefserUtil;
import com.telderel.artizstudio.common.utils.SystemUtil;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import org.apache.commons.lang3.StringUtils;

public class TokenInterceptor extends Application implements Interceptor {
    private static final String USER_TOKEN = "Authorization";// 用户token
    private static final String TAG = "TokenInterceptor";
    /**
     * Mutable: once a saved token is found it overwrites this field, and later requests start from
     * that value.
     */
    private String token;

    public TokenInterceptor(String token) {

        this.token = token;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Request newRequest = null;
        // Example: a constructor token "abc" with a request that has no Authorization header still
        // enters this branch. A saved "xyz" then yields "Bearer xyz", while a blank saved value
        // sends the request with no Authorization header.
        if (TextUtils.isEmpty(token) || request.header(USER_TOKEN) == null) {

            String savedToken = PrefserUtil.getString("key_token_value");
            // isBlank treats null, empty and whitespace-only strings alike.
            if (StringUtils.isBlank(savedToken)) {
                try {
                    // CityCode falls back to an empty string because OkHttp rejects null header
                    // values.
                    newRequest = request.newBuilder()
                            .addHeader("platform", "Android")
                            .addHeader("deviceBrand", SystemUtil.getDeviceManufacturer())//设备厂商
                            .addHeader("CityCode", CityUtils.getLastCityCode(MyApplication.getContext()) == null ? "" : CityUtils.getLastCityCode(MyApplication.getContext()))//城市编码
                            .addHeader("VersionName", SystemUtil.getAppVersionName(MyApplication.getContext()))//版本名称
                            .addHeader("VersionCode", SystemUtil.getAppVersionCode(MyApplication.getContext()) + "")//版本号
                            .addHeader("APPUUID", Settings.Secure.getString(MyApplication.getContext().getContentResolver(), Settings.Secure.ANDROID_ID))//设备号
                            .build();
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
                return chain.proceed(newRequest);
            } else {
                token = savedToken;
            }
        }

        // 为请求添加头部信息

        try {
            // A token t becomes the header value "Bearer t".
            newRequest = request.newBuilder()
                    .addHeader(USER_TOKEN, "Bearer " + token)
                    .addHeader("platform", "Android")
                    .addHeader("deviceBrand", SystemUtil.getDeviceManufacturer())//设备厂商
                    .addHeader("CityCode", CityUtils.getLastCityCode(MyApplication.getContext()) == null ? "" : CityUtils.getLastCityCode(MyApplication.getContext()))//城市编码
                    .addHeader("VersionName", SystemUtil.getAppVersionName(MyApplication.getContext()))//版本名称
                    .addHeader("VersionCode", SystemUtil.getAppVersionCode(MyApplication.getContext()) + "")//版本号
                    .addHeader("APPUUID", Settings.Secure.getString(MyApplication.getContext().getContentResolver(), Settings.Secure.ANDROID_ID))//设备号
                    .build();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }


        return chain.proceed(newRequest);
    }


}
