/*
 * Treats the first entry of a stored city list (name "city", key "lastCity") as the current city.
 * saveHistroy rewrites that list with the chosen city first, making it current. The getters read
 * the list back and return null when it is empty.
 */
package com.telderel.artizstudio.common.utils;

import android.content.Context;

import com.telderel.artizstudio.model.entity.CityEntity;

import java.util.Iterator;
import java.util.List;

/**
 * 当前城市：城市历史（ListDataSave "city" / "lastCity"）的第一条
 */
public class CityUtils {

    private static final String NAME = "city";
    private static final String TAG_LAST_CITY = "lastCity";
    private static final int MAX_HISTORY = 6;

    /**
     * 当前城市编码，没有时为 null
     */
    public static String getLastCityCode(Context context) {
        CityEntity.City city = getLastCity(context);
        return city == null ? null : city.CityCode;
    }

    /**
     * 当前城市名，没有时为 null
     */
    public static String getLastCityName(Context context) {
        CityEntity.City city = getLastCity(context);
        return city == null ? null : city.F_FullName;
    }

    /**
     * 选中的城市放到历史第一条（即当前城市），去掉重复的，最多保留 MAX_HISTORY 条
     */
    public static void saveHistroy(ListDataSave dataSave, CityEntity.City city) {
        // Entries are removed and inserted in place, so getDataList has to return a mutable list.
        List<CityEntity.City> list = dataSave.getDataList(TAG_LAST_CITY, CityEntity.City.class);
        Iterator<CityEntity.City> iterator = list.iterator();
        while (iterator.hasNext()) {
            CityEntity.City item = iterator.next();
            // Null entries and entries with the same CityCode are dropped; an entry whose code is
            // null is kept even when the new city's code is null too.
            if (item == null || (item.CityCode != null && item.CityCode.equals(city.CityCode))) {
                iterator.remove();
            }
        }
        list.add(0, city);
        // E.g. with six stored cities and a new one, the list grows to seven and the oldest, at
        // the end, is trimmed.
        while (list.size() > MAX_HISTORY) {
            list.remove(list.size() - 1);
        }
        dataSave.setDataList(TAG_LAST_CITY, list);
    }

    private static CityEntity.City getLastCity(Context context) {
        List<CityEntity.City> list = new ListDataSave(context, NAME).getDataList(TAG_LAST_CITY, CityEntity.City.class);
        return list.isEmpty() ? null : list.get(0);
    }
}
