/*
 * Gson adapter that never fails on an Integer field. JSON null, booleans, blank strings and the
 * text "null" read as 0. Other values are read as a double and cast to int, so decimals are
 * accepted. A null Integer is written as 0.
 */
package com.telderel.artizstudio.common.network.services.retrofit.factory.gson.adapter;

import android.util.Log;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import org.apache.commons.lang3.StringUtils;

/**
 * Json类型适配器(公共API.Integer类型)
 */
public class IntegerTypeAdapter extends TypeAdapter<Integer> {
    @Override
    public void write(JsonWriter out, Integer value) {
        try {
            out.value(value == null ? Integer.valueOf(0) : value);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public Integer read(JsonReader in) {
        try {
            // 数据为空或数据为Boolean类型.
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                return 0;
            }

            if (in.peek() == JsonToken.BOOLEAN) {
                in.nextBoolean();
                return 0;
            }

            if (in.peek() == JsonToken.STRING) {
                String str = in.nextString();
                if (StringUtils.isBlank(str) || StringUtils.equalsIgnoreCase(str, "null")) {
                    return 0;
                }
                // Quoted values go through double and are truncated toward zero: "3.7" gives 3 and
                // "-3.7" gives -3. Values beyond the int range clamp to Integer.MAX_VALUE or
                // MIN_VALUE through the narrowing cast.
                return (int) Double.valueOf(str).doubleValue();
            }

            // 数据为Integer时格式转换
            return (int) in.nextDouble();
        } catch (Exception e) {
            Log.e("TypeAdapter", "Not a number", e);
            return 0;
        }
    }
}
