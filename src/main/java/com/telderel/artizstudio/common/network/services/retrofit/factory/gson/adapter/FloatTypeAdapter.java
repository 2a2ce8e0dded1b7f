/*
 * Gson adapter that never fails on a Float field. JSON null, booleans, blank strings and the text
 * "null" read as 0.0F, and numbers, quoted or not, are parsed from their text. A null Float is
 * written as 0.0F.
 */
package com.telderel.artizstudio.common.network.services.retrofit.factory.gson.adapter;

import android.util.Log;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import org.apache.commons.lang3.StringUtils;

/**
 * Json类型适配器(公共API.Float类型)
 */
public class FloatTypeAdapter extends TypeAdapter<Float> {
    @Override
    public void write(JsonWriter out, Float value) {
        try {
            out.value(value == null ? Float.valueOf(0.0F) : value);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public Float read(JsonReader in) {
        try {
            // 数据为空或数据为Boolean类型.
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                return 0.0F;
            }

            if (in.peek() == JsonToken.BOOLEAN) {
                in.nextBoolean();
                return 0.0F;
            }

            // Quoted numbers such as "1.5" are parsed; blank text, or "null" in any case, gives
            // 0.0F.
            if (in.peek() == JsonToken.STRING) {
                String str = in.nextString();
                if (StringUtils.isBlank(str) || StringUtils.equalsIgnoreCase(str, "null")) {
                    return 0.0F;
                }
                return Float.parseFloat(str);
            }

            // 数据为Float时格式转换
            return Float.parseFloat(in.nextString());
        } catch (Exception e) {
            Log.e("TypeAdapter", "Not a number", e);
            return 0.0F;
        }
    }
}
