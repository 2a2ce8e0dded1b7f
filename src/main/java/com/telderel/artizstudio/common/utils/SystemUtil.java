/*
 * Collects stateless helpers for the status bar, device and app version facts, foreground
 * detection and the clipboard. setImmersiveStatusBar works on the given Activity's window, and the
 * version getters work on the given Context. isAppOnForeground and copy fetch
 * MyApplication.getContext() themselves.
 */
package com.telderel.artizstudio.common.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.telderel.artizstudio.MyApplication;

import java.util.List;

/**
 * 系统信息、状态栏与剪贴板
 */
public class SystemUtil {

    /**
     * 沉浸式状态栏：内容延伸到状态栏下，由占位 View 提供状态栏背景色
     *
     * @param isLightStatusBar 状态栏是否用深色图标（浅色背景）
     * @param color            占位 View 的颜色
     * @param statusBarView    状态栏占位 View，可为 null
     */
    public static void setImmersiveStatusBar(Activity activity, boolean isLightStatusBar, int color, View statusBarView) {
        // Below Lollipop the window is left untouched, and only the placeholder view, if there is
        // one, gets its color.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // LAYOUT_FULLSCREEN lets content draw under the status bar, and LAYOUT_STABLE keeps
            // the layout insets from changing as system bars show or hide.
            int flags = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            // Dark status bar icons are only available from Marshmallow on, so on Lollipop a light
            // bar request keeps light icons.
            if (isLightStatusBar && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
            window.getDecorView().setSystemUiVisibility(flags);
            // With a transparent bar, the icons sit over the content or over the placeholder view
            // colored below.
            window.setStatusBarColor(Color.TRANSPARENT);
        }
        if (statusBarView != null) {
            statusBarView.setBackgroundColor(color);
        }
    }

    /**
     * 设备厂商，如 HUAWEI、Xiaomi、OPPO、vivo
     */
    public static String getDeviceManufacturer() {
        return Build.MANUFACTURER == null ? "" : Build.MANUFACTURER;
    }

    /**
     * Both version getters read this app's own PackageInfo with no flags, and
     * NameNotFoundException passes to the caller.
     */
    public static String getAppVersionName(Context context) throws PackageManager.NameNotFoundException {
        return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
    }

    public static int getAppVersionCode(Context context) throws PackageManager.NameNotFoundException {
        return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
    }

    /**
     * 应用是否在前台
     */
    public static boolean isAppOnForeground() {
        Context context = MyApplication.getContext();
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // A missing ActivityManager or process list counts as not in the foreground.
        List<ActivityManager.RunningAppProcessInfo> processes = manager == null ? null : manager.getRunningAppProcesses();
        if (processes == null) {
            return false;
        }
        String packageName = context.getPackageName();
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            // Only a process whose name equals the package name counts, so a process named with a
            // ":" suffix never makes this true.
            if (packageName.equals(process.processName)
                    && process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;
            }
        }
        return false;
    }

    /**
     * 复制到剪贴板
     */
    public static void copy(String content) {
        ClipboardManager clipboard = (ClipboardManager) MyApplication.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard != null) {
            clipboard.setPrimaryClip(ClipData.newPlainText(null, content));
        }
    }
}
