/*
 * Tests the account book's rules through Robolectric and the server API. Each test logs in its own
 * account, opens the book from the tools and usually waits through loaded for the end of its load.
 * Records are entered in the editor, reopened from their rows through open, and their effects are
 * checked on the book's totals and rows. Editor buttons are tapped through click, which runs on
 * briefly after each tap. One test books a spending with a receipt photo through the API, then
 * saves an edit after a refused one and checks the photo is kept. Another saves guests through the
 * API and imports their gifts twice, checking that the second import changes the amounts instead
 * of adding them again.
 */
package com.telderel.artizstudio.wedding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.telderel.artizstudio.R;
import com.telderel.artizstudio.common.network.services.retrofit.ServerAPIModel;
import com.telderel.artizstudio.launch.Launch;
import com.telderel.artizstudio.model.entity.AccountInfoEntity;
import com.telderel.artizstudio.model.entity.SeatEntity;
import com.telderel.artizstudio.ui.view.activity.tab2.Tab2_AccountPersonActivity;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The rules under the account book: the editor's two kinds and their checks, an existing record
 * opened for change or deletion (also after a refused save), and gifts imported from the guest
 * list.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountRulesTest {
    @Rule
    public final Launch l = new Launch();

    @Test
    public void giftIsRecordedFromTheIncomeSideChangedAndDeleted() throws Exception {
        l.login("13960000812").main();
        Activity book = l.tool("记账本");
        // The book's load must end before any tap.
        loaded(l, book);
        TextView gifts = (TextView) book.findViewById(R.id.tv_gift_in);
        // The "记一笔" entry is found by its text anywhere in the book's window.
        Launch.find(book.getWindow().getDecorView(), "记一笔").performClick();
        l.run(400);
        Activity edit = l.top();
        click(l, edit, R.id.tv_save);
        // A save with nothing entered is refused with an amount-required toast before anything
        // else is checked.
        assertEquals("金额不能为空", ShadowToast.getTextOfLatestToast());

        // the income side of the same editor
        click(l, edit, R.id.tv_top_in);
        ((EditText) edit.findViewById(R.id.et_in)).setText("666");
        // With an amount on the income side, the giver's name becomes the next required field.
        click(l, edit, R.id.tv_save);
        assertEquals("送礼者名字不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) edit.findViewById(R.id.et_name)).setText("李四");
        click(l, edit, R.id.tv_save);
        // Long waits: the save goes to the server, the editor closes, and only after the book
        // reloads does the gift total read 666.
        assertTrue(l.until(edit::isFinishing, 10000));
        assertTrue(l.until(() -> "666".contentEquals(gifts.getText()), 10000));

        // opened from its row: changed, then deleted
        Activity change = open(l, book, "李四");
        // Reopened from its row, the gift amount shows without decimals and the top switch
        // (ll_top) is hidden.
        assertEquals("666", Launch.text(change, R.id.et_in));
        assertEquals(View.GONE, change.findViewById(R.id.ll_top).getVisibility());
        ((EditText) change.findViewById(R.id.et_in)).setText("999");
        // A plain tap here; only the total and the row are waited on, not the editor.
        change.findViewById(R.id.tv_save).performClick();
        assertTrue(l.until(() -> "999".contentEquals(gifts.getText()), 10000));
        // Rows show the amount with a currency sign and two decimals.
        assertTrue(l.until(() -> Launch.texts(book.findViewById(R.id.rv)).contains("¥ 999.00"), 10000));
        Activity delete = open(l, book, "李四");
        delete.findViewById(R.id.tv_in_delete).performClick();
        // Deleting asks for confirmation; the latest dialog's right button confirms it.
        ShadowDialog.getLatestDialog().findViewById(R.id.right_btn).performClick();
        assertTrue(l.until(() -> "0".contentEquals(gifts.getText()), 10000));
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        // With its only record gone, the book shows its empty view again.
        assertTrue(l.until(() -> book.findViewById(R.id.ll_empty).getVisibility() == View.VISIBLE, 10000));
    }

    @Test
    public void spendingIsRecordedFromTheGiftEditorsSpendingSide() throws Exception {
        l.login("13960000816").main();
        Activity book = l.tool("记账本");
        loaded(l, book);
        // The gift entry opens the editor on its gift side; this test switches it to spending.
        book.findViewById(R.id.tv_gift).performClick();
        l.run(400);
        Activity edit = l.top();
        click(l, edit, R.id.tv_top_out);
        // The spending subtypes load after the switch; no type is tapped afterwards, so the save
        // uses the editor's own selection.
        assertTrue(l.until(() -> Launch.texts(edit.findViewById(R.id.rv_sub_type)).contains("婚宴"), 10000));
        ((EditText) edit.findViewById(R.id.et_out)).setText("300");
        click(l, edit, R.id.tv_save);
        assertTrue(l.until(edit::isFinishing, 10000));
        // The spent total reads 300, with no decimals.
        assertTrue(l.until(() -> "300".contentEquals(((TextView) book.findViewById(R.id.tv_consumed)).getText()), 10000));
    }

    @Test
    public void spendingKeepsItsTypesWhenChangedAndIsDeleted() throws Exception {
        l.login("13960000813").main();
        Activity book = l.tool("记账本");
        loaded(l, book);
        TextView spent = (TextView) book.findViewById(R.id.tv_consumed);
        // No side switch is tapped after this entry, yet the spending fields are filled.
        book.findViewById(R.id.tv_record).performClick();
        l.run(400);
        Activity edit = l.top();
        RecyclerView types = (RecyclerView) edit.findViewById(R.id.rv_type);
        RecyclerView subs = (RecyclerView) edit.findViewById(R.id.rv_sub_type);
        // Subtypes of the first type load first; picking another type replaces the subtype list.
        assertTrue(l.until(() -> Launch.texts(subs).contains("婚宴"), 10000));
        Launch.row(types, "婚纱摄影").performClick();
        assertTrue(l.until(() -> Launch.texts(subs).contains("婚礼跟拍"), 10000));
        Launch.row(subs, "婚礼跟拍").performClick();
        ((EditText) edit.findViewById(R.id.et_out)).setText("3000");
        edit.findViewById(R.id.tv_save).performClick();
        assertTrue(l.until(() -> "3000".contentEquals(spent.getText()), 10000));

        Activity change = open(l, book, "婚礼跟拍");
        // Reopened, the spending amount shows two decimals, unlike the gift amount, which showed
        // 666.
        assertTrue(l.until(() -> "3000.00".equals(Launch.text(change, R.id.et_out)), 10000));
        // The chosen subtype is listed again in the reopened editor.
        assertTrue(l.until(() -> Launch.texts(change.findViewById(R.id.rv_sub_type)).contains("婚礼跟拍"), 10000));
        ((EditText) change.findViewById(R.id.et_out)).setText("3500");
        change.findViewById(R.id.tv_save).performClick();
        assertTrue(l.until(() -> "3500".contentEquals(spent.getText()), 10000));
        // The row carries the type, the subtype and the changed amount.
        assertTrue(l.until(() -> Launch.texts(book.findViewById(R.id.rv)).containsAll(List.of("婚纱摄影", "婚礼跟拍", "¥ 3500.00")), 10000));

        Activity delete = open(l, book, "婚礼跟拍");
        delete.findViewById(R.id.tv_out_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.right_btn).performClick();
        assertTrue(l.until(() -> "0".contentEquals(spent.getText()), 10000));
        assertTrue(l.until(() -> book.findViewById(R.id.ll_empty).getVisibility() == View.VISIBLE, 10000));
    }

    @Test
    public void aRefusedSaveLeavesTheNextOneItsKeptPictures() throws Exception {
        l.login("13960000815").main();
        // a spending with its receipt photo, booked before
        RequestBody photo = RequestBody.create(MediaType.parse("image/png"), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        // Booked through the API rather than the editor, with one receipt.png part, so the record
        // and its attachment exist before the book opens.
        ServerAPIModel.saveConsumeInfo("0", "200", "2", "1", "发票", List.of(MultipartBody.Part.createFormData("file", "receipt.png", photo)), "")
                .toBlocking().first();
        Activity book = l.tool("记账本");
        // No loaded wait here: open itself waits for the row's text to appear.
        Activity edit = open(l, book, "婚宴");
        EditText amount = (EditText) edit.findViewById(R.id.et_out);
        // The existing record's amount loads into the editor as 200.00.
        assertTrue(l.until(() -> "200.00".equals(amount.getText().toString()), 10000));

        // nought is refused by the server; the corrected amount is saved with the photo kept
        amount.setText("0");
        click(l, edit, R.id.tv_save);
        l.run(1000);
        // The zero amount is refused in a dialog, not a toast, so the dialog window's texts are
        // searched.
        assertTrue(Launch.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("请填写金额"));
        // The refusal dialog is closed so the next save's outcome is read on its own.
        ShadowDialog.getLatestDialog().dismiss();
        amount.setText("300");
        click(l, edit, R.id.tv_save);
        assertTrue(l.until(edit::isFinishing, 10000));
        // The totals and records are read back from the server after the editor has closed.
        AccountInfoEntity info = ServerAPIModel.getPreparedInfo().toBlocking().first().getContent();
        // A delta of 0: the total must be exactly 300.
        assertEquals(300, info.totalOutlay, 0);
        String id = info.outlays.get(0).OutlayList.get(0).id;
        // Still one attachment, so the save after the refusal kept the receipt photo.
        assertEquals(1, ServerAPIModel.getConsumeAttachInfo(id).toBlocking().first().getContent().attachs.size());
    }

    @Test
    public void guestsGiftsAreImportedOnlyWithTheirAmounts() throws Exception {
        l.login("13960000814").main();
        List<SeatEntity.MarryGuests> guests = new ArrayList<>();
        // Two guests of one person each are saved through the API, so the gift editor can offer
        // them for import.
        for (String name : new String[]{"赵六", "王五"}) {
            SeatEntity.MarryGuests g = new SeatEntity.MarryGuests();
            g.Name = name;
            g.Number = "1";
            guests.add(g);
        }
        ServerAPIModel.saveGuest(guests).toBlocking().first();
        Activity book = l.tool("记账本");
        loaded(l, book);
        book.findViewById(R.id.tv_gift).performClick();
        l.run(400);
        Activity edit = l.top();
        // The editor's banner counts the saved guests: two.
        assertTrue(l.until(() -> Launch.texts(edit.findViewById(R.id.rl_persons)).contains("你有2位宾客,点击批量导入礼金账目"), 10000));
        edit.findViewById(R.id.rl_persons).performClick();
        l.run(400);
        Activity pick = l.top();
        assertTrue(pick instanceof Tab2_AccountPersonActivity);
        RecyclerView rv = (RecyclerView) pick.findViewById(R.id.rv);
        // Four texts: an initial-letter header and a name for each guest.
        assertTrue(l.until(() -> Launch.texts(rv).size() == 4, 10000));
        // W comes before Z, the reverse of the order in which the guests were saved.
        assertEquals(List.of("W", "王五", "Z", "赵六"), Launch.texts(rv));
        TextView importing = (TextView) pick.findViewById(R.id.top_bar_right_text);

        // a second guest is taken only once the first has an amount
        Launch.row(rv, "王五").performClick();
        Launch.row(rv, "赵六").performClick();
        // After two taps the count is still 1: the second guest is not taken while the first has
        // no amount.
        assertEquals("导入(1)", importing.getText().toString());
        importing.performClick();
        // An import is refused while a selected guest has no amount.
        assertEquals("请先输入金额", ShadowToast.getTextOfLatestToast());
        ((EditText) Launch.row(rv, "王五").findViewById(R.id.tv_amount)).setText("600");
        // With the first amount entered, the second guest can now be selected.
        Launch.row(rv, "赵六").performClick();
        assertEquals("导入(2)", importing.getText().toString());
        importing.performClick();
        // Refused again, because the newly selected guest has no amount yet.
        assertEquals("请先输入金额", ShadowToast.getTextOfLatestToast());
        ((EditText) Launch.row(rv, "赵六").findViewById(R.id.tv_amount)).setText("400");
        importing.performClick();
        // A complete import closes both the guest picker and the gift editor.
        assertTrue(l.until(() -> pick.isFinishing() && edit.isFinishing(), 10000));
        assertEquals("导入成功", ShadowToast.getTextOfLatestToast());
        // 600 + 400 = 1000 in the gift total.
        assertTrue(l.until(() -> "1000".contentEquals(((TextView) book.findViewById(R.id.tv_gift_in)).getText()), 10000));
        RecyclerView rows = (RecyclerView) book.findViewById(R.id.rv);
        assertTrue(l.until(() -> rows.getAdapter().getItemCount() == 3, 10000));
        // Both names with their amounts appear among the rows' texts.
        assertTrue(l.all(rows).containsAll(List.of("王五", "¥ 600.00", "赵六", "¥ 400.00")));

        // imported again, a guest's gift shows what was booked and is changed, not booked twice
        book.findViewById(R.id.tv_gift).performClick();
        l.run(400);
        Activity edit2 = l.top();
        // The guest banner is waited on before it is tapped again.
        assertTrue(l.until(() -> edit2.findViewById(R.id.rl_persons).getVisibility() == View.VISIBLE, 10000));
        edit2.findViewById(R.id.rl_persons).performClick();
        l.run(400);
        RecyclerView rv2 = (RecyclerView) l.top().findViewById(R.id.rv);
        // The second import shows each guest's booked amount under the name.
        assertTrue(l.until(() -> Launch.texts(rv2).equals(List.of("W", "王五", "600", "Z", "赵六", "400")), 10000));
        // The first guest's amount is changed from 600 to 800.
        Launch.row(rv2, "王五").performClick();
        ((EditText) Launch.row(rv2, "王五").findViewById(R.id.tv_amount)).setText("800");
        l.top().findViewById(R.id.top_bar_right_text).performClick();
        // 800 + 400 = 1200, so the first gift was changed, not booked a second time.
        assertTrue(l.until(() -> "1200".contentEquals(((TextView) book.findViewById(R.id.tv_gift_in)).getText()), 10000));
        // Still three items, so the second import added no record.
        assertTrue(l.until(() -> rows.getAdapter().getItemCount() == 3, 10000));
    }

    /**
     * Waits for the book's load to end: its totals, then its rows. (Its next page number counts
     * the rows' answers, so the book is left only after the rows came.)
     */
    private static void loaded(Launch l, Activity book) throws Exception {
        // Every caller's book has no records at this point, so the empty view showing marks the
        // end of the load.
        assertTrue(l.until(() -> book.findViewById(R.id.ll_empty).getVisibility() == View.VISIBLE, 10000));
    }

    /** A tap, then a frame: the editor's buttons take one tap a frame. */
    private static void click(Launch l, Activity a, int id) throws Exception {
        a.findViewById(id).performClick();
        l.run(200);
    }

    /** Opens a record of the book from its row. */
    private static Activity open(Launch l, Activity book, String name) throws Exception {
        // Waits until the name is among the list's texts before tapping its row.
        assertTrue(l.until(() -> Launch.texts(book.findViewById(R.id.rv)).contains(name), 10000));
        Launch.row(book.findViewById(R.id.rv), name).performClick();
        // Runs on, so the editor has opened and is the top activity when returned.
        l.run(600);
        return l.top();
    }
}
