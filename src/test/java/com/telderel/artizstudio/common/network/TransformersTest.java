/*
 * Feeds backend-shaped JSON and errors through the network layer and checks what comes out.
 * Answers go through the custom Gson converter via read. For unwrapping they then go through a
 * one-item Observable composed with a transformer and collected with toBlocking().single(), which
 * fails unless exactly one value comes out. The fastjson factory is driven directly. The error
 * transformer is called with a throwable, and its posted events are read back through the Events
 * rule.
 */
package com.telderel.artizstudio.common.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.reflect.TypeToken;
import com.telderel.artizstudio.common.network.dto.BaseDTO;
import com.telderel.artizstudio.common.network.dto.ContentListDTO;
import com.telderel.artizstudio.common.network.services.retrofit.factory.fastson.FastJsonConverterFactory;
import com.telderel.artizstudio.common.network.services.retrofit.factory.gson.CustomGsonConverterFactory;
import com.telderel.artizstudio.model.entity.AdvertisementEntity;
import com.telderel.artizstudio.model.entity.GalleryOrderEntity;
import com.telderel.artizstudio.model.entity.MainEntity;
import com.telderel.artizstudio.model.event.ErrorResponseEvent;
import com.telderel.artizstudio.model.event.LoadingEvent;
import com.telderel.artizstudio.model.event.NetworkErrorEvent;
import com.telderel.artizstudio.model.event.NoLoginEorrorEvent;
import com.telderel.artizstudio.ui.present.transformer.ContentListDTO2EntityTransformer;
import com.telderel.artizstudio.ui.present.transformer.DTO2EntityTransformer;
import com.telderel.artizstudio.ui.present.transformer.OnErrorTransformer;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import retrofit2.Converter;
import rx.Observable;

/** What the app does with an answer: reads its numbers, unwraps it, and reports failed requests. */
@RunWith(RobolectricTestRunner.class)
public class TransformersTest {
    /**
     * posted(cls) returns the event of that class, or null when none was posted. all is cleared
     * between the cases of one test so that earlier events are not read again.
     */
    @Rule
    public final Events events = new Events();

    /**
     * Gets the converter the same way a service call with that return type would and runs the JSON
     * through it. The tests rely on the factory accepting empty annotations and a null Retrofit
     * instance, and the unchecked cast relies on the caller's T matching type.
     */
    @SuppressWarnings("unchecked")
    private static <T> T read(String json, Type type) throws Exception {
        return (T) CustomGsonConverterFactory.create().responseBodyConverter(type, new Annotation[0], null)
                .convert(ResponseBody.create(MediaType.parse("application/json"), json));
    }

    /** The backend sends numbers as numbers, text, blanks, "null" or booleans: each reads as a number. */
    @Test
    public void looseNumbersReadAsNumbers() throws Exception {
        // code arrives as the text "0". The money fields mix a decimal string, the text "null", a
        // negative number, an empty string and a boolean, and all of them must read as numbers.
        BaseDTO<GalleryOrderEntity> order = read("{\"code\":\"0\",\"content\":{\"totalWedding\":\"10000.5\",\"amountPaid\":\"null\","
                + "\"changeMoney\":-500,\"earnestMoney\":\"\",\"tailMoney\":true}}", new TypeToken<BaseDTO<GalleryOrderEntity>>() {}.getType());
        assertEquals(0, order.getCode());
        // The money getters return text with two decimals; the 9500.50 below equals 10000.50 with
        // changeMoney's -500 added.
        assertEquals("10000.50", order.getContent().getUnpaidAmount());
        assertEquals("9500.50", order.getContent().getTotalMoney());
        // The empty string and the boolean both come out as zero.
        assertEquals("0.00", order.getContent().getEarnestMoney());
        assertEquals("0.00", order.getContent().getTailMoney());

        // A decimal string in a long field keeps its whole part (12.9 gives 12), null gives 0, and
        // text that is no number ("abc") gives 0 rather than failing the read.
        BaseDTO<List<AdvertisementEntity>> ads = read("{\"code\":0,\"content\":[{\"jumpTypeID\":\"12.9\",\"jumpType\":\"2\",\"merchantShopID\":null,"
                + "\"productJumpType\":\"abc\"}]}", new TypeToken<BaseDTO<List<AdvertisementEntity>>>() {}.getType());
        AdvertisementEntity ad = ads.getContent().get(0);
        assertEquals(12L, ad.jumpTypeID);
        assertEquals(2, ad.jumpType);
        assertEquals(0L, ad.merchantShopID);
        assertEquals(0, ad.productJumpType);

        // MainEntity is read bare, without a BaseDTO wrapper. Its float field takes a number, a
        // numeric string or a blank, the blank as 0f; a delta of 0f makes each comparison exact.
        MainEntity main = read("{\"rotationCharts\":[{\"Proportion\":1.5},{\"Proportion\":\"0.5\"},{\"Proportion\":\"\"}]}", MainEntity.class);
        assertEquals(1.5f, main.rotationCharts.get(0).Proportion, 0f);
        assertEquals(0.5f, main.rotationCharts.get(1).Proportion, 0f);
        assertEquals(0f, main.rotationCharts.get(2).Proportion, 0f);
    }

    /** A bare decimal number in a whole-number field reads as its whole part, and the rest of the answer still reads. */
    @Test
    public void bareDecimalsReadAsWholeNumbers() throws Exception {
        // The first item's 2.5 must be consumed whole, or productJumpType after it would not read
        // as 3. The second item checks a long field the same way, with 12.9 giving 12.
        BaseDTO<List<AdvertisementEntity>> ads = read("{\"code\":0,\"content\":[{\"jumpType\":2.5,\"productJumpType\":3},"
                + "{\"jumpTypeID\":12.9,\"jumpType\":4}]}", new TypeToken<BaseDTO<List<AdvertisementEntity>>>() {}.getType());
        assertEquals(2, ads.getContent().get(0).jumpType);
        assertEquals(3, ads.getContent().get(0).productJumpType);
        assertEquals(12L, ads.getContent().get(1).jumpTypeID);
        assertEquals(4, ads.getContent().get(1).jumpType);
    }

    /** The content of an answer; a page's list, empty past the last page or without a list. */
    @Test
    @SuppressWarnings("unchecked")
    public void answersUnwrapToContentAndPages() throws Exception {
        // The transformers work on the BaseDTO of com.wsloan.base.model, not the one imported
        // here, so the type is spelled out in full.
        Type one = new TypeToken<com.wsloan.base.model.BaseDTO<String>>() {}.getType();
        Object content = Observable.just(read("{\"code\":0,\"content\":\"ok\"}", one)).compose(new DTO2EntityTransformer()).toBlocking().single();
        assertEquals("ok", content);

        Type page = new TypeToken<com.wsloan.base.model.BaseDTO<ContentListDTO<String>>>() {}.getType();
        // Pages 1 and 2 of a two-page result, page 3 past the page count, and a one-page answer
        // with no list at all.
        String[] answers = {"{\"pageindex\":1,\"pagecount\":2,\"list\":[\"a\",\"b\"]}", "{\"pageindex\":2,\"pagecount\":2,\"list\":[\"c\"]}",
                "{\"pageindex\":3,\"pagecount\":2,\"list\":[\"d\"]}", "{\"pageindex\":1,\"pagecount\":1}"};
        List<List<String>> lists = new ArrayList<>();
        for (String a : answers) {
            Object dto = read("{\"code\":0,\"content\":" + a + "}", page);
            // Each answer gets its own one-item Observable, so each page is unwrapped on its own.
            lists.add((List<String>) Observable.just(dto).compose(new ContentListDTO2EntityTransformer()).toBlocking().single());
        }
        // Past the last page, and with no list, the transformer emits an empty list rather than
        // null, since null would not equal Arrays.asList().
        assertEquals(Arrays.asList(Arrays.asList("a", "b"), Arrays.asList("c"), Arrays.asList(), Arrays.asList()), lists);
    }

    /**
     * count is a boxed Integer so a Row can hold a null count for nullFilter to fill in.
     */
    public static class Row {
        public Integer count;
        public String name;
    }

    /** The download service's fastjson converters: bodies as JSON, answers by the declared type, nulls written as 0 and "". */
    @Test
    @SuppressWarnings("unchecked")
    public void fastJsonConvertersWriteAndReadJson() throws Exception {
        FastJsonConverterFactory factory = FastJsonConverterFactory.create(null);
        Row row = new Row();
        row.count = 3;
        // The request converter's body is written into an okio Buffer so its bytes can be read
        // back; the null name is left out of the written JSON.
        okio.Buffer body = new okio.Buffer();
        ((Converter<Row, RequestBody>) factory.requestBodyConverter(Row.class, new Annotation[0], new Annotation[0], null)).convert(row).writeTo(body);
        assertEquals("{\"count\":3}", body.readUtf8());
        // The response converter reads by the declared class and turns the quoted "7" into the
        // Integer 7.
        Row read = (Row) factory.responseBodyConverter(Row.class, new Annotation[0], null)
                .convert(ResponseBody.create(MediaType.parse("application/json"), "{\"count\":\"7\",\"name\":\"a\"}"));
        assertEquals(Integer.valueOf(7), read.count);
        assertEquals("a", read.name);
        // nullFilter serializes with each null replaced by its type's empty value: the null
        // Integer as 0 and the null String as "".
        assertEquals("{\"count\":0,\"name\":\"\"}", FastJsonConverterFactory.nullFilter(new Row()));
    }

    /** A failed request closes the loading dialog, says what went wrong and, with a request code, tells its screen. */
    @Test
    public void failedRequestsPostTheirErrors() {
        // onError(11006) gives an action that takes the caller and the throwable. A
        // ConnectException closes the loading dialog (isShow false) and reports a network error
        // with HTTP code 408. The request code goes out in an ErrorResponseEvent, and no login
        // event is posted.
        new OnErrorTransformer<Object>().onError(11006).call(this, new ConnectException("failed to connect"));
        assertFalse(events.posted(LoadingEvent.class).isShow);
        assertEquals("网络连接中断", events.posted(NetworkErrorEvent.class).errorMsg);
        assertEquals(408, events.posted(NetworkErrorEvent.class).httpCode);
        assertEquals(11006, events.posted(ErrorResponseEvent.class).requestCode);
        assertNull(events.posted(NoLoginEorrorEvent.class));

        // Clearing the collected events keeps the next case from seeing the first case's events.
        events.all.clear();
        // Without a request code no ErrorResponseEvent is posted, and a timeout gets its own
        // message.
        new OnErrorTransformer<Object>().onError().call(this, new SocketTimeoutException("timeout"));
        assertEquals("网络连接超时", events.posted(NetworkErrorEvent.class).errorMsg);
        assertNull(events.posted(ErrorResponseEvent.class));

        events.all.clear();
        // A query map failure naming the fuid key means no user is logged in. It posts a login
        // event as well as the same network message a failed connection gets.
        new OnErrorTransformer<Object>().onError().call(this, new IllegalArgumentException("Query map contained null value for key 'fuid'."));
        assertTrue(events.posted(NoLoginEorrorEvent.class) != null);
        assertEquals("网络连接中断", events.posted(NetworkErrorEvent.class).errorMsg);
    }
}
