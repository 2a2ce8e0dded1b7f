/*
 * Drives the wedding diary screens under Robolectric, and each test logs in with its own account
 * before opening the diary tool. The Launch rule field carries every step: logging in, opening a
 * tool by its title, reading the top activity, running the looper for a set time and waiting on a
 * condition. Results.back(caller, child) follows every choice made in a child screen, before the
 * caller is checked for the chosen value. The helper pick builds the date screen on its own with
 * given extras and reads its answer. The helper chooser opens the type chooser from the editor and
 * waits for a given number of rows.
 */
package com.telderel.artizstudio.wedding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TimePicker;
import android.widget.EditText;
import android.widget.TextView;

import com.telderel.artizstudio.MyApplication;
import com.telderel.artizstudio.R;
import com.telderel.artizstudio.common.network.services.retrofit.ServerAPIModel;
import com.telderel.artizstudio.launch.Launch;
import com.telderel.artizstudio.launch.Results;
import com.telderel.artizstudio.ui.view.activity.common.DateChoiceActivity;
import com.telderel.artizstudio.ui.view.activity.tab3.NoteChooseTypeActivity;
import com.telderel.artizstudio.ui.widget.SettingView;
import com.yalantis.ucrop.UCrop;

import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import okhttp3.MultipartBody;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The rules under the wedding diary: the cover and marriage date, the editor's checks, the types,
 * what the list does with an entry (its time, its editing, its deletion), and the date picker.
 */
@RunWith(RobolectricTestRunner.class)
public class DiaryRulesTest {
    /**
     * Every login, tool opening, wait and top-activity lookup in the tests below goes through this
     * one rule instance.
     */
    @Rule
    public final Launch l = new Launch();

    @Test
    public void firstCoverReplacesTheClockAndTheMarriageDateIsSaved() throws Exception {
        l.login("13960000802").main();
        Activity list = l.tool("备婚日记");
        // Rows beginning with the almanac prefix mean the header has no cover yet, and waiting for
        // one also means the list has loaded before the crop result is fed in.
        assertTrue(l.until(() -> Launch.texts(list.findViewById(R.id.rv)).stream().anyMatch(t -> t.startsWith("宜  ")), 10000));

        // the cropped photo comes back from the crop screen and is uploaded as the cover
        shadowOf(list).callOnActivityResult(UCrop.REQUEST_CROP, Activity.RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, Results.picture("cover.png")));
        // The crop result is injected straight into onActivityResult with the crop request code,
        // so the crop screen itself never runs; once the picture is uploaded, the picture view
        // shows, the no-picture layout goes and the date label appears.
        assertTrue(l.until(() -> list.findViewById(R.id.iv_header_picture).getVisibility() == View.VISIBLE, 10000));
        assertEquals(View.GONE, list.findViewById(R.id.rl_no_marry_picture).getVisibility());
        assertEquals(View.VISIBLE, list.findViewById(R.id.tv_marriage_date).getVisibility());

        // back through the Mine tab (which reloads the user), the diary opens on the cover
        list.finish();
        l.run(1500);
        Activity again = l.tool("备婚日记");
        TextView marriage = (TextView) again.findViewById(R.id.tv_marriage_date);
        assertTrue(l.until(() -> marriage.getVisibility() == View.VISIBLE, 10000));
        marriage.performClick();
        l.run(400);
        Activity date = l.top();
        assertTrue(date instanceof DateChoiceActivity);
        // Confirming without touching the picker takes its opening date, which the assertions
        // below expect to be today.
        date.findViewById(R.id.tv_ok).performClick();
        l.run(400);
        Results.back(again, date);
        // The expected label is the fixed heading, a newline, then today in yyyy-MM-dd, e.g. a
        // heading line followed by 2027-05-20; the saved user record keeps only the bare date.
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        assertTrue(l.until(() -> ("结婚日期\n" + today).contentEquals(marriage.getText()), 10000));
        assertEquals(today, MyApplication.getUserInfoEntity().marryTime);
    }

    /** Right after the first cover is uploaded, the marriage date shows on it and can be chosen there. */
    @Test
    public void marriageDateIsChosenRightAfterTheFirstCover() throws Exception {
        // Unlike the first test, the diary is not reopened: the date label must show and open the
        // picker on the same list activity that received the cover.
        l.login("13960000805").main();
        Activity list = l.tool("备婚日记");
        assertTrue(l.until(() -> Launch.texts(list.findViewById(R.id.rv)).stream().anyMatch(t -> t.startsWith("宜  ")), 10000));
        shadowOf(list).callOnActivityResult(UCrop.REQUEST_CROP, Activity.RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, Results.picture("cover.png")));
        TextView marriage = (TextView) list.findViewById(R.id.tv_marriage_date);
        assertTrue(l.until(() -> marriage.getVisibility() == View.VISIBLE, 10000));
        // Only the heading is checked, because the date shown after a first cover is not set by
        // this test.
        assertTrue(marriage.getText().toString().startsWith("结婚日期\n"));
        marriage.performClick();
        l.run(400);
        assertTrue(l.top() instanceof DateChoiceActivity);
    }

    @Test
    public void editorAsksForEachFieldAndDeletingTheChosenTypeClearsIt() throws Exception {
        l.login("13960000803").main();
        Activity list = l.tool("备婚日记");
        list.findViewById(R.id.iv_collect).performClick();
        l.run(400);
        Activity edit = l.top();
        View save = edit.findViewById(R.id.top_bar_right_text);
        // Saving an empty note stops at the first missing field, and the toasts below give the
        // order of the checks: type, then title, then content, then date, each reported alone
        // until it is filled.
        save.performClick();
        assertEquals("请选择分类", ShadowToast.getTextOfLatestToast());

        // a type of one's own, added in the chooser and chosen
        Activity choose = chooser(l, edit, 3);
        // A fresh account's chooser has 3 rows, as the helper waits for. Adding opens a dialog
        // whose right button sends the typed name, after which the list reloads to include it.
        choose.findViewById(R.id.tv_add_type).performClick();
        Dialog add = ShadowDialog.getLatestDialog();
        ((EditText) add.findViewById(R.id.et_content)).setText("试妆");
        add.findViewById(R.id.right_btn).performClick();
        RecyclerView types = (RecyclerView) choose.findViewById(R.id.rv);
        assertTrue(l.until(() -> Launch.texts(types).contains("试妆"), 10000));
        assertEquals("新增分类成功", ShadowToast.getTextOfLatestToast());
        Launch.row(types, "试妆").performClick();
        l.run(400);
        Results.back(edit, choose);
        SettingView type = (SettingView) edit.findViewById(R.id.item_view_note_type);
        // Choosing a row and passing the result back fills the editor's type item with that name.
        assertEquals("试妆", type.getValueText());

        save.performClick();
        assertEquals("请输入标题", ShadowToast.getTextOfLatestToast());
        ((EditText) edit.findViewById(R.id.edit_title)).setText("约化妆师");
        save.performClick();
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        ((EditText) edit.findViewById(R.id.edit_content)).setText("试两种妆面");
        save.performClick();
        // With no date set, saving fails again here, so the editor stays open for the type
        // deletion below.
        assertEquals("请选择日期", ShadowToast.getTextOfLatestToast());

        // deleting the chosen type in the chooser's edit mode takes it off the note
        Activity choose2 = chooser(l, edit, 4);
        // The chooser now has 4 rows, the three defaults plus the added one; the right bar text
        // turns on edit mode, where a row's choose icon asks to delete it.
        choose2.findViewById(R.id.top_bar_right_text).performClick();
        RecyclerView types2 = (RecyclerView) choose2.findViewById(R.id.rv);
        // The short run lets the edit-mode layout settle before the row's icon is clicked.
        l.run(200);
        Launch.row(types2, "试妆").findViewById(R.id.iv_choose).performClick();
        l.run(400);
        ShadowDialog.getLatestDialog().findViewById(R.id.right_btn).performClick();
        assertTrue(l.until(() -> !Launch.texts(types2).contains("试妆"), 10000));
        assertEquals("删除分类成功", ShadowToast.getTextOfLatestToast());
        // Deleting the type that the editor holds empties the editor's type value, even though
        // this chooser was never closed with a result.
        assertEquals("", type.getValueText());
    }

    /** A new note's chooser still adds a type after the types listed before the chosen one are deleted. */
    @Test
    public void typeIsAddedAfterTheTypesBeforeTheChosenOneAreDeleted() throws Exception {
        l.login("13960000806").main();
        l.tool("备婚日记").findViewById(R.id.iv_collect).performClick();
        l.run(400);
        Activity edit = l.top();
        Activity choose = chooser(l, edit, 3);
        // The third default type is chosen, so that the two types listed before it can be deleted
        // next.
        Launch.row(choose.findViewById(R.id.rv), "蜜月旅行").performClick();
        l.run(400);
        Results.back(edit, choose);
        // The reopened chooser still shows 3 rows, because the chosen type is one of the defaults
        // and nothing has been added yet.
        Activity choose2 = chooser(l, edit, 3);
        choose2.findViewById(R.id.top_bar_right_text).performClick();
        RecyclerView types = (RecyclerView) choose2.findViewById(R.id.rv);
        l.run(200);
        // Each deletion is confirmed and awaited before the next one, because the rows shift as
        // each type goes.
        for (String gone : new String[] {"婚礼筹备", "婚纱照"}) {
            Launch.row(types, gone).findViewById(R.id.iv_choose).performClick();
            l.run(400);
            ShadowDialog.getLatestDialog().findViewById(R.id.right_btn).performClick();
            assertTrue(l.until(() -> !Launch.texts(types).contains(gone), 10000));
        }
        // After the two deletions only the chosen type is left, and adding must still work from
        // that state.
        choose2.findViewById(R.id.tv_add_type).performClick();
        Dialog add = ShadowDialog.getLatestDialog();
        ((EditText) add.findViewById(R.id.et_content)).setText("试妆");
        add.findViewById(R.id.right_btn).performClick();
        assertTrue(l.until(() -> Launch.texts(types).contains("试妆"), 10000));
        assertEquals("新增分类成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void listSetsAnEntrysTimeEditsItAndLongPressDeletesIt() throws Exception {
        l.login("13960000804").main();
        // The entry is created through the API before the list opens: the id of the first listed
        // type, then the fields in the order the service takes them, with one empty multipart part
        // as the picture list. toBlocking().first() waits for each reply.
        String type = String.valueOf(ServerAPIModel.loadNoteTypeList().toBlocking().first().getContent().get(0).id);
        ServerAPIModel.newSaveDiary("0", type, "订酒店", "看三家酒店", "2027-05-01", "false",
                Collections.singletonList(MultipartBody.Part.createFormData("", "")), "").toBlocking().first();
        Activity list = l.tool("备婚日记");
        RecyclerView rv = (RecyclerView) list.findViewById(R.id.rv);
        assertTrue(l.until(() -> Launch.texts(rv).contains("订酒店"), 10000));
        View row = Launch.row(rv, "订酒店");
        // A row with no time set reads day, month name, title and content, so 2027-05-01 gives 01
        // and 五月.
        assertEquals(List.of("01", "五月", "订酒店", "看三家酒店"), Launch.texts(row));

        // a time of day is set from the row's date
        row.findViewById(R.id.ll_date).performClick();
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // DatePicker months count from zero, so 4 is May; the row then reads 20 and 五月, with 09:30
        // placed between the month and the title.
        Launch.find(picker, DatePicker.class).updateDate(2027, 4, 20);
        Launch.find(picker, TimePicker.class).setCurrentHour(9);
        Launch.find(picker, TimePicker.class).setCurrentMinute(30);
        Launch.find(picker, "确定").performClick();
        assertTrue(l.until(() -> Launch.texts(rv).contains("09:30"), 10000));
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals(List.of("20", "五月", "09:30", "订酒店", "看三家酒店"), Launch.texts(Launch.row(rv, "订酒店")));

        // edited from its page, which closes once the entry is saved
        Launch.row(rv, "订酒店").performClick();
        l.run(400);
        Activity detail = l.top();
        // The detail page shows the full date with the time that was set from the list row.
        assertTrue(l.until(() -> Launch.texts(detail.findViewById(R.id.tv_note_date)).stream().anyMatch(t -> t.startsWith("2027-05-20 09:30")), 10000));
        detail.findViewById(R.id.iv_edit).performClick();
        l.run(400);
        Activity edit = l.top();
        // The editor opened from a detail page is titled for editing an existing entry rather than
        // writing a new one.
        assertEquals("修改流程", Launch.texts(edit.findViewById(R.id.top_bar_title)).get(0));
        ((EditText) edit.findViewById(R.id.edit_title)).setText("订喜宴酒店");
        edit.findViewById(R.id.top_bar_right_text).performClick();
        // Saving the edit closes both the editor and the detail page it came from, back to the
        // list.
        assertTrue(l.until(() -> edit.isFinishing() && detail.isFinishing(), 10000));
        assertTrue(l.until(() -> Launch.texts(rv).contains("订喜宴酒店"), 10000));
        // The time of day set earlier survives the title edit.
        assertTrue(Launch.texts(rv).contains("09:30"));

        // a long press asks, then deletes
        Launch.row(rv, "订喜宴酒店").performLongClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        // The long press first shows a confirmation dialog, and the entry is deleted only after
        // its right button is clicked.
        assertTrue(Launch.texts(ask.getWindow().getDecorView()).contains("确认要删除该流程吗？"));
        ask.findViewById(R.id.right_btn).performClick();
        assertTrue(l.until(() -> !Launch.texts(rv).contains("订喜宴酒店"), 10000));
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void datePickerOpensOnTheGivenDateAndKeepsTheDayInItsMonth() throws Exception {
        // 2000 is a leap year, so February 29 stays; 1900 is divisible by 100 but not by 400, so
        // the 29th is clamped to the 28th of its month.
        assertEquals("2000-02-29", pick("2000-02-29", 1990, 2010));
        assertEquals("1900-02-28", pick("1900-02-29", 1890, 1910));
        // A default written with slashes is still read, and the answer comes back with dashes; a
        // MaxYear of 0 does not reject 1995.
        assertEquals("1995-06-15", pick("1995/06/15", 1990, 0));
        // With no default date and both bounds 0, the picker opens on today.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()), pick(null, 0, 0));
    }

    /** The date the picker gives back when opened as the diary opens it and confirmed at once. */
    private static String pick(String date, int min, int max) {
        // The extras carry the default date and the year bounds under the keys that the date
        // screen reads.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DateChoiceActivity.class)
                .putExtra("DefaultDate", date).putExtra("MinYear", min).putExtra("MaxYear", max);
        // setup() drives the activity through create, start and resume, so its views exist before
        // the OK button is clicked.
        Activity a = Robolectric.buildActivity(DateChoiceActivity.class, intent).setup().get();
        a.findViewById(R.id.tv_ok).performClick();
        // The chosen date is read from the result intent that the activity set before finishing.
        return shadowOf(a).getResultIntent().getStringExtra("ChoiceDate");
    }

    /** Opens the type chooser from the editor and waits for its types. */
    private static Activity chooser(Launch l, Activity edit, int count) throws Exception {
        // The wait needs both the chooser on top and exactly count laid-out rows in its list, so a
        // chooser whose rows have not loaded yet is not returned.
        edit.findViewById(R.id.item_view_note_type).performClick();
        assertTrue(l.until(() -> l.top() instanceof NoteChooseTypeActivity
                && ((RecyclerView) l.top().findViewById(R.id.rv)).getChildCount() == count, 10000));
        return l.top();
    }
}
