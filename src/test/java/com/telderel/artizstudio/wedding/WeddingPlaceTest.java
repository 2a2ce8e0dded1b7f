/*
 * Checks the marriage registry screen through the UI. Choosing a city in CityActivity reloads the
 * registry list for that city; tapping a registry's phone line opens a sheet of its numbers, and a
 * picked number starts the dial screen. The second test checks the sheet for a registry with one
 * number and the toast given by the location icon. Every city choice takes the same steps: the top
 * bar's right text opens CityActivity, its search surface is tapped, a name is typed and the
 * matching row is tapped.
 */
package com.telderel.artizstudio.wedding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.telderel.artizstudio.R;
import com.telderel.artizstudio.launch.Launch;
import com.telderel.artizstudio.ui.view.activity.common.CityActivity;
import com.telderel.artizstudio.ui.view.activity.tab2.Tab2_WeddingPlaceActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Marriage registries: listed for the chosen city, and a registry's numbers are offered to dial;
 * a single number gets a single button.
 */
@RunWith(RobolectricTestRunner.class)
public class WeddingPlaceTest {
    @Rule
    public final Launch l = new Launch();

    @Test
    public void registriesOfTheChosenCityAreListedAndDialled() throws Exception {
        l.login("13960000831").main();
        Activity places = l.tool("婚姻登记处");
        assertTrue(places instanceof Tab2_WeddingPlaceActivity);
        View rv = places.findViewById(R.id.rv);

        // another city: only its registries
        places.findViewById(R.id.top_bar_right_text).performClick();
        l.run(400);
        Activity city = l.top();
        assertTrue(city instanceof CityActivity);
        // The search box is reached by tapping the search surface first; the typed name then fills
        // rv_search.
        city.findViewById(R.id.ll_search_surface).performClick();
        ((EditText) city.findViewById(R.id.et_search)).setText("上海");
        RecyclerView found = (RecyclerView) city.findViewById(R.id.rv_search);
        assertTrue(l.until(() -> Launch.texts(found).contains("上海"), 10000));
        Launch.row(found, "上海").performClick();
        assertTrue(l.until(() -> Launch.texts(rv).contains("静安区婚姻登记中心"), 10000));
        // Only the chosen city's registries are shown: a Shanghai one appears and the Beijing one
        // is gone.
        assertFalse(Launch.texts(rv).contains("朝阳区婚姻登记处"));
        // The top bar's right text, which opens the city picker, now names the chosen city.
        assertEquals("上海", Launch.texts(places.findViewById(R.id.top_bar_right_text)).get(0));

        // back to Beijing: the registry's two numbers, the second one dialled
        places.findViewById(R.id.top_bar_right_text).performClick();
        l.run(400);
        Activity city2 = l.top();
        city2.findViewById(R.id.ll_search_surface).performClick();
        ((EditText) city2.findViewById(R.id.et_search)).setText("北京");
        RecyclerView found2 = (RecyclerView) city2.findViewById(R.id.rv_search);
        assertTrue(l.until(() -> Launch.texts(found2).contains("北京"), 10000));
        Launch.row(found2, "北京").performClick();
        assertTrue(l.until(() -> Launch.texts(rv).contains("朝阳区婚姻登记处"), 10000));
        // The row shows all of a registry's numbers on one line, parted by a semicolon; tapping
        // that line opens a dialog that lists them one by one.
        Launch.find(Launch.row(rv, "朝阳区婚姻登记处"), "电话：010-65090001;010-65090002").performClick();
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(Launch.texts(sheet).containsAll(java.util.List.of("010-65090001", "010-65090002")));
        Launch.find(sheet, "010-65090002").performClick();
        // Robolectric records the activities the app starts; the next one here is the dialler.
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // ACTION_DIAL with a tel: URI opens the dialler with the number filled in and places no
        // call.
        assertEquals("tel:010-65090002", dial.getDataString());
    }

    @Test
    public void oneNumberOffersOneButtonAndAMissingMapAppIsSaid() throws Exception {
        l.login("13960000832").main();
        Activity places = l.tool("婚姻登记处");
        View rv = places.findViewById(R.id.rv);
        assertTrue(l.until(() -> Launch.texts(rv).contains("海淀区婚姻登记处"), 10000));
        View row = Launch.row(rv, "海淀区婚姻登记处");
        Launch.find(row, "电话：010-82500001").performClick();
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals(View.VISIBLE, Launch.find(sheet, "010-82500001").getVisibility());
        // With a single number its button is shown and the other button, women, is gone.
        assertEquals(View.GONE, sheet.findViewById(R.id.women).getVisibility());
        // The sheet is closed before the row's location icon is tapped.
        ShadowDialog.getLatestDialog().dismiss();

        // no map app on this phone
        row.findViewById(R.id.iv_location).performClick();
        // The test's device has no map app, so the location icon can only give this toast.
        assertEquals("未找到可用的地图应用", ShadowToast.getTextOfLatestToast());
    }
}
