/*
 * Walks one user's cashback flow. The order page's cashback tab starts empty, and its top-bar
 * action opens the receipt entry page. That page refuses to submit until name, type, photo and
 * deposit are given, checked in that order. The photo goes through the album choice and a picked,
 * cropped picture. After a successful entry the tab lists the receipt as under review, and its
 * cash button opens nothing.
 */
package com.telderel.artizstudio.ui.studio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.telderel.artizstudio.R;
import com.telderel.artizstudio.launch.Launch;
import com.telderel.artizstudio.launch.Results;
import com.telderel.artizstudio.ui.view.activity.tab3.Tab3_ImportOrderActivity;
import com.telderel.artizstudio.ui.view.activity.tab3.Tab3_OrderActivity;
import com.telderel.artizstudio.ui.view.fragment.tab2.Tab2_MoneyFragment;
import com.telderel.artizstudio.ui.widget.CommonTopBar;

import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Cashback orders: my orders -> the cashback tab -> a receipt entered with its photo -> shown under review. */
@RunWith(RobolectricTestRunner.class)
public class CashbackOrderTest {
    @Rule
    public final Launch l = new Launch();

    @Test
    public void enteredReceiptShowsUnderReview() throws Exception {
        l.login("13970000005");
        // Storage permission is granted before any page opens, so no permission request interrupts
        // the photo step.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Tab3_OrderActivity.actionStart(l.top());
        l.run(1000);
        FragmentActivity orders = (FragmentActivity) l.top();
        ((ViewPager) orders.findViewById(R.id.viewpager)).setCurrentItem(3);
        l.run(1500);
        View money = Launch.fragment(orders, Tab2_MoneyFragment.class).getView();
        // The shown empty view confirms this user starts with no cashback orders, so the single
        // row found later is the new one.
        assertTrue(money.findViewById(R.id.view_empty).isShown());

        ((CommonTopBar) orders.findViewById(R.id.topBar)).getRightTextView().performClick();
        l.run(1500);
        Tab3_ImportOrderActivity add = (Tab3_ImportOrderActivity) l.top();
        // Each commit checks the refusal for the first missing field; filling that field moves the
        // refusal on to the next one.
        commit(l, add, "商家名称不能为空");
        ((EditText) add.findViewById(R.id.et_name)).setText("花好月圆婚庆");
        commit(l, add, "商家类别不能为空");
        Results.choose(l, add, add.findViewById(R.id.rl_type));
        commit(l, add, "照片不能为空");
        ((RecyclerView) add.findViewById(R.id.rv)).findViewHolderForAdapterPosition(0).itemView.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.women).performClick(); // 从相册上传
        Results.pickAndCrop(add, Results.picture("receipt.png"));
        l.run(400);
        // The deposit option is chosen here, and the saved row later shows "定金"; the amount is
        // still empty, so the next commit is refused.
        add.findViewById(R.id.tv_deposit).performClick();
        l.run(200);
        commit(l, add, "定金不能为空");
        ((EditText) add.findViewById(R.id.et_deposit)).setText("2000");
        ((EditText) add.findViewById(R.id.tv_consume_all_money)).setText("30000");
        add.findViewById(R.id.tv_commit).performClick();
        // Success finishes the entry page and leaves "录入成功" as the latest toast.
        assertTrue(l.until(add::isFinishing, 5000));
        assertEquals("录入成功", ShadowToast.getTextOfLatestToast());
        // Time for the tab to reload after the entry page closes.
        l.run(1500);

        RecyclerView rv = money.findViewById(R.id.recycler_view_order);
        assertEquals(1, rv.getAdapter().getItemCount());
        List<String> row = Launch.texts(rv.findViewHolderForAdapterPosition(0).itemView);
        // The row shows the shop name, the review status, the deposit label and both amounts.
        assertTrue(row.toString(), row.containsAll(java.util.Arrays.asList("花好月圆婚庆", "审核中", "定金", "2000", "30000")));
        assertTrue(rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_img).isShown());
        // an order under review has no income page to open
        rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_cash).performClick();
        l.run(500);
        // The tap leaves the order page on top.
        assertEquals(orders, l.top());
    }

    /**
     * Taps commit and requires the latest toast to be exactly the given refusal; the short pause
     * lets the page settle before the next field is filled.
     */
    private static void commit(Launch l, Tab3_ImportOrderActivity add, String refused) throws Exception {
        add.findViewById(R.id.tv_commit).performClick();
        assertEquals(refused, ShadowToast.getTextOfLatestToast());
        l.run(200);
    }
}
