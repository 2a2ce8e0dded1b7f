/*
 * Keeps lists as JSON strings in a private SharedPreferences file, one key (tag) per list. The
 * default file is "list_data", and other names give separate stores. Writes use apply(), so they
 * reach disk asynchronously but are visible at once to later reads. getDataList needs the element
 * class to rebuild typed elements.
 */
package com.telderel.artizstudio.common.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * 以 json 把列表保存在 SharedPreferences 中（搜索历史、城市历史、定位附近地点）
 */
public class ListDataSave {

    private static final String DEFAULT_NAME = "list_data";

    private final SharedPreferences preferences;
    private final Gson gson = new Gson();

    public ListDataSave(Context context) {
        this(context, DEFAULT_NAME);
    }

    public ListDataSave(Context context, String preferenceName) {
        // The application context is used so the preferences object does not hold on to an
        // Activity.
        preferences = context.getApplicationContext().getSharedPreferences(preferenceName, Context.MODE_PRIVATE);
    }

    public <T> void setDataList(String tag, List<T> dataList) {
        preferences.edit().putString(tag, gson.toJson(dataList)).apply();
    }

    /**
     * 没有保存过时返回空列表
     */
    public <T> List<T> getDataList(String tag, Class<T> classOfT) {
        String json = preferences.getString(tag, null);
        List<T> list = null;
        if (!TextUtils.isEmpty(json)) {
            try {
                // Building the List<classOfT> type at runtime lets Gson create real classOfT
                // elements rather than generic maps.
                list = gson.fromJson(json, TypeToken.getParameterized(List.class, classOfT).getType());
            } catch (JsonParseException e) {
                list = null;
            }
        }
        // A missing key, an empty string, unparsable JSON or a stored "null" all give a new empty
        // ArrayList, so callers never receive null.
        return list == null ? new ArrayList<T>() : list;
    }

    public void remove(String tag) {
        preferences.edit().remove(tag).apply();
    }
}
