/*
 * Checks the shop finder tab, reached from the main page's "门店" entry, both with and without a
 * saved location. Coordinates saved to preferences before the main page starts decide whether the
 * list is ordered from Beijing. When located, brand rows and the city popup refilter the list;
 * when not located, they leave it unchanged. The located test also checks the dial intent, the
 * toast shown when no map app exists, and the extras a shop row hands to the shop page.
 */
package com.telderel.artizstudio.ui.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import com.telderel.artizstudio.R;
import com.telderel.artizstudio.common.utils.PrefserUtil;
import com.telderel.artizstudio.launch.Launch;
import com.telderel.artizstudio.ui.view.activity.tab0.Tab0_StoreDetailActivity;
import com.telderel.artizstudio.ui.view.activity.tab2.Tab2_StoreActivity;

import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The store finder: shops nearest first, a brand's shops, another city's, call, navigation, detail. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class StoreFinderTest {
    @Rule
    public final Launch l = new Launch();

    @Test
    public void brandAndCityPickShopsToCallNavigateAndOpen() throws Exception {
        // the phone was located in Beijing
        PrefserUtil.save("longitude", "116.40");
        // Both values are saved before main() starts, so the store tab has them when it first
        // loads.
        PrefserUtil.save("latitude", "39.90");
        l.main();
        Launch.find(l.top().findViewById(R.id.act_main_viewpager), "门店").performClick();
        l.until(() -> l.top() instanceof Tab2_StoreActivity, 3000);
        Activity a = l.top();
        View rv = a.findViewById(R.id.rv);
        // The last shop in the list is awaited, so the whole list is present before its order is
        // checked.
        assertTrue(l.until(() -> Launch.find(rv, "喜宴花园酒店") != null, 5000));
        // shops of every brand, Beijing's first; the brands above them
        assertEquals(Arrays.asList("示例影像馆（国贸店）", "花间婚礼策划", "喜宴大酒店", "示例影像馆（静安店）", "喜宴花园酒店"), Launch.column(rv, R.id.tv_store));
        // Brand names are rows in the same list above the shops, so they appear among its texts
        // but not in the tv_store column.
        assertTrue(Launch.texts(rv).containsAll(Arrays.asList("示例影像", "花间婚礼", "喜宴酒店")));

        // a brand: its shops in the first city
        Launch.row(rv, "喜宴酒店").performClick();
        // Picking a brand keeps the current city, so only the brand's Beijing shop remains.
        assertTrue(l.until(() -> Launch.column(rv, R.id.tv_store).equals(Arrays.asList("喜宴大酒店")), 5000));

        // another city from the popup: the brand's shops there
        a.findViewById(R.id.tv_city).performClick();
        l.run(200);
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The popup lists exactly these three cities, in this order.
        assertEquals(Arrays.asList("北京", "上海", "成都"), Launch.texts(pop.getContentView()));
        Launch.row(pop.getContentView(), "成都").performClick();
        // The brand choice survives the city change: the list now holds the brand's Chengdu shop,
        // and the city label follows.
        assertTrue(l.until(() -> Launch.column(rv, R.id.tv_store).equals(Arrays.asList("喜宴花园酒店")), 5000));
        assertEquals("成都", Launch.text(a, R.id.tv_city));

        // call, navigate (no map app on this phone), open the shop
        Launch.find(rv, "4008001005").performClick();
        Intent call = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        assertEquals("tel:010-60000005", call.getDataString()); // the shop's phone
        Launch.find(rv, "导航").performClick();
        // With no map app in the Robolectric environment, navigation ends in this toast.
        assertEquals("未找到可用的地图应用", ShadowToast.getTextOfLatestToast());
        Launch.row(rv, "喜宴花园酒店").performClick();
        l.until(() -> l.top() instanceof Tab0_StoreDetailActivity, 3000);
        // The row opens the shop page with StoreId 5 and JumpType 2, the same extras the category
        // tab uses for this hotel.
        assertEquals(5, l.top().getIntent().getIntExtra("StoreId", 0));
        assertEquals(2, l.top().getIntent().getIntExtra("JumpType", 0));
    }

    /** Not located: every shop is listed, and a brand or city does not ask again (the list stays). */
    @Test
    public void withoutLocationTheListStays() throws Exception {
        l.main();
        Launch.find(l.top().findViewById(R.id.act_main_viewpager), "门店").performClick();
        l.until(() -> l.top() instanceof Tab2_StoreActivity, 3000);
        Activity a = l.top();
        View rv = a.findViewById(R.id.rv);
        // Without coordinates all five shops still load; the wait is on the count, not on a name.
        assertTrue(l.until(() -> Launch.column(rv, R.id.tv_store).size() == 5, 5000));
        java.util.List<String> all = Launch.column(rv, R.id.tv_store);
        Launch.row(rv, "喜宴酒店").performClick();
        l.run(1500);
        // The brand tap leaves the list exactly as it was.
        assertEquals(all, Launch.column(rv, R.id.tv_store));
        a.findViewById(R.id.tv_city).performClick();
        l.run(200);
        Launch.row(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "成都").performClick();
        l.run(1500);
        // The city label does change while the list stays the same, so only the label follows the
        // popup choice.
        assertEquals("成都", Launch.text(a, R.id.tv_city));
        assertEquals(all, Launch.column(rv, R.id.tv_store));
    }

}
