/*
 * Writes one diary entry end to end on a fresh account. The editor opened from the list gets a
 * type from the chooser and a date from the date screen, with Results.back passing each choice
 * back, and then a title and content. Saving closes the editor with a success toast. The list then
 * shows the entry after the first two default types, and tapping its row opens a detail page with
 * its title and content.
 */
package com.telderel.artizstudio.wedding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.telderel.artizstudio.R;
import com.telderel.artizstudio.launch.Launch;
import com.telderel.artizstudio.launch.Results;
import com.telderel.artizstudio.ui.view.activity.common.DateChoiceActivity;
import com.telderel.artizstudio.ui.view.activity.tab3.NoteChooseTypeActivity;
import com.telderel.artizstudio.ui.view.activity.tab3.NoteDetailActivity;
import com.telderel.artizstudio.ui.view.activity.tab3.NoteEditActivity;
import com.telderel.artizstudio.ui.view.activity.tab3.NoteListActivity;

import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The wedding diary: an entry is written with a type and a date, listed under its type, and opened. */
@RunWith(RobolectricTestRunner.class)
public class DiaryTest {
    @Rule
    public final Launch l = new Launch();

    @Test
    public void writtenEntryIsListedUnderItsTypeAndOpens() throws Exception {
        l.login("13960000801").main();
        Activity list = l.tool("备婚日记");
        assertTrue(list instanceof NoteListActivity);
        // no cover yet: the header is the clock with what the almanac says today suits
        assertTrue(l.until(() -> Launch.texts(list.findViewById(R.id.rv)).stream().anyMatch(t -> t.startsWith("宜  ")), 10000));

        list.findViewById(R.id.iv_collect).performClick();
        l.run(400);
        Activity edit = l.top();
        assertTrue(edit instanceof NoteEditActivity);
        edit.findViewById(R.id.item_view_note_type).performClick();
        // A fresh account's chooser lays out 3 type rows; the row at index 1 is the second type,
        // and the entry is expected after that type's heading below.
        assertTrue(l.until(() -> l.top() instanceof NoteChooseTypeActivity && ((RecyclerView) l.top().findViewById(R.id.rv)).getChildCount() == 3, 10000));
        Activity choose = l.top();
        ((RecyclerView) choose.findViewById(R.id.rv)).getChildAt(1).performClick();
        l.run(400);
        Results.back(edit, choose);
        edit.findViewById(R.id.item_view_note_date).performClick();
        l.run(400);
        Activity date = l.top();
        assertTrue(date instanceof DateChoiceActivity);
        // Confirming at once takes the picker's opening date, so no date has to be typed for the
        // note to save.
        date.findViewById(R.id.tv_ok).performClick();
        l.run(400);
        Results.back(edit, date);
        ((EditText) edit.findViewById(R.id.edit_title)).setText("试婚纱");
        ((EditText) edit.findViewById(R.id.edit_content)).setText("周六去店里试三套婚纱");
        edit.findViewById(R.id.top_bar_right_text).performClick();
        // The editor finishing shows that all four checks passed: type, title, content and date.
        assertTrue(l.until(edit::isFinishing, 10000));
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());

        // back on the list, the entry is under the chosen type
        assertTrue(l.until(() -> Launch.texts(list.findViewById(R.id.rv)).contains("试婚纱"), 10000));
        List<String> texts = Launch.texts(list.findViewById(R.id.rv));
        // The index order shows that the list groups entries under type headings, with the new
        // entry after the second type, which follows the first.
        assertTrue(texts.indexOf("试婚纱") > texts.indexOf("婚纱照") && texts.indexOf("婚纱照") > texts.indexOf("婚礼筹备"));
        Launch.row(list.findViewById(R.id.rv), "试婚纱").performClick();
        l.run(400);
        Activity detail = l.top();
        assertTrue(detail instanceof NoteDetailActivity);
        // The detail page loads its content asynchronously, so the wait is on the content text
        // before the title is checked.
        assertTrue(l.until(() -> Launch.texts(detail.getWindow().getDecorView()).contains("周六去店里试三套婚纱"), 10000));
        assertTrue(Launch.texts(detail.getWindow().getDecorView()).contains("试婚纱"));
    }
}
