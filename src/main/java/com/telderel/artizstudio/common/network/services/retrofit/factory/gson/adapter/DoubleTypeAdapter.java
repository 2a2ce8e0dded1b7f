/*
 * Gson adapter that never fails on a Double field. JSON null, booleans, blank strings and the text
 * "null" all read as 0.0, and numeric strings are parsed. A null Double is written as 0.0.
 */
package com.telderel.artizstudio.common.network.services.retrofit.factory.gson.adapter;

import android.util.Log;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import org.apache.commons.lang3.StringUtils;

/**
 * Json类型适配器(公共API.Double类型)
 */
public class DoubleTypeAdapter extends TypeAdapter<Double> {
    @Override
    public void write(JsonWriter out, Double value) {
        try {
            out.value(value == null ? Double.valueOf(0.0) : value);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public Double read(JsonReader in) {
        // Any parse or I/O failure is logged and becomes 0.0 instead of propagating, so for
        // example the string "abc" yields 0.0.
        try {
            // 数据为空或数据为Boolean类型.
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                return 0.0;
            }

            if (in.peek() == JsonToken.BOOLEAN) {
                in.nextBoolean();
                return 0.0;
            }

            if (in.peek() == JsonToken.STRING) {
                String str = in.nextString();
                // isBlank covers empty and whitespace-only text, and "NULL" also matches because
                // the comparison ignores case.
                if (StringUtils.isBlank(str) || StringUtils.equalsIgnoreCase(str, "null")) {
                    return 0.0;
                }
                return Double.parseDouble(str);
            }

            // 数据为Double时格式转换
            return in.nextDouble();
        } catch (Exception e) {
            Log.e("TypeAdapter", "Not a number", e);
            return 0.0;
        }
    }
}
