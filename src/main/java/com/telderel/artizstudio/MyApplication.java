/*
 * Holds process-wide state in static fields. onCreate sets the instance, context and version info,
 * and the static getters return null until it has run. The logged-in user is loaded lazily from
 * PrefserUtil and written back on every change. Callers add and remove activities in an
 * insertion-ordered list. The video cache proxy is created on first request and kept on the
 * application instance.
 */
package com.telderel.artizstudio;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;

import com.danikula.videocache.HttpProxyCacheServer;
import com.telderel.artizstudio.common.network.services.InitIntentService;
import com.telderel.artizstudio.common.utils.PrefserUtil;
import com.telderel.artizstudio.common.utils.SystemUtil;
import com.telderel.artizstudio.model.entity.MainEntity;
import com.telderel.artizstudio.model.entity.UserInfoEntity;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * 应用入口：全局上下文、版本信息、登录用户、Activity 栈与视频缓存代理
 */
public class MyApplication extends Application {

    /**
     * 微信开放平台 AppID
     */
    public static final String WX_APP_ID = "YOUR_WEIXIN_APP_ID";
    /**
     * 微信小程序原始 ID
     */
    public static final String WX_XCX_ORIGINAL_APP_ID = "YOUR_WEIXIN_MINIPROGRAM_ORIGINAL_ID";

    private static final String KEY_USER_INFO = "key_user_info";

    /**
     * 最近一次定位是否成功
     */
    public static boolean isLocationSuccess = false;

    private static MyApplication app;
    private static Context context;
    /**
     * Cached copy of the stored user; null means either not yet loaded or logged out.
     */
    private static UserInfoEntity userInfoEntity;
    private static MainEntity.CustomerServiceCityEntity kfEntity;
    /**
     * Insertion order makes the last element the most recently added activity.
     */
    private static final List<Activity> activities = new LinkedList<>();

    public int versionCode;
    public String versionName;

    private HttpProxyCacheServer proxy;

    @Override
    public void onCreate() {
        super.onCreate();
        app = this;
        context = getApplicationContext();
        // If the package lookup fails, versionCode stays 0 and versionName stays null, and startup
        // continues.
        try {
            versionCode = SystemUtil.getAppVersionCode(this);
            versionName = SystemUtil.getAppVersionName(this);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // 友盟与融云在后台线程初始化
        InitIntentService.start(this);
    }

    public static MyApplication getApp() {
        return app;
    }

    public static Context getContext() {
        return context;
    }

    /**
     * 视频边下边播的缓存代理
     */
    public static HttpProxyCacheServer getProxy(Context context) {
        // The cast requires the application class to be MyApplication.
        MyApplication application = (MyApplication) context.getApplicationContext();
        if (application.proxy == null) {
            application.proxy = new HttpProxyCacheServer(application);
        }
        return application.proxy;
    }

    public static boolean isLogin() {
        return getUserInfoEntity() != null;
    }

    /**
     * 当前登录用户，未登录为 null
     */
    public static UserInfoEntity getUserInfoEntity() {
        // While logged out, this re-reads preferences on every call because a null result is not
        // cached.
        if (userInfoEntity == null) {
            userInfoEntity = PrefserUtil.get(KEY_USER_INFO, UserInfoEntity.class, null);
        }
        return userInfoEntity;
    }

    public static void setUserInfoEntity(UserInfoEntity entity) {
        userInfoEntity = entity;
        // Null deletes the saved key instead of storing null, so the next read returns null.
        if (entity == null) {
            PrefserUtil.remove(KEY_USER_INFO);
        } else {
            PrefserUtil.save(KEY_USER_INFO, entity);
        }
    }

    /**
     * 退出登录：清除保存的用户
     */
    public static void logout() {
        setUserInfoEntity(null);
    }

    /**
     * 当前城市的客服信息（首页数据带回；首页加载前为空的客服信息，客服页用默认链接）
     */
    public static MainEntity.CustomerServiceCityEntity getKFEntity() {
        // Never returns null: until setKFEntity gets a non-null value, each call builds a fresh
        // empty inner entity.
        return kfEntity != null ? kfEntity : new MainEntity().new CustomerServiceCityEntity();
    }

    public static void setKFEntity(MainEntity.CustomerServiceCityEntity entity) {
        kfEntity = entity;
    }

    public static void addActivities(Activity activity) {
        activities.add(activity);
    }

    public static void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /**
     * 关闭所有 Activity
     */
    public static void clearActivity() {
        // Looping over a copy lets finish() callbacks call removeActivity without a
        // ConcurrentModificationException; the list is cleared afterwards anyway.
        for (Activity activity : new ArrayList<>(activities)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        activities.clear();
    }

    /**
     * 栈顶的 Activity，没有则为 null
     */
    public static Activity getTopActivity() {
        return activities.isEmpty() ? null : activities.get(activities.size() - 1);
    }
}
