/*
 * Exercises one user's studio service orders: the order page's service tab, an order's details and
 * payment records, a part payment tried with two payment methods, the older order list, the
 * service process pages, and a notice picture without sizes. Amounts are read from LabelTextView
 * values or plain texts and checked against the sample order, where a 4599 bill with 3000 paid
 * leaves 1599 to collect. Payments start from the details page, a list row, or a service process
 * step, and each one is checked to open the pay page with the amount still due.
 */
package com.telderel.artizstudio.ui.studio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.telderel.artizstudio.R;
import com.telderel.artizstudio.launch.Launch;
import com.telderel.artizstudio.model.entity.ServiceProcessSYSAttachsEntity;
import com.telderel.artizstudio.ui.view.activity.MainActivity;
import com.telderel.artizstudio.ui.view.activity.tab3.Tab3_GalleryOrderDetailsActivity;
import com.telderel.artizstudio.ui.view.activity.tab3.Tab3_GalleryOrderListActivity;
import com.telderel.artizstudio.ui.view.activity.tab3.Tab3_GalleryPayActivity;
import com.telderel.artizstudio.ui.view.activity.tab3.Tab3_GalleryPayDetailsActivity;
import com.telderel.artizstudio.ui.view.activity.tab3.Tab3_OrderActivity;
import com.telderel.artizstudio.ui.view.activity.tab3.Tab3_ServiceProcessActivity;
import com.telderel.artizstudio.ui.view.activity.tab3.Tab3_ServiceProcessAttentionActivity;
import com.telderel.artizstudio.ui.view.fragment.tab2.Tab2_ServiceOrderFragment;
import com.telderel.artizstudio.ui.widget.CommonTopBar;
import com.telderel.artizstudio.ui.widget.LabelTextView;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The studio's (ERP) service orders: the list -> an order -> its payments, a part payment (never paid); the service process. */
@RunWith(RobolectricTestRunner.class)
public class GalleryOrderTest {
    @Rule
    public final Launch l = new Launch();

    @Test
    public void serviceOrderDetailsPaymentsAndPartPayment() throws Exception {
        l.login("13800000001");
        Tab3_OrderActivity.actionStart(l.top());
        l.run(1000);
        FragmentActivity orders = (FragmentActivity) l.top();
        ((ViewPager) orders.findViewById(R.id.viewpager)).setCurrentItem(1);
        l.run(2000);
        RecyclerView rv = Launch.fragment(orders, Tab2_ServiceOrderFragment.class).getView().findViewById(R.id.recycler_view_order);
        assertEquals(2, rv.getAdapter().getItemCount());
        View first = rv.findViewHolderForAdapterPosition(0).itemView;
        // The first order is C1001 at the 国贸 shop, with its 精修加片 item.
        assertTrue(Launch.texts(first).containsAll(java.util.Arrays.asList("C1001", "示例影像馆（国贸店）", "精修加片")));

        first.performClick();
        l.run(1500);
        Activity details = l.top();
        assertTrue(details instanceof Tab3_GalleryOrderDetailsActivity);
        assertEquals("张明", label(details, R.id.tv_bridegroom_name));
        // LabelTextView values show one decimal: 4599.0 total less 3000.0 paid leaves 1599.00,
        // shown with two decimals in a plain text view.
        assertEquals("4599.0", label(details, R.id.tv_end_money));
        assertEquals("3000.0", label(details, R.id.tv_payed_money));
        assertEquals("1599.00", Launch.text(details, R.id.tv_to_get_money2));
        // Two content rows belong to this order.
        assertEquals(2, ((RecyclerView) details.findViewById(R.id.rv_content)).getAdapter().getItemCount());

        ((CommonTopBar) details.findViewById(R.id.topbar)).getRightTextView().performClick();
        l.run(1000);
        Activity records = l.top();
        assertTrue(records instanceof Tab3_GalleryPayDetailsActivity);
        RecyclerView paid = records.findViewById(R.id.rv);
        assertEquals(2, paid.getAdapter().getItemCount());
        // The first of two records is a 1000.00 deposit, with the name of whoever took it.
        assertTrue(Launch.texts(paid.findViewHolderForAdapterPosition(0).itemView).containsAll(java.util.Arrays.asList("定金", "1000.00", "前台小张")));
        // Finishing the records returns to the details page, whose pay button is tapped next.
        records.finish();
        l.run(200);

        details.findViewById(R.id.tv_pay).performClick();
        l.run(1000);
        Activity pay = l.top();
        assertTrue(pay instanceof Tab3_GalleryPayActivity);
        // The pay page receives the 1599.00 still due.
        assertEquals("1599.00", Launch.text(pay, R.id.tv_to_get_money));
        EditText amount = pay.findViewById(R.id.et_to_pay_money);
        amount.setText("2000");
        pay.findViewById(R.id.tv_to_pay).performClick();
        // 2000 exceeds the 1599.00 due, so the payment is refused with a toast.
        assertEquals("金额不能大于待收金额", ShadowToast.getTextOfLatestToast());
        l.run(200);
        amount.setText("100.5");
        // The remainder updates as the amount is typed: 1599.00 − 100.50 = 1498.50.
        assertEquals("1498.50", Launch.text(pay, R.id.tv_remain_money));
        pay.findViewById(R.id.tv_to_pay).performClick();
        // The payment dialog offers Alipay and WeChat; Alipay is tried first.
        ShadowDialog.getLatestDialog().findViewById(R.id.alipay).performClick();
        l.run(3000);
        // Alipay answers unpaid: the bill stays as it was
        assertFalse(pay.isFinishing());
        pay.findViewById(R.id.tv_to_pay).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.wx).performClick();
        assertTrue(l.until(pay::isFinishing, 5000)); // no WeChat on this phone: the payment fails
        l.run(500);
        // Finishing and reopening the details reloads the order, whose paid amount is still 3000.0
        // after both attempts.
        details.finish();
        l.run(200);
        first.performClick();
        l.run(1500);
        assertEquals("3000.0", label(l.top(), R.id.tv_payed_money));
    }

    /**
     * The older order list pays an order with money left to pay from its row; the service process
     * of the user's studio order shows its seven steps and the order step's amount to pay.
     */
    @Test
    public void orderListAndServiceProcessLeadToPayment() throws Exception {
        l.login("13800000001");
        Tab3_GalleryOrderListActivity.actionStart(l.top());
        l.run(1500);
        RecyclerView list = l.top().findViewById(R.id.recycler_view_order);
        assertEquals(2, list.getAdapter().getItemCount());
        // The second order's status button pays it directly, with 999.00 due.
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_status).performClick();
        l.run(1000);
        assertTrue(l.top() instanceof Tab3_GalleryPayActivity);
        assertEquals("999.00", Launch.text(l.top(), R.id.tv_to_get_money));
        l.top().finish();
        l.run(300);

        Tab3_ServiceProcessActivity.actionStart(l.top(), "2"); // as a push or link of the service process opens it
        l.run(2000);
        Activity p = l.top();
        assertTrue(p instanceof Tab3_ServiceProcessActivity);
        RecyclerView steps = p.findViewById(R.id.rv);
        // There is one step row and one page per step, seven of each.
        assertEquals(7, steps.getAdapter().getItemCount());
        ViewPager pages = p.findViewById(R.id.viewpager);
        assertEquals(7, pages.getAdapter().getCount());
        // The process opens on page 2, the value passed to actionStart.
        assertEquals(2, pages.getCurrentItem());
        // instantiateItem returns the fragment the pager already holds for page 0, the order step.
        View order = ((android.support.v4.app.Fragment) pages.getAdapter().instantiateItem(pages, 0)).getView();
        // This step shows the amount without decimals, and that same string reaches the pay page.
        assertEquals("1599", Launch.text(order, R.id.tv_amount));
        order.findViewById(R.id.tv_pay).performClick();
        l.run(1000);
        assertTrue(l.top() instanceof Tab3_GalleryPayActivity);
        assertEquals("1599", Launch.text(l.top(), R.id.tv_to_get_money));
    }

    /** A notice picture that comes without its sizes is shown at the screen's width. */
    @Test
    public void noticePictureWithoutSizesIsShown() throws Exception {
        // Only the file path is set; the picture's size fields stay at their defaults.
        ServiceProcessSYSAttachsEntity picture = new ServiceProcessSYSAttachsEntity();
        picture.filePath = "http://openapi.photostudio.example/img/matter-3.png";
        // The notice page is started from a freshly opened MainActivity, with the one picture in
        // an ArrayList.
        Tab3_ServiceProcessAttentionActivity.actionStart(l.open(MainActivity.class), new ArrayList<>(Arrays.asList(picture)));
        l.run(400);
        assertTrue(l.top() instanceof Tab3_ServiceProcessAttentionActivity);
        // One child row means the picture was laid out despite the missing sizes.
        assertEquals(1, ((RecyclerView) l.top().findViewById(R.id.rv)).getChildCount());
    }

    /**
     * Reads only the value part of a LabelTextView, not its label.
     */
    private static String label(Activity a, int id) {
        return ((LabelTextView) a.findViewById(id)).getValueText();
    }
}
