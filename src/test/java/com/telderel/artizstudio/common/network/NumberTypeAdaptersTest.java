package com.telderel.artizstudio.common.network;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.telderel.artizstudio.common.network.services.retrofit.factory.gson.adapter.DoubleTypeAdapter;
import com.telderel.artizstudio.common.network.services.retrofit.factory.gson.adapter.IntegerTypeAdapter;
import com.telderel.artizstudio.common.network.services.retrofit.factory.gson.adapter.LongTypeAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The backend sends numbers as numbers, text, blanks or "null": each reads as a number. */
@RunWith(RobolectricTestRunner.class)
public class NumberTypeAdaptersTest {
    static class Row { Integer count; Long id; Double price; }

    private final Gson gson = new GsonBuilder()
            .registerTypeAdapter(Integer.class, new IntegerTypeAdapter())
            .registerTypeAdapter(Long.class, new LongTypeAdapter())
            .registerTypeAdapter(Double.class, new DoubleTypeAdapter())
            .create();

    @Test
    public void textAndBlanksReadAsNumbers() {
        Row r = gson.fromJson("{\"count\":\"12.9\",\"id\":\"\",\"price\":\"null\"}", Row.class);
        assertEquals(Integer.valueOf(12), r.count);
        assertEquals(Long.valueOf(0), r.id);
        assertEquals(Double.valueOf(0), r.price);
        Row bad = gson.fromJson("{\"count\":\"abc\",\"id\":true,\"price\":\"3.5\"}", Row.class);
        assertEquals(Integer.valueOf(0), bad.count);
        assertEquals(Long.valueOf(0), bad.id);
        assertEquals(Double.valueOf(3.5), bad.price);
    }
}
