/*
 * Keeps one Prefser instance for key-value settings and rebuilds it whenever
 * MyApplication.getContext() returns a different Context from the one it was built with. save
 * stores a value, or sends a null value through remove. The typed getters all go through get with
 * fixed defaults ("", false, 0L) for missing keys.
 */
package com.telderel.artizstudio.common.utils;

import android.content.Context;

import com.github.pwittchen.prefser.library.Prefser;
import com.telderel.artizstudio.MyApplication;

/**
 * 本地配置（Prefser，默认 SharedPreferences）
 */
public class PrefserUtil {

    private static Prefser prefser;
    private static Context context;

    // 跟随当前应用的 Context（测试中每个用例各有一个应用）
    private static synchronized Prefser getPrefser() {
        // The Contexts are compared by reference, so a new application Context replaces the old
        // instance instead of reusing one bound to the previous Context.
        if (prefser == null || context != MyApplication.getContext()) {
            context = MyApplication.getContext();
            prefser = new Prefser(context);
        }
        return prefser;
    }

    /**
     * 保存；值为 null 时删除该项
     */
    public static void save(String key, Object value) {
        if (value == null) {
            remove(key);
        } else {
            getPrefser().put(key, value);
        }
    }

    public static <T> T get(String key, Class<T> classOfT, T defaultValue) {
        return getPrefser().get(key, classOfT, defaultValue);
    }

    public static String getString(String key) {
        return get(key, String.class, "");
    }

    public static boolean getBoolean(String key) {
        return get(key, Boolean.class, false);
    }

    public static long getLong(String key) {
        return get(key, Long.class, 0L);
    }

    public static void remove(String key) {
        getPrefser().remove(key);
    }
}
