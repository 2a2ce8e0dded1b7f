/*
 * Checks the user's shop orders through the screens: a waiting order's row, its detail and its
 * payment records. It also checks the success path of the pay result with its coupon gift, and the
 * empty view of each order tab for a user without orders. Each test logs in a different user,
 * opens the main activity and starts the screen under test from it, then waits for the expected
 * activity on top before reading its views.
 */
package com.telderel.artizstudio.ui.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.telderel.artizstudio.R;
import com.telderel.artizstudio.launch.Launch;
import com.telderel.artizstudio.ui.view.activity.MainActivity;
import com.telderel.artizstudio.ui.view.activity.tab0.Tab0_OrderPayResultActivity;
import com.telderel.artizstudio.ui.view.activity.tab0.Tab0_PayResultCouponActivity;
import com.telderel.artizstudio.ui.view.activity.tab3.OrderDetailActivity;
import com.telderel.artizstudio.ui.view.activity.tab3.Tab3_OrderActivity;
import com.telderel.artizstudio.ui.view.activity.tab3.Tab3_StorePayDetailsActivity;
import com.telderel.artizstudio.ui.view.fragment.tab2.Tab2_PointsOrderFragment;
import com.telderel.artizstudio.ui.view.fragment.tab2.Tab2_ServiceOrderFragment;
import com.telderel.artizstudio.ui.view.fragment.tab2.Tab2_StoreOrderFragment;
import com.telderel.artizstudio.ui.widget.LabelTextView;

import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The user's shop orders: the list, an order's detail and the payments made for it. */
@RunWith(RobolectricTestRunner.class)
public class OrdersTest {
    @Rule
    public final Launch l = new Launch();

    @Test
    public void orderListOpensDetailAndPaymentRecords() throws Exception {
        l.login("13800000001");
        Tab3_OrderActivity.actionStart(l.open(MainActivity.class));
        l.until(() -> l.top() instanceof Tab3_OrderActivity, 3000);
        l.run(2000);
        Activity orders = l.top();
        View row = Launch.row(orders.findViewById(R.id.recycler_view_order), "喜宴大酒店");
        List<String> texts = Launch.texts(row);
        // texts.toString() is the failure message, so a failing run lists what the row did show.
        assertTrue(texts.toString(), texts.contains("等待付款"));
        // The 10000 paid plus the 43760 still due makes the 53760 total checked on the detail.
        assertTrue(texts.contains("共2件商品  实付：¥10000.00"));
        assertTrue(texts.contains("待付: ¥43760.00"));

        row.performClick();
        l.until(() -> l.top() instanceof OrderDetailActivity, 3000);
        l.run(1500);
        Activity detail = l.top();
        assertEquals("喜宴大酒店", Launch.text(detail, R.id.tv_store));
        assertEquals("¥53760.00", ((LabelTextView) detail.findViewById(R.id.label_order_total_money)).getValueText());
        assertTrue(Launch.texts(detail.findViewById(R.id.rv)).contains("婚宴菜单（十八道）"));

        // The top bar's right text leads to the payments made for the order.
        detail.findViewById(R.id.top_bar_right_text).performClick();
        l.until(() -> l.top() instanceof Tab3_StorePayDetailsActivity, 3000);
        l.run(1000);
        List<String> paid = Launch.texts(l.top().findViewById(R.id.rv));
        // The record of the payment must carry its number, the 10000 already paid and WeChat as
        // the method.
        assertTrue(paid.toString(), paid.contains("P20250301103000001"));
        assertTrue(paid.contains("¥ 10000.00"));
        assertTrue(paid.contains("微信支付"));
    }

    @Test
    public void paidResultOffersCouponsToCollectOnce() throws Exception {
        l.login("13940000008");
        Activity main = l.open(MainActivity.class);
        // as an order screen opens it once the server says the order is paid
        main.startActivity(new Intent(main, Tab0_OrderPayResultActivity.class).putExtra("IsSuccess", true));
        // A paid result opens the coupon gift on top of itself, so the wait is for the gift;
        // closing the gift later goes back to the result.
        l.until(() -> l.top() instanceof Tab0_PayResultCouponActivity, 4000);
        l.run(1000);
        Activity gift = l.top();
        RecyclerView coupons = gift.findViewById(R.id.rv);
        // Two coupons are offered, and the one claimed is found by its name and shows a threshold
        // of 10000.
        assertEquals(2, coupons.getAdapter().getItemCount());
        View wedding = Launch.row(coupons, "婚宴满万减千");
        assertTrue(Launch.texts(wedding).contains("满10000可用"));
        wedding.findViewById(R.id.ll_get).performClick();
        l.run(1500);
        assertEquals("领取成功", ShadowToast.getTextOfLatestToast());
        // Claiming the same coupon again is refused with a toast. The row is looked up anew rather
        // than reusing wedding, so the click reaches whichever view now shows that coupon.
        Launch.row(coupons, "婚宴满万减千").findViewById(R.id.ll_get).performClick();
        l.run(1500);
        assertEquals("该兑换码已使用", ShadowToast.getTextOfLatestToast());

        gift.findViewById(R.id.iv_close).performClick();
        // Closing the gift goes back to the result screen, which carries the success title.
        l.until(() -> l.top() instanceof Tab0_OrderPayResultActivity, 2000);
        Activity result = l.top();
        assertEquals("支付成功", Launch.text(result, R.id.top_bar_title));
        result.findViewById(R.id.btn_action).performClick();   // 查看订单
        // The result's action button leads to the order list.
        assertTrue(l.until(() -> l.top() instanceof Tab3_OrderActivity, 3000));
    }

    /** A new user's store, service and points order tabs each show that there are no orders. */
    @Test
    public void newUsersOrderTabsShowTheirEmptyViews() throws Exception {
        l.login("13940000043");
        Tab3_OrderActivity.actionStart(l.open(MainActivity.class));
        l.until(() -> l.top() instanceof Tab3_OrderActivity, 3000);
        Activity orders = l.top();
        List<Class<? extends Fragment>> tabs = Arrays.asList(Tab2_StoreOrderFragment.class, Tab2_ServiceOrderFragment.class, Tab2_PointsOrderFragment.class);
        // Each tab is selected in turn and given 2000 ms to load. isShown is true only when the
        // empty view and all its parents are visible, so it also checks that the tab's page is the
        // one shown.
        for (int i = 0; i < tabs.size(); i++) {
            ((ViewPager) orders.findViewById(R.id.viewpager)).setCurrentItem(i);
            l.run(2000);
            assertTrue(tabs.get(i).getSimpleName(), Launch.fragment(orders, tabs.get(i)).getView().findViewById(R.id.view_empty).isShown());
        }
    }
}
