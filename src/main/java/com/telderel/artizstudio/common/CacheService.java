/*
 * Persists objects as Gson JSON strings in a private SharedPreferences file keyed by string; the
 * int overloads only convert the key with String.valueOf, so 12 and "12" share one entry. Every
 * read goes through read(), which turns a missing, empty or unparsable value into null; getObject
 * then returns the caller's default instead.
 */
package com.telderel.artizstudio.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.github.pwittchen.prefser.library.TypeToken;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telderel.artizstudio.MyApplication;

import java.lang.reflect.Type;
import java.util.List;

/**
 * 接口数据缓存：请求成功时按请求码保存，请求失败时读出显示。
 * 以 json 存在独立的 SharedPreferences 文件中，重启后仍在。
 */
public class CacheService {

    private static final String TAG = "CacheService";
    private static final String PREFS_NAME = "cache_service";

    private static final Gson gson = new Gson();

    private static SharedPreferences getPreferences() {
        // Requires MyApplication.onCreate to have run, since the context comes from it.
        return MyApplication.getContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static void save(int key, Object value) {
        save(String.valueOf(key), value);
    }

    public static void save(String key, Object value) {
        // Saving null deletes the key, so a later read gives null or the default; apply() writes
        // asynchronously.
        if (value == null) {
            getPreferences().edit().remove(key).apply();
        } else {
            getPreferences().edit().putString(key, gson.toJson(value)).apply();
        }
    }

    public static <T> T getObject(int key, Class<T> classOfT, T defaultValue) {
        return getObject(String.valueOf(key), classOfT, defaultValue);
    }

    public static <T> T getObject(String key, Class<T> classOfT, T defaultValue) {
        T value = read(key, classOfT);
        return value == null ? defaultValue : value;
    }

    public static <T> List<T> getList(int key, TypeToken<List<T>> typeToken) {
        return getList(String.valueOf(key), typeToken);
    }

    public static <T> List<T> getList(String key, TypeToken<List<T>> typeToken) {
        return read(key, typeToken.getType());
    }

    /**
     * 分页数据，type 为 PageData 的完整类型
     */
    public static <T> T getPageData(int key, Type type) {
        return getPageData(String.valueOf(key), type);
    }

    public static <T> T getPageData(String key, Type type) {
        return read(key, type);
    }

    /**
     * 没有缓存或内容无法解析时返回 null
     */
    private static <T> T read(String key, Type type) {
        String json = getPreferences().getString(key, null);
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            // The target type comes from the caller (a Class, a token's type or a full generic
            // type), so generic lists and pages keep their element types.
            return gson.fromJson(json, type);
        } catch (JsonParseException e) {
            Log.e(TAG, "缓存解析失败: " + key, e);
            return null;
        }
    }
}
