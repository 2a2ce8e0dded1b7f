/*
 * Builds a Retrofit converter factory backed by one Gson instance with custom adapters for int,
 * long, double and float.
 */
package com.telderel.artizstudio.common.network.services.retrofit.factory.gson;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.telderel.artizstudio.common.network.services.retrofit.factory.gson.adapter.DoubleTypeAdapter;
import com.telderel.artizstudio.common.network.services.retrofit.factory.gson.adapter.FloatTypeAdapter;
import com.telderel.artizstudio.common.network.services.retrofit.factory.gson.adapter.IntegerTypeAdapter;
import com.telderel.artizstudio.common.network.services.retrofit.factory.gson.adapter.LongTypeAdapter;

import retrofit2.Converter;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Gson 转换器：数字字段为空、空串或 "null" 时按 0 解析（见 adapter 包），请求体以 JSON 发送
 */
public class CustomGsonConverterFactory {

    public static Converter.Factory create() {
        // Each adapter is registered for both the boxed and the primitive class because Gson
        // matches adapters by exact type: registering Integer.class alone would leave int fields
        // on Gson's default adapter.
        Gson gson = new GsonBuilder()
                .registerTypeAdapter(Integer.class, new IntegerTypeAdapter())
                .registerTypeAdapter(int.class, new IntegerTypeAdapter())
                .registerTypeAdapter(Long.class, new LongTypeAdapter())
                .registerTypeAdapter(long.class, new LongTypeAdapter())
                .registerTypeAdapter(Double.class, new DoubleTypeAdapter())
                .registerTypeAdapter(double.class, new DoubleTypeAdapter())
                .registerTypeAdapter(Float.class, new FloatTypeAdapter())
                .registerTypeAdapter(float.class, new FloatTypeAdapter())
                .create();
        // GsonConverterFactory uses this Gson both to write request bodies and to parse responses,
        // so the adapters apply in both directions.
        return GsonConverterFactory.create(gson);
    }
}
