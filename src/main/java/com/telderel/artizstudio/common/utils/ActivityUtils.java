/*
 * Static helpers for dp/px conversion, screen and window size, the top of the app's own activity
 * list and the current process name. The screen sizes read the application context, while the
 * window width needs an Activity.
 */
package com.telderel.artizstudio.common.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.util.DisplayMetrics;

import com.telderel.artizstudio.MyApplication;
import com.wsloan.base.utils.UIHelper;

import java.util.List;

/**
 * 屏幕尺寸、单位换算与 Activity/进程信息
 */
public class ActivityUtils {

    public static int dip2px(Context context, float dpValue) {
        return UIHelper.dip2px(context, dpValue);
    }

    public static int px2dip(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest value: 75 px at density 2.0 gives
        // 37.5 + 0.5, so 38 dp.
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * 屏幕宽度（px）
     */
    public static int getScreenWidth() {
        return MyApplication.getContext().getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * 屏幕高度（px）
     */
    public static int getScreenHeight() {
        return MyApplication.getContext().getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * 窗口的实际宽度（px）
     */
    public static int getScreenPixelsWidth(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics.widthPixels;
    }

    /**
     * 该类的 Activity 是否在应用 Activity 栈顶
     */
    public static boolean isTopActivity(Context context, String className) {
        // Relies on the activity list kept in MyApplication, not on the system task stack.
        Activity top = MyApplication.getTopActivity();
        return top != null && top.getClass().getName().equals(className);
    }

    /**
     * 当前进程名
     */
    public static String getCurProcessName(Context context) {
        int pid = android.os.Process.myPid();
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // A null manager, a null process list or no entry with this pid all lead to null.
        List<ActivityManager.RunningAppProcessInfo> processes = manager == null ? null : manager.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo process : processes) {
                if (process.pid == pid) {
                    return process.processName;
                }
            }
        }
        return null;
    }
}
