/*
 * Routes push-notification taps to screens and registers the device with a push service chosen by
 * device maker. toSwitch maps a message type, and for News or WeatherForecast also a sub type, to
 * one activity's actionStart. notNullEvent calls toSwitch directly in the foreground and otherwise
 * passes the values to MainActivity, while nullEvent only brings a backgrounded app up at
 * WelcomeActivity. filterBrandInit picks the SDK from the manufacturer string. The OPPO path
 * returns through oppoRegistIdSuccessEvent, which either registers again or stores the
 * registration id on the shared user info.
 */
package com.telderel.artizstudio.common.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;

import com.coloros.mcssdk.PushManager;
import com.coloros.mcssdk.callback.PushCallback;
import com.huawei.android.hms.agent.HMSAgent;
import com.huawei.android.hms.agent.common.handler.ConnectHandler;
import com.huawei.android.hms.agent.push.handler.GetTokenHandler;
import com.telderel.artizstudio.MyApplication;
import com.telderel.artizstudio.model.entity.UserInfoEntity;
import com.telderel.artizstudio.ui.view.activity.MainActivity;
import com.telderel.artizstudio.ui.view.activity.WelcomeActivity;
import com.telderel.artizstudio.ui.view.activity.common.WebViewActivity;
import com.telderel.artizstudio.ui.view.activity.tab0.Tab0_ProductDetailActivity;
import com.telderel.artizstudio.ui.view.activity.tab0.Tab0_StoreDetailActivity;
import com.telderel.artizstudio.ui.view.activity.tab3.NoteDetailActivity;
import com.telderel.artizstudio.ui.view.activity.tab3.OrderDetailActivity;
import com.telderel.artizstudio.ui.view.activity.tab3.Tab3_GalleryOrderDetailsActivity;
import com.telderel.artizstudio.ui.view.activity.tab3.Tab3_PointsOrderDetailsActivity;
import com.telderel.artizstudio.ui.view.activity.tab3.Tab3_ServiceProcessActivity;
import com.vivo.push.IPushActionListener;
import com.vivo.push.PushClient;
import com.xiaomi.channel.commonutils.logger.LoggerInterface;
import com.xiaomi.mipush.sdk.Logger;
import com.xiaomi.mipush.sdk.MiPushClient;

import java.util.List;

public class PushUtils {
    public static void toSwitch(String messageType, String messageTypeId, String messageSubType, String url) {
        // messageType, and messageSubType on the News and WeatherForecast path, are receivers of
        // equals, so they must not be null. A type that matches no branch opens nothing.
        if (messageType.equals("OrderStore")) {
            OrderDetailActivity.actionStart(messageTypeId, MyApplication.getContext());
        } else if (messageType.equals("OrderIntegralMall")) {
            Tab3_PointsOrderDetailsActivity.actionStart(MyApplication.getContext(), messageTypeId);
        } else if (messageType.equals("OrderService")) {
            Tab3_GalleryOrderDetailsActivity.actionStart(MyApplication.getContext(), messageTypeId);
        } else if (messageType.equals("Product")) {
            // Product ids are parsed as long here, but as int in the News sub type 1 branch.
            Tab0_ProductDetailActivity.actionStart(MyApplication.getContext(), NumberUtils.parseLong(messageTypeId));
        } else if (messageType.equals("News") || messageType.equals("WeatherForecast")) {
            if (messageSubType.equals("1")) {
                Tab0_ProductDetailActivity.actionStart(MyApplication.getContext(), NumberUtils.parseInteger(messageTypeId));
            } else if (messageSubType.equals("2")) {
                // The parsed sub type is passed as the second argument, so on this path it is
                // always 2; for example, id "15" opens store 15 with 2.
                Tab0_StoreDetailActivity.actionStart(MyApplication.getContext(), NumberUtils.parseInteger(messageTypeId), NumberUtils.parseInteger(messageSubType));
            } else if (messageSubType.equals("3")) {
                WebViewActivity.actionStart(MyApplication.getContext(), url, false);
            } else if (messageSubType.equals("4")) {
                // sub type 4 opens nothing
            } else if (messageSubType.equals("5")) {
                OrderDetailActivity.actionStart(messageTypeId, MyApplication.getContext());
            } else if (messageSubType.equals("6")) {
                Tab3_PointsOrderDetailsActivity.actionStart(MyApplication.getContext(), messageTypeId);
            } else if (messageSubType.equals("7")) {
                Tab3_GalleryOrderDetailsActivity.actionStart(MyApplication.getContext(), messageTypeId);
            } else {
                // Any sub type outside 1 to 7 falls back to the web page at url, the same as sub
                // type 3.
                WebViewActivity.actionStart(MyApplication.getContext(), url, false);
            }
        } else if (messageType.equals("MerchantShop")) {
            // Unlike the News branch, the second store argument here is whatever sub type the
            // message carries.
            Tab0_StoreDetailActivity.actionStart(MyApplication.getContext(), NumberUtils.parseInteger(messageTypeId), NumberUtils.parseInteger(messageSubType));
        } else if (messageType.equals("Diary")) {
            NoteDetailActivity.actionStart(MyApplication.getContext(), messageTypeId);
        } else if (messageType.equals("ServiceProcess")) {
            Tab3_ServiceProcessActivity.actionStart(MyApplication.getContext(), messageTypeId);
        }
    }

    public static void nullEvent() {
        // Only a backgrounded app is brought up; in the foreground a tap without payload does
        // nothing.
        if (!SystemUtil.isAppOnForeground()) {
            Intent intent = new Intent();
            intent.setClass(MyApplication.getContext(), WelcomeActivity.class);
            // NEW_TASK is required because the start comes from the application context rather
            // than from an activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            MyApplication.getContext().startActivity(intent);
        }
    }

    /**
     * In the foreground it navigates at once. In the background it opens MainActivity with the
     * type, id, subtype and url, which MainActivity hands to toSwitch. The extra key is
     * "messageTypeID", with capital ID.
     */
    public static void notNullEvent(String messageType, String messageTypeId, String messageSubType, String url) {
        if (SystemUtil.isAppOnForeground()) {
            toSwitch(messageType, messageTypeId, messageSubType, url);
        } else {
            Intent intent = new Intent();
            intent.setClass(MyApplication.getContext(), MainActivity.class);
            intent.putExtra("messageType", messageType);
            intent.putExtra("messageTypeID", messageTypeId);
            // Sub type and url travel under the keys MessageJumpType and MessageUrl, and the
            // receiver must read them with the same spelling.
            intent.putExtra("MessageJumpType", messageSubType);
            intent.putExtra("MessageUrl", url);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            MyApplication.getContext().startActivity(intent);
        }
    }

    /**
     * The maker name is compared ignoring case. OPPO registers through registOPPO, which
     * oppoRegistIdSuccessEvent calls again on a nonzero result code.
     */
    public static void filterBrandInit(PushCallback pushCallback) {
        String manufacturer = SystemUtil.getDeviceManufacturer();
        if (manufacturer.equalsIgnoreCase("Xiaomi")) {
            // Registration and alias run only in the main app process, so other processes of the
            // app do not register again.
            if (shouldInit()) {
                MiPushClient.registerPush(MyApplication.getContext(), "YOUR_MIPUSH_APP_ID", "YOUR_MIPUSH_APP_KEY");
                // The alias is the stored phone number, so it is set only when a user entity
                // exists.
                if (MyApplication.getUserInfoEntity() != null) {
                    MiPushClient.setAlias(MyApplication.getContext(), MyApplication.getUserInfoEntity().phone, null);
                }

            }
            // A logger whose methods all do nothing is installed for the MiPush SDK, so its log
            // output is dropped. This happens even when shouldInit returns false.
            LoggerInterface newLogger = new LoggerInterface() {
                @Override
                public void setTag(String tag) {
                    // ignore
                }

                @Override
                public void log(String content, Throwable t) {
                }

                @Override
                public void log(String content) {
                }
            };
            Logger.setLogger(MyApplication.getContext(), newLogger);
        } else if (manufacturer.equalsIgnoreCase("HUAWEI")) {
            initHMS();
        } else if (manufacturer.equalsIgnoreCase("OPPO")) {
            registOPPO(pushCallback);
        } else if (manufacturer.equalsIgnoreCase("VIVO")) {
            // initialize is called before turnOnPush on the same PushClient instance, and the
            // state callback is ignored.
            PushClient.getInstance(MyApplication.getContext()).initialize();
            PushClient.getInstance(MyApplication.getContext()).turnOnPush(new IPushActionListener() {
                @Override
                public void onStateChanged(int state) {

                }
            });
        }
    }

    public static void initHMS() {
        HMSAgent.init(MyApplication.getApp());
        // The token is requested only inside the connect callback, after HMSAgent.init. The result
        // codes of both calls are ignored here.
        HMSAgent.connect(new ConnectHandler() {
            @Override
            public void onConnect(int rst) {
                HMSAgent.Push.getToken(new GetTokenHandler() {
                    @Override
                    public void onResult(int rst) {
                    }
                });
            }
        });
    }


    /**
     * Looks up this pid in the running process list and compares its name with the package name,
     * which is the default name of the main process. True means the caller runs in that process.
     */
    private static boolean shouldInit() {
        ActivityManager am = ((ActivityManager) MyApplication.getContext().getSystemService(Context.ACTIVITY_SERVICE));
        List<ActivityManager.RunningAppProcessInfo> processInfos = am.getRunningAppProcesses();
        String mainProcessName = MyApplication.getContext().getPackageName();
        int myPid = android.os.Process.myPid();
        for (ActivityManager.RunningAppProcessInfo info : processInfos) {
            if (info.pid == myPid && mainProcessName.equals(info.processName)) {
                return true;
            }
        }
        return false;
    }

    private static void registOPPO(PushCallback pushCallback) {
        // The registration result arrives through pushCallback, not as a return value.
        PushManager.getInstance().
                register(MyApplication.getContext(), "YOUR_OPPO_APP_KEY", "YOUR_OPPO_APP_SECRET", pushCallback);
    }

    public static void oppoRegistIdSuccessEvent(int i, String registid, PushCallback pushCallback) {
        // A nonzero code registers again with the same callback; code 0 is success, and the id is
        // stored.
        if (i != 0) {
            registOPPO(pushCallback);
        } else {
            UserInfoEntity userInfoEntity = MyApplication.getUserInfoEntity();
            // The id is set on the current user entity and written back with setUserInfoEntity, so
            // this branch needs a user entity to be present.
            userInfoEntity.oppoRegistId = registid;
            MyApplication.setUserInfoEntity(userInfoEntity);
        }
    }
}
