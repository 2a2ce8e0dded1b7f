/*
 * Drives the app's order-creation screens under Robolectric, from the date step to the pay result,
 * and checks the price shown at each step. For the banquet, it then reads the placed order back
 * through the order list and its detail. Each step waits until the expected activity is on top
 * before it reads or clicks that activity's views. Rows of group lists are tapped through pick,
 * which lays a list out first, and the calendar is tapped at today's cell through tapToday.
 */
package com.telderel.artizstudio.ui.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.telderel.artizstudio.R;
import com.telderel.artizstudio.launch.Launch;
import com.telderel.artizstudio.ui.view.activity.MainActivity;
import com.telderel.artizstudio.ui.view.activity.tab0.Tab0_OrderCreateChoiceAttachActivity;
import com.telderel.artizstudio.ui.view.activity.tab0.Tab0_OrderCreateChoiceDateActivity;
import com.telderel.artizstudio.ui.view.activity.tab0.Tab0_OrderCreateChoiceResourceActivity;
import com.telderel.artizstudio.ui.view.activity.tab0.Tab0_OrderCreateLastActivity;
import com.telderel.artizstudio.ui.view.activity.tab0.Tab0_OrderPayResultActivity;
import com.telderel.artizstudio.ui.view.activity.tab3.OrderDetailActivity;
import com.telderel.artizstudio.ui.view.activity.tab3.Tab3_OrderActivity;
import com.telderel.artizstudio.ui.widget.LabelEditView;
import com.telderel.artizstudio.ui.widget.LabelTextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** A banquet order at the hotel: date and tables, hall and menu, an extra, contacts, payment. */
@RunWith(RobolectricTestRunner.class)
public class BanquetOrderTest {
    @Rule
    public final Launch l = new Launch();

    @Test
    public void banquetOrderIsPlacedAndItsPaymentEndsUnpaid() throws Exception {
        l.login("13940000001");
        // the hotel (shop 4), re-ordered as the order list does: no product, its store style 2
        Tab0_OrderCreateChoiceDateActivity.actionStart(l.open(MainActivity.class), 4, 0L, 2);
        l.run(1500);
        Activity date = l.top();
        // Today is picked, so the booked date is the one checked at the end against the detail's
        // schedule.
        tapToday(date.findViewById(R.id.calendar_view));
        ((LabelEditView) date.findViewById(R.id.view_budget_money)).setValueText("50000");
        ((EditText) ((ViewGroup) date.findViewById(R.id.count_edit_view)).getChildAt(1)).setText("10");
        // Moves on to the resources once the date, a budget of 50000 and 10 tables are set; the 10
        // tables are what the menu price is multiplied by on the next screen.
        date.findViewById(R.id.tv_choice_resource).performClick();
        l.until(() -> l.top() instanceof Tab0_OrderCreateChoiceResourceActivity, 3000);
        l.run(1500);

        Activity res = l.top();
        ViewGroup groups = res.findViewById(R.id.layout_content);
        assertEquals(2, groups.getChildCount());   // hall, menu
        pick(groups.getChildAt(0), 0);                // a hall adds nothing to the price
        pick(groups.getChildAt(1), 0);                // the menu counts once per table
        // Worked total: the menu at 2688 per table times 10 tables gives 26880, and the hall adds
        // 0.
        assertEquals("¥26880", Launch.text(res, R.id.tv_total_money));
        res.findViewById(R.id.ll_next).performClick();
        l.until(() -> l.top() instanceof Tab0_OrderCreateChoiceAttachActivity, 3000);

        Activity attach = l.top();
        // Picks the second row of the first extras group; extras count once and not per table, so
        // the total rises by a flat 1800, from 26880 to 28680.
        pick(((ViewGroup) attach.findViewById(R.id.layout_content)).getChildAt(0), 1);
        assertEquals("¥28680", Launch.text(attach, R.id.tv_total_money));
        attach.findViewById(R.id.ll_next).performClick();
        l.until(() -> l.top() instanceof Tab0_OrderCreateLastActivity, 3000);

        Activity last = l.top();
        ((LabelEditView) last.findViewById(R.id.view_man_name)).setValueText("张三");
        ((LabelEditView) last.findViewById(R.id.view_man_phone)).setValueText("13940000011");
        ((LabelEditView) last.findViewById(R.id.view_women_name)).setValueText("李四");
        ((LabelEditView) last.findViewById(R.id.view_women_phone)).setValueText("13940000012");
        ((LabelEditView) last.findViewById(R.id.view_intention)).setValueText("5000");
        last.findViewById(R.id.ll_next).performClick();
        // Submitting the contact step, with 5000 as the intention amount, must end on the pay
        // result screen within 5000 ms.
        l.until(() -> l.top() instanceof Tab0_OrderPayResultActivity, 5000);

        Activity result = l.top();
        // The failure message is searched among all texts of the window rather than by a view id.
        assertTrue(Launch.texts(result.getWindow().getDecorView()).contains("支付失败 \n请重新支付"));
        assertEquals("重新支付", Launch.text(result, R.id.btn_action));
        // paying again (by the order's number) is taken and ends unpaid as well
        int toasts = ShadowToast.shownToastCount();
        // Pay again opens a dialog of pay methods, and the Alipay choice in the latest dialog is
        // tapped.
        result.findViewById(R.id.btn_action).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.alipay).performClick();
        l.run(2000);
        // An unchanged toast count shows the pay-again request raised no error toast, and the same
        // result activity stays on top with the failure title.
        assertEquals(toasts, ShadowToast.shownToastCount());
        assertTrue(l.top() == result);
        assertEquals("支付失败", Launch.text(result, R.id.top_bar_title));

        Tab3_OrderActivity.actionStart(result);   // the order keeps the wedding date and the whole price
        l.until(() -> l.top() instanceof Tab3_OrderActivity, 3000);
        l.run(2000);
        // Opens the detail of the hotel's row in the order list.
        Launch.row(l.top().findViewById(R.id.recycler_view_order), "喜宴大酒店").performClick();
        l.until(() -> l.top() instanceof OrderDetailActivity, 3000);
        l.run(1500);
        // The detail shows the same 28680 as the extras step, now with two decimals, so the order
        // keeps the whole price reached there.
        assertEquals("¥28680.00", ((LabelTextView) l.top().findViewById(R.id.label_order_total_money)).getValueText());
        // The schedule must equal today formatted as yyyy-MM-dd, the day tapped on the calendar; a
        // run that crosses midnight would make the two differ.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()), ((LabelTextView) l.top().findViewById(R.id.label_order_schedule)).getValueText());
    }

    /** A studio booking (as from a case page): its checks, a long group folds, and with no extras it goes straight to the last step. */
    @Test
    public void studioBookingChecksFieldsFoldsLongGroupAndSkipsExtras() throws Exception {
        l.login("13940000009");
        // Shop 1 with store style 1 gives a date screen without the table count row, as asserted
        // just below.
        Tab0_OrderCreateChoiceDateActivity.actionStart(l.open(MainActivity.class), 1, 0L, 1);
        l.until(() -> l.top() instanceof Tab0_OrderCreateChoiceDateActivity, 3000);
        l.run(1000);
        Activity date = l.top();
        assertEquals(View.GONE, date.findViewById(R.id.rl_table_count).getVisibility());
        LabelEditView phone = date.findViewById(R.id.view_phone);
        // A seven-digit phone is set first, so the third check fails on the phone.
        phone.setValueText("1394000");
        // The toasts come in the order the date screen checks its fields: date, then budget, then
        // phone. Each pass clicks next, reads the newest toast, then fills the field that toast
        // named, so the following pass gets past it.
        String[] toasts = {"请选择日期", "请输入预算金额", "请输入正确的手机号"};
        for (String toast : toasts) {
            date.findViewById(R.id.tv_choice_resource).performClick();
            l.run(200);
            assertEquals(toast, ShadowToast.getTextOfLatestToast());
            if (toast.equals("请选择日期")) tapToday(date.findViewById(R.id.calendar_view));
            if (toast.equals("请输入预算金额")) ((LabelEditView) date.findViewById(R.id.view_budget_money)).setValueText("8000");
        }
        // Only now is a full phone number given, so this click goes through.
        phone.setValueText("13940000009");
        date.findViewById(R.id.tv_choice_resource).performClick();
        l.until(() -> l.top() instanceof Tab0_OrderCreateChoiceResourceActivity, 3000);
        l.run(1500);

        Activity res = l.top();
        ViewGroup group = ((ViewGroup) res.findViewById(R.id.layout_content));
        assertEquals(1, group.getChildCount());
        RecyclerView list = group.findViewById(R.id.group_recycler_view);
        // The single group shows 3 of its products until its more button is tapped; the first tap
        // shows all 8, and a second tap folds the list back to 3.
        assertEquals(3, list.getAdapter().getItemCount());
        group.findViewById(R.id.tv_group_more).performClick();
        assertEquals(8, list.getAdapter().getItemCount());
        group.findViewById(R.id.tv_group_more).performClick();
        assertEquals(3, list.getAdapter().getItemCount());
        // Next with no product chosen is refused with a toast, and the screen stays as it is.
        res.findViewById(R.id.ll_next).performClick();
        assertEquals("请选择产品", ShadowToast.getTextOfLatestToast());
        // pick is handed the group itself, because it looks up the group's list inside the view it
        // gets.
        pick(group, 0);
        assertEquals("¥3999", Launch.text(res, R.id.tv_total_money));
        // Time is let pass between the pick and the next click, since clicks too close together
        // are not all taken.
        l.run(200);
        res.findViewById(R.id.ll_next).performClick();
        l.until(() -> l.top() instanceof Tab0_OrderCreateLastActivity, 3000);
        // With no extras, the attach step is skipped, and the last step still shows the 3999 of
        // the one chosen product.
        assertEquals("¥3999", Launch.text(l.top(), R.id.tv_total_money));
    }

    /** Taps a row of the group's list. */
    private static void pick(View group, int row) {
        // Measuring the list and laying it out at 1080 by 2000 makes it bind view holders.
        // findViewHolderForAdapterPosition returns null for a position with no laid-out view, so a
        // row below the 2000-pixel height would still give null.
        RecyclerView list = group.findViewById(R.id.group_recycler_view);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 2000);
        list.findViewHolderForAdapterPosition(row).itemView.performClick();
    }

    /** Taps today's cell on the calendar's current month. */
    private static void tapToday(View calendar) {
        Calendar c = Calendar.getInstance();
        // The day of the month is read before the calendar is moved to the 1st, because the set
        // call overwrites it.
        int day = c.get(Calendar.DAY_OF_MONTH);
        c.set(Calendar.DAY_OF_MONTH, 1);
        // Cell index = weekday of the 1st minus 1, plus day minus 1, which assumes a grid with
        // Sunday in column 0. For example, if the 1st is a Wednesday (DAY_OF_WEEK 4) and today is
        // the 15th, cell 3 + 14 = 17 is tapped.
        Launch.day(calendar, c.get(Calendar.DAY_OF_WEEK) - 1 + day - 1);
    }
}
