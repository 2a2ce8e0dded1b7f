/*
 * Walks a whole seat arrangement through the UI: two tables are added, the first gets two
 * written-in guests and an alias, the second takes one of those guests from the guest list, and
 * the seat list's QR code screen is opened. Tables are opened with open(), which checks the screen
 * type and waits for its seat count. Screens started by a tap are read with l.top() after an l.run
 * pause, and picker results are handed back with Results.back.
 */
package com.telderel.artizstudio.wedding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.telderel.artizstudio.R;
import com.telderel.artizstudio.launch.Launch;
import com.telderel.artizstudio.launch.Results;
import com.telderel.artizstudio.ui.view.activity.tab2.Tab2_AddressBookActivity;
import com.telderel.artizstudio.ui.view.activity.tab2.Tab2_InFromExitActivity;
import com.telderel.artizstudio.ui.view.activity.tab2.Tab2_SeatEWMActivity;
import com.telderel.artizstudio.ui.view.activity.tab2.Tab2_SeatListActivity;
import com.telderel.artizstudio.ui.view.activity.tab2.Tab2_ToArrangeSeatActivity;

import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Seat arrangement: a table is added, guests are written in and seated there, one is moved to
 * another table from the guest list, and the seat QR code is shown.
 */
@RunWith(RobolectricTestRunner.class)
public class SeatTest {
    @Rule
    public final Launch l = new Launch();

    @Test
    public void guestsAreSeatedAndMovedBetweenTables() throws Exception {
        // The first two tables must come out as 1号桌 and 2号桌, so this account must have no tables
        // yet.
        l.login("13960000821").main();
        Activity seats = l.tool("座位安排");
        assertTrue(seats instanceof Tab2_SeatListActivity);
        View rv = seats.findViewById(R.id.rv);
        // The waiting row 待安排 is there before any table exists, so its appearing shows the list
        // has loaded.
        assertTrue(l.until(() -> Launch.texts(rv).contains("待安排"), 10000));
        seats.findViewById(R.id.tv_add_table).performClick();
        assertTrue(l.until(() -> Launch.texts(rv).contains("1号桌"), 10000));
        seats.findViewById(R.id.tv_add_table).performClick();
        assertTrue(l.until(() -> Launch.texts(rv).contains("2号桌"), 10000));

        // table 1: two guests written in, and a name for the table
        Activity table = open(l, rv, "1号桌");
        table.findViewById(R.id.tv_add_address_book).performClick();
        l.run(400);
        Activity names = l.top();
        assertTrue(names instanceof Tab2_AddressBookActivity);
        ((EditText) names.findViewById(R.id.et_name)).setText("王五  赵六");
        // Two spaces between the names still give two guests, as the 2/10 count below shows.
        names.findViewById(R.id.tv_confirm).performClick();
        l.run(400);
        Results.back(table, names);
        // Worked: two guests of one seat each on a new table of 10 seats.
        assertEquals("2/10座位已安排", Launch.texts(table.findViewById(R.id.tv_need_seat)).get(0));
        ((EditText) table.findViewById(R.id.et_alisa)).setText("亲友");
        table.findViewById(R.id.top_bar_right_text).performClick();
        assertTrue(l.until(table::isFinishing, 10000));
        // The alias follows the table number in full-width brackets, and the table's guests are
        // listed in the seat list.
        assertTrue(l.until(() -> Launch.texts(rv).containsAll(List.of("1号桌（亲友）", "2/10座位已安排", "王五", "赵六")), 10000));

        // table 2 takes 赵六 from the guest list, where guests are indexed by pinyin
        Activity table2 = open(l, rv, "2号桌");
        table2.findViewById(R.id.tv_added_person).performClick();
        l.run(400);
        Activity pick = l.top();
        assertTrue(pick instanceof Tab2_InFromExitActivity);
        RecyclerView people = (RecyclerView) pick.findViewById(R.id.rv);
        assertTrue(l.until(() -> Launch.texts(people).size() >= 4, 10000));
        // Each guest comes under the initial letter of its name's pinyin, with its current table
        // after it; the wait above for at least four texts lets the rows load before this exact
        // comparison.
        assertEquals(List.of("W", "王五", "1号桌（亲友）", "Z", "赵六", "1号桌（亲友）"), Launch.texts(people));
        Launch.row(people, "赵六").performClick();
        // Tapping the row picks 赵六, and the top bar's right text confirms the pick.
        pick.findViewById(R.id.top_bar_right_text).performClick();
        l.run(400);
        Results.back(table2, pick);
        l.run(200);
        assertTrue(Launch.texts(table2.findViewById(R.id.rv)).contains("赵六"));
        table2.findViewById(R.id.top_bar_right_text).performClick();
        assertTrue(l.until(table2::isFinishing, 10000));
        // Both tables now read 1/10, table 1 keeping 王五 and table 2 holding 赵六, so this only shows
        // the list reloaded; the order check below tells where 赵六 went.
        assertTrue(l.until(() -> Launch.texts(rv).contains("1/10座位已安排"), 10000));
        List<String> rows = Launch.texts(rv);
        // Guest rows follow their table's row, so 赵六 after 2号桌 means he moved.
        assertTrue(rows.indexOf("王五") < rows.indexOf("2号桌") && rows.indexOf("2号桌") < rows.indexOf("赵六"));

        // the code guests scan to find their seats
        seats.findViewById(R.id.tv_erweima).performClick();
        l.run(400);
        assertTrue(l.top() instanceof Tab2_SeatEWMActivity);
        // The code image must be set, not only the screen opened.
        assertTrue(((ImageView) l.top().findViewById(R.id.iv_ewm)).getDrawable() != null);
    }

    /** Opens a table of the seat list as a person taps it (its name's row part). */
    private static Activity open(Launch l, View list, String name) throws Exception {
        ((View) Launch.find(list, name).getParent()).performClick();
        l.run(400);
        Activity a = l.top();
        assertTrue(a instanceof Tab2_ToArrangeSeatActivity);
        // Waits until the table screen has filled its seat count, which callers read straight
        // away.
        assertTrue(l.until(() -> !Launch.texts(a.findViewById(R.id.tv_need_seat)).isEmpty(), 10000));
        return a;
    }
}
