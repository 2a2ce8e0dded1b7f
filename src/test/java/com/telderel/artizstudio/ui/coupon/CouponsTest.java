/*
 * A Robolectric test of the coupon centre, run as one new logged-in user. It collects a free
 * coupon and checks its button and list row change, tries a points coupon that the user's points
 * cannot cover, then exchanges a code on the user's coupon screen. The unused list there must hold
 * the two coupons gained, and its use button must lead to the coupon's own page.
 */
package com.telderel.artizstudio.ui.coupon;

import static com.telderel.artizstudio.launch.Launch.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.telderel.artizstudio.R;
import com.telderel.artizstudio.launch.Launch;
import com.telderel.artizstudio.ui.view.activity.MainActivity;
import com.telderel.artizstudio.ui.view.activity.tab0.Tab0_CouponActivity;
import com.telderel.artizstudio.ui.view.activity.tab0.Tab0_NewCouponDetailsActivity;
import com.telderel.artizstudio.ui.view.activity.tab3.MineCouponActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The coupon centre: a free coupon is collected, a points one needs points, a code gives one; the user's coupons show them. */
@RunWith(RobolectricTestRunner.class)
public class CouponsTest {
    @Rule
    public final Launch l = new Launch();

    @Test
    public void couponsAreCollectedExchangedAndListedAsTheUsers() throws Exception {
        l.login("13940000003");
        Tab0_CouponActivity.actionStart(l.open(MainActivity.class));
        l.until(() -> l.top() instanceof Tab0_CouponActivity, 3000);
        l.run(1500);
        Activity centre = l.top();
        RecyclerView list = centre.findViewById(R.id.rv);
        // Launch.row finds the list row showing this title, so the test does not depend on row
        // order.
        Launch.row(list, "婚纱照立减500元").performClick();
        l.until(() -> l.top() instanceof Tab0_NewCouponDetailsActivity, 3000);
        l.run(1000);
        Activity detail = l.top();
        assertEquals("免费领取", text(detail, R.id.tv_exchange));
        detail.findViewById(R.id.tv_exchange).performClick();
        l.run(1000);
        assertEquals("领取成功", ShadowToast.getTextOfLatestToast());
        // Once collected, the same button changes from the free label to the use label.
        assertEquals("去使用", text(detail, R.id.tv_exchange));
        detail.finish();
        l.until(() -> l.top() == centre, 2000);
        l.run(1000);
        // Back in the centre, after the list reloads, the collected coupon's row shows the use
        // label too.
        assertTrue(Launch.texts(Launch.row(list, "婚纱照立减500元")).contains("去使用"));

        // a points coupon: this new user has no points yet
        Launch.row(list, "积分兑换：50元券").performClick();
        l.until(() -> l.top() instanceof Tab0_NewCouponDetailsActivity, 3000);
        l.run(1000);
        Activity points = l.top();
        // This coupon costs 100 points; with none yet, the dialog below reports the whole 100 as
        // missing.
        assertEquals("100", text(points, R.id.tv_points));
        points.findViewById(R.id.tv_exchange).performClick();
        l.run(1000);
        assertTrue(Launch.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("积分不足，还差100积分"));
        // The failed exchange leaves the button unchanged, so nothing was collected.
        assertEquals("立即兑换", text(points, R.id.tv_exchange));

        MineCouponActivity.actionStart(points);
        l.until(() -> l.top() instanceof MineCouponActivity, 3000);
        l.run(1500);
        Activity mine = l.top();
        ((EditText) mine.findViewById(R.id.et_exchange)).setText("HY1000");   // a code of the hotel's coupon
        // The typed code is exchanged for the hotel's coupon.
        mine.findViewById(R.id.tv_exchange).performClick();
        l.run(1500);
        assertEquals("兑换优惠券成功", ShadowToast.getTextOfLatestToast());
        RecyclerView unused = mine.findViewById(R.id.rv);
        Launch.row(unused, "婚纱照立减500元");
        // Two unused coupons: the free one and the one from the code; the points coupon was never
        // gained.
        assertEquals(2, unused.getAdapter().getItemCount());
        Launch.row(unused, "婚宴满万减千").findViewById(R.id.tv_give_friends).performClick();   // 去使用: the coupon's own page
        l.until(() -> l.top() instanceof Tab0_NewCouponDetailsActivity, 3000);
        l.run(1000);
        // The use button opens the detail page of that same coupon, whose button then offers to
        // use it.
        assertTrue(Launch.texts(l.top().findViewById(R.id.rv)).contains("婚宴满万减千"));
        assertEquals("立即使用", text(l.top(), R.id.tv_exchange));
    }
}
