/*
 * A Robolectric test of a coupon at checkout, run as one logged-in user. It collects two coupons
 * through their detail pages, builds an OrderData by hand and opens the order's last step, then
 * picks a coupon from CouponListActivity and passes its result back by hand. It checks the offered
 * list, the reduced total, the cap on the prepayment, the price detail, and finally the coupon
 * tabs after the order. Each screen change is awaited with l.until before its views are read.
 */
package com.telderel.artizstudio.ui.coupon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;

import com.telderel.artizstudio.R;
import com.telderel.artizstudio.launch.Launch;
import com.telderel.artizstudio.launch.Results;
import com.telderel.artizstudio.model.OrderData;
import com.telderel.artizstudio.model.entity.GoodsEntity;
import com.telderel.artizstudio.model.entity.StoreEntity;
import com.telderel.artizstudio.ui.view.activity.MainActivity;
import com.telderel.artizstudio.ui.view.activity.tab0.Tab0_NewCouponDetailsActivity;
import com.telderel.artizstudio.ui.view.activity.tab0.Tab0_OrderCreateDetailActivity;
import com.telderel.artizstudio.ui.view.activity.tab0.Tab0_OrderCreateLastActivity;
import com.telderel.artizstudio.ui.view.activity.tab0.Tab0_OrderPayResultActivity;
import com.telderel.artizstudio.ui.view.activity.tab3.CouponListActivity;
import com.telderel.artizstudio.ui.view.activity.tab3.MineCouponActivity;
import com.telderel.artizstudio.ui.view.fragment.tab3.Tab3_MineCouponFragment;
import com.telderel.artizstudio.ui.widget.LabelEditView;
import com.telderel.artizstudio.ui.widget.LabelTextView;

import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * At checkout only the user's coupons of the order's shop that the order reaches are offered; the
 * chosen one comes off the total, bounds the prepayment, and the order uses it up.
 */
@RunWith(RobolectricTestRunner.class)
public class CheckoutCouponTest {
    @Rule
    public final Launch l = new Launch();

    @Test
    public void couponOfTheShopIsChosenAtCheckoutAndUsedByTheOrder() throws Exception {
        l.login("13940000004");
        Activity main = l.open(MainActivity.class);
        // Each type opens a coupon detail page whose exchange button collects that coupon for the
        // user.
        for (String type : new String[]{"3", "1"}) {   // the hotel's coupon, and one of a studio
            Tab0_NewCouponDetailsActivity.actionStart(main, type);
            l.until(() -> l.top() instanceof Tab0_NewCouponDetailsActivity, 3000);
            l.run(1000);
            l.top().findViewById(R.id.tv_exchange).performClick();
            l.run(1000);
            // Closing the detail page returns to main, so the next coupon opens from there.
            l.top().finish();
        }
        OrderData d = new OrderData();
        d.store = new StoreEntity();
        d.store.storeId = 4;
        d.date = "2027-05-01";
        d.phone = "13940000004";
        d.money = 50000;
        d.tableCount = 10;
        d.banquetTypeValue = 1;
        d.mustProducts = Arrays.asList(goods(8, "Ballroom", 30000), goods(10, "Menu", 2688));
        // The order goes straight to its last step with the shop, goods and table count set above.
        Tab0_OrderCreateLastActivity.actionStart(d, main);
        l.until(() -> l.top() instanceof Tab0_OrderCreateLastActivity, 3000);
        Activity last = l.top();
        assertEquals("¥26880", Launch.text(last, R.id.tv_total_money));

        last.findViewById(R.id.item_coupon).performClick();
        l.until(() -> l.top() instanceof CouponListActivity, 3000);
        l.run(1000);
        Activity coupons = l.top();
        RecyclerView list = coupons.findViewById(R.id.recycler_view);
        // The user holds two coupons, but only one is offered for this order.
        assertEquals(1, list.getAdapter().getItemCount());
        Launch.row(list, "婚宴满万减千").performClick();
        // Robolectric does not pass an activity's result back on its own, so the list's result
        // code and intent are handed to last with the request code Results.lastForResult finds.
        shadowOf(last).receiveResult(Results.lastForResult(last), shadowOf(coupons).getResultCode(), shadowOf(coupons).getResultIntent());
        l.run(400);
        assertEquals("1000元优惠券", ((LabelTextView) last.findViewById(R.id.item_coupon)).getValueText());
        // The chosen 1000 comes off the total: 26880 − 1000 = 25880.
        assertEquals("¥25880", Launch.text(last, R.id.tv_total_money));

        ((LabelEditView) last.findViewById(R.id.view_man_name)).setValueText("周七");
        ((LabelEditView) last.findViewById(R.id.view_man_phone)).setValueText("13940000041");
        ((LabelEditView) last.findViewById(R.id.view_women_name)).setValueText("吴八");
        ((LabelEditView) last.findViewById(R.id.view_women_phone)).setValueText("13940000042");
        LabelEditView prepay = last.findViewById(R.id.view_intention);
        prepay.setValueText("30000");
        last.findViewById(R.id.ll_next).performClick();
        // A prepayment of 30000 exceeds the 25880 total, so the step is refused with this toast.
        assertEquals("预付金额不能大于订单总额", ShadowToast.getTextOfLatestToast());
        // The refused prepayment is lowered to the order total, 25880.
        assertEquals("25880", prepay.getValueText());
        l.run(200);
        last.findViewById(R.id.view_order_detail).performClick();   // the price detail
        l.until(() -> l.top() instanceof Tab0_OrderCreateDetailActivity, 3000);
        List<String> detail = Launch.texts(l.top().getWindow().getDecorView());
        // Passing detail.toString() as the message shows the screen's actual texts when the check
        // fails.
        assertTrue(detail.toString(), detail.containsAll(Arrays.asList("¥26880", "¥30000*1", "¥2688*10", "-¥1000")));
        l.top().findViewById(R.id.iv_close).performClick();
        l.until(() -> l.top() == last, 2000);
        // 5000 lies within 25880, so the next step goes on to the pay result.
        prepay.setValueText("5000");
        last.findViewById(R.id.ll_next).performClick();
        l.until(() -> l.top() instanceof Tab0_OrderPayResultActivity, 5000);

        MineCouponActivity.actionStart(l.top());
        l.until(() -> l.top() instanceof MineCouponActivity, 3000);
        l.run(1500);
        MineCouponActivity mine = (MineCouponActivity) l.top();
        // After the order the studio coupon still sits on the tab of status "1", while the hotel
        // coupon has moved to status "2".
        assertEquals("[婚纱照立减500元]", titles(mine, "1"));
        assertEquals("[婚宴满万减千]", titles(mine, "2"));
    }

    /** The coupon names on the tab of that status. */
    private static String titles(MineCouponActivity a, String status) {
        // Each status tab is a Tab3_MineCouponFragment, told apart by the "status" string in its
        // arguments.
        for (Fragment f : a.getSupportFragmentManager().getFragments())
            if (f instanceof Tab3_MineCouponFragment && status.equals(f.getArguments().getString("status")))
                return Launch.column(f.getView().findViewById(R.id.rv), R.id.tv_title).toString();
        // Reached only when no tab has that status.
        throw new AssertionError("no tab " + status);
    }

    /**
     * A goods entry with just the id, display type and price this order step reads.
     */
    private static GoodsEntity goods(long id, String type, double price) {
        GoodsEntity g = new GoodsEntity();
        g.goodsId = id;
        g.displayType = type;
        g.price = price;
        return g;
    }
}
