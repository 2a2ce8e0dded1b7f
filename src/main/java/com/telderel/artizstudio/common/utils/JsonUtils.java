/*
 * Converts between objects and JSON text through one shared Gson instance, which is thread-safe.
 * Parsing turns empty or malformed input into null instead of throwing.
 */
package com.telderel.artizstudio.common.utils;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

/**
 * 对象与 JSON 互转（Gson）
 */
public class JsonUtils {

    private static final Gson gson = new Gson();

    /**
     * 空串或格式错误时返回 null
     */
    public static <T> T str2Object(String json, Class<T> classOfT) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            // JsonSyntaxException is a subclass of JsonParseException, so malformed text is logged
            // together with its content and then becomes null.
            return gson.fromJson(json, classOfT);
        } catch (JsonParseException e) {
            Log.e("JsonUtils", "json 解析失败: " + json, e);
            return null;
        }
    }

    public static String object2Str(Object object) {
        // Gson writes a null object as the text "null".
        return gson.toJson(object);
    }
}
