package com.telderel.artizstudio.common.network.services.retrofit.factory.gson.adapter;

import android.util.Log;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.math.BigDecimal;

import org.apache.commons.lang3.StringUtils;

/**
 * Json类型适配器(公共API.Long类型)
 */
public class LongTypeAdapter extends TypeAdapter<Long> {
    /**
     * A null Long is written as 0, never as JSON null.
     */
    @Override
    public void write(JsonWriter out, Long value) {
        try {
            out.value(value == null ? Long.valueOf(0L) : value);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Never throws. Null, booleans, blank text, "null" and unparsable text all read as 0L.
     */
    @Override
    public Long read(JsonReader in) {
        try {
            // 数据为空或数据为Boolean类型.
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                return 0L;
            }

            if (in.peek() == JsonToken.BOOLEAN) {
                in.nextBoolean();
                return 0L;
            }

            if (in.peek() == JsonToken.STRING) {
                String str = in.nextString();
                if (StringUtils.isBlank(str) || StringUtils.equalsIgnoreCase(str, "null")) {
                    return 0L;
                }
                // Parsing goes through double, so "1.6e3" gives 1600, fractions truncate toward
                // zero, and values above 2^53 can lose digits.
                return (long) Double.valueOf(str).doubleValue();
            }

            // 数据为Long时格式转换
            return new BigDecimal(in.nextString()).longValue();
        } catch (Exception e) {
            Log.e("TypeAdapter", "Not a number", e);
            return 0L;
        }
    }
}
