/*
 * Drives the seat arrangement screens through their UI in two tests, each logged in with its own
 * number. The first adds a table, writes in two guests, changes guest and table seat counts and
 * deletes the table. The second saves guests through ServerAPIModel, searches them and removes one
 * from the waiting list. Every wait is either an l.until condition asserted true or an l.run pause
 * before l.top() reads the screen a tap has just opened.
 */
package com.telderel.artizstudio.wedding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.telderel.artizstudio.R;
import com.telderel.artizstudio.common.network.services.retrofit.ServerAPIModel;
import com.telderel.artizstudio.launch.Launch;
import com.telderel.artizstudio.launch.Results;
import com.telderel.artizstudio.model.entity.SeatEntity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The rules under seat arrangement: a table counts its guests' seats against its own, a deleted
 * table's guests wait for another, a search marks the guests it finds, and a guest left out of
 * the waiting list is gone.
 */
@RunWith(RobolectricTestRunner.class)
public class SeatRulesTest {
    @Rule
    public final Launch l = new Launch();

    @Test
    public void tableCountsSeatsAndDeletingItSendsItsGuestsToWait() throws Exception {
        // The first table added must come out as 1号桌, so this account must have no tables yet; the
        // other test logs in with another number.
        l.login("13960000822").main();
        Activity seats = l.tool("座位安排");
        View list = seats.findViewById(R.id.rv);
        seats.findViewById(R.id.tv_add_table).performClick();
        // A new table reaches the list only once it reloads, hence the wait for 1号桌 rather than a
        // check straight after the tap.
        assertTrue(l.until(() -> Launch.texts(list).contains("1号桌"), 10000));
        ((View) Launch.find(list, "1号桌").getParent()).performClick();
        // The tap above goes to the parent of the name's text view, the part of the row that opens
        // the table; the pause lets that screen start before l.top() takes it.
        l.run(400);
        Activity table = l.top();
        TextView need = (TextView) table.findViewById(R.id.tv_need_seat);
        // A new table starts with 10 seats and none taken.
        assertTrue(l.until(() -> "0/10座位已安排".contentEquals(need.getText()), 10000));
        table.findViewById(R.id.tv_add_address_book).performClick();
        l.run(400);
        Activity names = l.top();
        ((EditText) names.findViewById(R.id.et_name)).setText("甲 乙");
        // The two names are written on one line, parted by a space, and become two guests of one
        // seat each.
        names.findViewById(R.id.tv_confirm).performClick();
        l.run(400);
        // After Results.back the table screen is expected to list 甲 and 乙, as the row lookups
        // below need.
        Results.back(table, names);
        l.run(200);

        // 甲 comes with two more, 乙 alone cannot be fewer; the table gets one seat more
        RecyclerView guests = (RecyclerView) table.findViewById(R.id.rv);
        View jia = Launch.row(guests, "甲");
        jia.findViewById(R.id.iv_add).performClick();
        jia.findViewById(R.id.iv_add).performClick();
        Launch.row(guests, "乙").findViewById(R.id.iv_minus).performClick();
        // 乙 is at one seat, so minus is refused with this toast and the count does not go to zero.
        assertEquals("不能更少了", ShadowToast.getTextOfLatestToast());
        table.findViewById(R.id.pc_seat_total).findViewById(R.id.iv_add).performClick();
        // Worked: 甲 1 + 2 = 3 seats and 乙 stays at 1, so 4 are taken; the table's own plus takes
        // 10 to 11.
        assertEquals("4/11座位已安排", need.getText().toString());
        table.findViewById(R.id.top_bar_right_text).performClick();
        // Saving closes the table screen, and the list row must then show the same count.
        assertTrue(l.until(() -> Launch.texts(list).contains("4/11座位已安排"), 10000));

        // deleted from the list, the table's guests wait for another table; that row has no delete
        Launch.row(list, "1号桌").findViewById(R.id.tv_delete).performClick();
        // Deleting asks first; right_btn of the latest dialog confirms it.
        ShadowDialog.getLatestDialog().findViewById(R.id.right_btn).performClick();
        assertTrue(l.until(() -> !Launch.texts(list).contains("1号桌"), 10000));
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        View waiting = Launch.row(list, "待安排");
        // The waiting row lists its title and hint, then the moved guests in the order they were
        // written in.
        assertEquals(List.of("待安排", "还未安排的宾客可以放在这里", "甲", "乙"), Launch.texts(waiting));
    }

    @Test
    public void searchMarksFoundGuestsAndWaitingGuestsLeftOutAreRemoved() throws Exception {
        l.login("13960000823").main();
        List<SeatEntity.MarryGuests> guests = new ArrayList<>();
        for (String name : new String[]{"王五", "赵六"}) {
            SeatEntity.MarryGuests g = new SeatEntity.MarryGuests();
            g.Name = name;
            g.Number = "1";
            guests.add(g);
        }
        // Two guests of one seat each are saved straight through the server API, blocking for the
        // first response, so they exist before the seat list opens.
        ServerAPIModel.saveGuest(guests).toBlocking().first();
        Activity seats = l.tool("座位安排");
        View list = seats.findViewById(R.id.rv);
        assertTrue(l.until(() -> Launch.texts(list).contains("赵六"), 10000));

        EditText search = (EditText) seats.findViewById(R.id.et_search);
        search.setText("王");
        // The search runs on the keyboard's search action, not on each letter typed.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        int red = seats.getResources().getColor(R.color.red_3);
        // Found guests are drawn in red_3; 王 matches 王五 only, so 赵六 keeps another colour.
        assertTrue(l.until(() -> ((TextView) Launch.find(list, "王五")).getCurrentTextColor() == red, 10000));
        assertFalse(((TextView) Launch.find(list, "赵六")).getCurrentTextColor() == red);

        // 赵六 taken off the waiting list is no guest any more
        ((View) Launch.find(list, "待安排").getParent()).performClick();
        l.run(400);
        Activity waiting = l.top();
        RecyclerView rv = (RecyclerView) waiting.findViewById(R.id.rv);
        assertTrue(l.until(() -> Launch.texts(rv).contains("赵六"), 10000));
        // Worked: the two saved guests need 1 + 1 seats.
        assertEquals("需要2座", Launch.text(waiting, R.id.tv_need_seat));
        Launch.row(rv, "赵六").findViewById(R.id.iv_delete).performClick();
        // Removing 赵六 lowers the need to 1 on the screen before anything is saved.
        assertEquals("需要1座", Launch.text(waiting, R.id.tv_need_seat));
        waiting.findViewById(R.id.top_bar_right_text).performClick();
        // The waiting screen must finish and the list must reload without 赵六.
        assertTrue(l.until(() -> waiting.isFinishing() && !Launch.texts(list).contains("赵六"), 10000));
        assertTrue(Launch.texts(list).contains("王五"));
        // The server now holds one guest, so the removal was saved and not only shown.
        assertEquals(1, ServerAPIModel.getUserMarryGuests("1").toBlocking().first().getContent().size());
    }
}
