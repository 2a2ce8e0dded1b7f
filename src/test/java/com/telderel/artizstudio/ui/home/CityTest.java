/*
 * A Robolectric test of the city picker opened from the home page's location label. It waits for
 * the city list to load, checks the letter index, hot cities and grouped list, searches by
 * spelling, and picks a city. It then checks that the home label and saved city code follow the
 * choice and that a second visit shows it as the current city and in the history. Each check on
 * loaded data is preceded by l.until or l.run.
 */
package com.telderel.artizstudio.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.telderel.artizstudio.R;
import com.telderel.artizstudio.common.utils.CityUtils;
import com.telderel.artizstudio.launch.Launch;
import com.telderel.artizstudio.ui.view.activity.MainActivity;
import com.telderel.artizstudio.ui.view.activity.common.CityActivity;

import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Choosing the city from the home page: the list by letter, hot cities, search, history. */
@RunWith(RobolectricTestRunner.class)
public class CityTest {
    @Rule
    public final Launch l = new Launch();

    @Test
    public void chosenCityBecomesHomeCityAndHeadsTheHistory() throws Exception {
        MainActivity main = l.main();
        main.findViewById(R.id.tv_location).performClick();
        assertTrue(l.until(() -> l.top() instanceof CityActivity, 2000));
        CityActivity city = (CityActivity) l.top();
        RecyclerView all = city.findViewById(R.id.rv_all_city);
        // A city in the grouped list shows that the city list has loaded.
        assertTrue(l.until(() -> Launch.find(all, "成都") != null, 3000));
        // the cities with shops, grouped by the first letter of their spelling, and the hot ones
        assertEquals(Arrays.asList("定位", "热门", "B", "C", "S"), Launch.texts(city.findViewById(R.id.ll_index)));
        assertEquals(Arrays.asList("北京", "上海"), Launch.texts(city.findViewById(R.id.rv_hot)));
        // The flattened texts put the hot header and its cities first, then each letter header
        // followed by its cities.
        assertEquals(Arrays.asList("热门城市", "北京", "上海", "B", "北京", "C", "成都", "S", "上海"), Launch.texts(all));

        // search by spelling, in any case
        city.findViewById(R.id.ll_search_surface).performClick();
        EditText search = city.findViewById(R.id.et_search);
        // A spelling with no match shows the empty view at once, without running the looper.
        search.setText("xyz");
        assertEquals(View.VISIBLE, city.findViewById(R.id.tv_empty_search).getVisibility());
        search.setText("SH");
        l.run(300);
        // Upper case SH still finds the one city whose spelling matches, after a 300 ms run for
        // the filter.
        assertEquals(Arrays.asList("上海"), Launch.texts(city.findViewById(R.id.rv_search)));
        Launch.row(city.findViewById(R.id.rv_search), "上海").performClick();
        l.run(400);
        assertTrue(city.isFinishing());
        assertEquals("上海", Launch.text(main, R.id.tv_location));
        // Choosing closes the picker, sets the home label and saves the city code read back by
        // CityUtils.
        assertEquals("310100", CityUtils.getLastCityCode(RuntimeEnvironment.getApplication()));

        // the next visit shows it as the current city, first in the history
        main.findViewById(R.id.tv_location).performClick();
        // The check l.top() != city skips the finished first picker, so only a newly opened one
        // counts.
        assertTrue(l.until(() -> l.top() instanceof CityActivity && l.top() != city, 2000));
        CityActivity again = (CityActivity) l.top();
        // The history header appears only once a city has been chosen before.
        assertTrue(l.until(() -> Launch.find(again.findViewById(R.id.rv_all_city), "当前/历史访问城市") != null, 3000));
        assertEquals("当前城市-上海", Launch.text(again, R.id.top_bar_title));
        assertEquals(Arrays.asList("上海"), Launch.texts(again.findViewById(R.id.rv_histroy)));
    }
}
