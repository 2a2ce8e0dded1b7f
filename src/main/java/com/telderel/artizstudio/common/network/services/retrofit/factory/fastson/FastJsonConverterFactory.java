/*
 * Supplies Retrofit with fastjson-based converters. Response bodies are parsed by a converter
 * built from the target type alone. Request bodies are written by a converter that holds the
 * SerializeConfig chosen at construction. The static nullFilter helper turns any object into a
 * JSON string that keeps null fields and fills them with defaults.
 */
package com.telderel.artizstudio.common.network.services.retrofit.factory.fastson;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.SerializeConfig;
import com.alibaba.fastjson.serializer.SerializerFeature;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

public class FastJsonConverterFactory extends Converter.Factory {
    private final SerializeConfig serializeConfig;
    /**
     * Used by nullFilter: null number fields become 0, null string fields become an empty string,
     * and null map entries are still written. An object referenced more than once is written out
     * in full each time instead of as a reference marker.
     */
    private static SerializerFeature[] features = {    //输出空置字段
            SerializerFeature.WriteNullNumberAsZero,    //Number null -> 0
            SerializerFeature.WriteMapNullValue,        //为空的字段输出
            SerializerFeature.WriteNullStringAsEmpty,    // String null -> ""
            SerializerFeature.DisableCircularReferenceDetect  //循环引用不检测
    };

    /**
     * 转json时 当字段为null的时候 显示字段和它的类型
     */
    public static String nullFilter(Object o) {

        // Each call builds a new config with ASM disabled, so the global instance is not changed.
        SerializeConfig serializeConfig = new SerializeConfig();
        serializeConfig.setAsmEnable(false);
        return JSON.toJSONString(o, serializeConfig, features);

    }

    public static FastJsonConverterFactory create() {
        return new FastJsonConverterFactory(SerializeConfig.getGlobalInstance());
    }

    public static FastJsonConverterFactory create(SerializeConfig serializeConfig) {
        return new FastJsonConverterFactory(serializeConfig);
    }

    private FastJsonConverterFactory(final SerializeConfig serializeConfig) {
        // create(null) lands here, and the fallback config also has ASM disabled, matching
        // nullFilter.
        if (serializeConfig == null) {
            Log.d("测试", "为空");
            this.serializeConfig = new SerializeConfig();
            this.serializeConfig.setAsmEnable(false);
        } else {
            this.serializeConfig = serializeConfig;
        }
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        return new FastJsonResponseBodyConverter<>(type);
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        return new FastJsonRequestBodyConverter<>(serializeConfig);
    }
}
