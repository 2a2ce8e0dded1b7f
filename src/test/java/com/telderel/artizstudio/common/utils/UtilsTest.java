/*
 * Checks the shared helpers by the results screens see. It covers number and URL text from
 * StringUtils, file paths from UriUtil for file and content URIs, and compound drawables set by
 * WidgetUtils. It also covers the dates and amounts adapters write into their rows, and the home
 * page's cached answer. Adapter rows are built by row, which creates and binds one holder outside
 * any window, and Gson parses the fixtures into the entities' fields.
 */
package com.telderel.artizstudio.common.utils;

import static com.telderel.artizstudio.launch.Launch.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.telderel.artizstudio.MyApplication;
import com.telderel.artizstudio.R;
import com.telderel.artizstudio.launch.Launch;
import com.telderel.artizstudio.model.entity.CouponEntity;
import com.telderel.artizstudio.model.entity.DiaryListEntity;
import com.telderel.artizstudio.model.entity.MainEntity;
import com.telderel.artizstudio.model.entity.OrderDetailsEntity;
import com.telderel.artizstudio.model.event.ErrorResponseEvent;
import com.telderel.artizstudio.ui.adapter.DiarySubAdapter;
import com.telderel.artizstudio.ui.adapter.LogisticsProcessAdapter;
import com.telderel.artizstudio.ui.adapter.MineCouponAdapter;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The shared helpers, as the app's own code uses them. */
@RunWith(RobolectricTestRunner.class)
public class UtilsTest {
    @Rule
    public final Launch l = new Launch();

    /** Answers a path for every uri, as a media provider does (a fixture for UriUtil). */
    public static class MediaProvider extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // The cursor takes the caller's projection but its row holds one value, so it fits a
            // query for a single column.
            MatrixCursor c = new MatrixCursor(projection);
            // A percent-encoded file URI; the assertion on the resolved path below expects UriUtil
            // to decode it.
            c.addRow(new Object[]{"file:///storage/emulated/0/DCIM/%E5%A9%9A%E7%BA%B1.jpg"});
            return c;
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    /** Thousands, web addresses, picked files' paths and a label's icon. */
    @Test
    public void textPathsAndIconsComeOutAsTheScreensNeed() {
        // Grouped by thousands and rounded to whole units: 1234567.8 gives 1,234,568.
        assertEquals("1,234,568", StringUtils.getString("1234567.8"));
        // A scheme is added only when one is missing; an https address is kept as it is.
        assertEquals("http://www.example.com", StringUtils.getUrl("www.example.com"));
        assertEquals("https://a.example.com", StringUtils.getUrl("https://a.example.com"));

        android.content.Context c = RuntimeEnvironment.getApplication();
        // A file URI gives back its path with the space and the non-ASCII name unescaped.
        assertEquals("/sdcard/婚纱 1.jpg", UriUtil.getPath(c, Uri.fromFile(new File("/sdcard/婚纱 1.jpg"))));
        // A content URI that no provider answers yields an empty string, not null.
        assertEquals("", UriUtil.getPath(c, Uri.parse("content://nobody.example/images/1")));
        // Registers the fixture under the authority used next, so that URI resolves through its
        // query.
        Robolectric.setupContentProvider(MediaProvider.class, "media.example");
        assertEquals("/storage/emulated/0/DCIM/婚纱.jpg", UriUtil.getPath(c, Uri.parse("content://media.example/images/1")));

        TextView label = new TextView(c);
        Drawable icon = new ColorDrawable(0xffff0000);
        // Compound drawables are ordered left, top, right, bottom, so GRAVITY_RIGHT lands in slot
        // 2. A single size gives square bounds, 20 by 20.
        WidgetUtils.setDrawableWithPadding(icon, 20, label, WidgetUtils.GRAVITY_RIGHT, 8);
        assertSame(icon, label.getCompoundDrawables()[2]);
        assertEquals(new Rect(0, 0, 20, 20), icon.getBounds());
        assertEquals(8, label.getCompoundDrawablePadding());
        // The two-size form sets width 10 and height 30. Moving the icon to the bottom clears the
        // right slot, and a padding of -1 leaves the 8 set before.
        WidgetUtils.setDrawableWithPadding(icon, 10, 30, label, WidgetUtils.GRAVITY_BOT, -1);
        assertSame(icon, label.getCompoundDrawables()[3]);
        assertNull(label.getCompoundDrawables()[2]);
        assertEquals(new Rect(0, 0, 10, 30), icon.getBounds());
        assertEquals(8, label.getCompoundDrawablePadding());
        // This call places the icon in the left slot.
        WidgetUtils.setDrawable(icon, 16, label, 9);
        assertSame(icon, label.getCompoundDrawables()[0]);
        // A null drawable empties every slot.
        WidgetUtils.setDrawableWithPadding(null, 16, label, WidgetUtils.GRAVITY_TOP, -1);
        for (Drawable d : label.getCompoundDrawables()) assertNull(d);
    }

    /** A picked file whose name holds "+" or "%" keeps its name in the path. */
    @Test
    public void pickedFilesKeepPlusAndPercentInTheirNames() {
        android.content.Context c = RuntimeEnvironment.getApplication();
        // "%" and "+" are not read as escapes: "100%" stays as it is and "+" does not become a
        // space.
        assertEquals("/sdcard/100%.jpg", UriUtil.getPath(c, Uri.fromFile(new File("/sdcard/100%.jpg"))));
        assertEquals("/sdcard/婚纱+1.jpg", UriUtil.getPath(c, Uri.fromFile(new File("/sdcard/婚纱+1.jpg"))));
    }

    private static View row(RecyclerView.Adapter<RecyclerView.ViewHolder> adapter, int position) {
        // The theme wrapper lets item layouts resolve theme attributes. The layout manager is set
        // because the holder is created against this parent.
        RecyclerView parent = new RecyclerView(new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
        parent.setLayoutManager(new LinearLayoutManager(parent.getContext()));
        // The view type comes from the adapter for that position, so adapters with several row
        // types get the matching layout; the row is bound but never attached.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(parent, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    /** The server's dates and amounts as the coupon, diary and parcel rows write them. */
    @Test
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void serverDatesAndAmountsShowAsTheRowsWriteThem() {
        Gson gson = new Gson();
        // Plain Gson reads money as a string and fullMoney as a number. One date has a "T" between
        // date and time, the other a space.
        List<CouponEntity> coupons = gson.fromJson("[{\"name\":\"满减券\",\"money\":\"49.9\",\"fullMoney\":99.5,\"status\":1,"
                + "\"beginTime\":\"2025-01-01T00:00:00\",\"endTime\":\"2030-12-31 23:59:59\"}]", new TypeToken<List<CouponEntity>>() {}.getType());
        View coupon = row((RecyclerView.Adapter) new MineCouponAdapter(R.layout.item_home_coupon, coupons), 0);
        // Both date forms show as yyyy.MM.dd, joined by " - ".
        assertEquals("2025.01.01 - 2030.12.31", text(coupon, R.id.tv_date));
        // 49.9 shows as 49, its whole part and not rounded; fullMoney 99.5 likewise shows as 99.
        assertEquals("49", text(coupon, R.id.tv_money));
        assertEquals("满99元可用", text(coupon, R.id.tv_limit));

        DiaryListEntity diary = gson.fromJson("{\"diarys\":[{\"time\":\"2025-11-08 09:30:00\",\"title\":\"试纱\"}]}", DiaryListEntity.class);
        View note = row((RecyclerView.Adapter) new DiarySubAdapter(R.layout.item_diary_sub, diary.diarys), 0);
        // The day shows as two digits, the month as its Chinese name, and the time as hours and
        // minutes.
        assertEquals("08", text(note, R.id.tv_day));
        assertEquals("十一月", text(note, R.id.tv_month));
        assertEquals("09:30", text(note, R.id.tv_time));

        OrderDetailsEntity.ShopAddressEntity shop = gson.fromJson("{\"traces\":[{\"acceptTime\":\"2025/03/05 18:07:00\"},{\"acceptTime\":\"\"}]}",
                OrderDetailsEntity.ShopAddressEntity.class);
        LogisticsProcessAdapter parcel = new LogisticsProcessAdapter(R.layout.item_logistics_process, shop.traces);
        View first = row((RecyclerView.Adapter) parcel, 0);
        // A slash-separated acceptTime shows as month-day and hour:minute.
        assertEquals("03-05", text(first, R.id.tv_date));
        assertEquals("18:07", text(first, R.id.tv_minute));
        View blank = row((RecyclerView.Adapter) parcel, 1);
        // An empty acceptTime shows as "00-00" rather than failing the bind.
        assertEquals("00-00", text(blank, R.id.tv_date));
    }

    /** The home page's answer is cached on disk under its request code and shown again when the request fails. */
    @Test
    public void homeFallsBackToItsCachedAnswer() throws Exception {
        l.main();
        // The customer-service entity loaded with the home answer, kept to compare with the one
        // restored from the cache.
        MainEntity.CustomerServiceCityEntity loaded = MyApplication.getKFEntity();
        // SharedPreferences apply writes to disk later; waiting for queued work makes sure the
        // file exists before it is read.
        android.app.QueuedWork.waitToFinish();
        File prefs = new File(RuntimeEnvironment.getApplication().getDataDir(), "shared_prefs/cache_service.xml");
        // The cache file holds an entry named after the home request code, 11006.
        assertTrue(new String(Files.readAllBytes(prefs.toPath()), StandardCharsets.UTF_8).contains("name=\"11006\""));

        // With the in-memory entity cleared, only the cache can bring it back.
        MyApplication.setKFEntity(null);
        // The same event the error transformer posts for a failed request with code 11006.
        EventBus.getDefault().post(new ErrorResponseEvent(11006));
        assertEquals(loaded.DefaultChatLink, MyApplication.getKFEntity().DefaultChatLink);
        // The link matches but the object differs, so the entity was read again from the cache
        // rather than left in place.
        assertTrue(MyApplication.getKFEntity() != loaded);
    }
}
