/*
 * Drives the points features end to end under Robolectric through the Launch rule, which logs a
 * phone number in, opens screens and pumps the looper with run and until. The first test carries
 * one account's state from step to step: the sign-in toast and score, a coupon exchange, the score
 * record with both entries, the day-task list, and a shop task's proof upload. Each later
 * assertion therefore depends on the earlier steps having gone through. The second test reads an
 * account's points orders on the order pager's third page, opens a paid order's detail, then
 * checks the standalone list.
 */
package com.telderel.artizstudio.ui.points;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.telderel.artizstudio.R;
import com.telderel.artizstudio.launch.Launch;
import com.telderel.artizstudio.launch.Results;
import com.telderel.artizstudio.ui.view.activity.MainActivity;
import com.telderel.artizstudio.ui.view.activity.tab0.Tab0_NewCouponDetailsActivity;
import com.telderel.artizstudio.ui.view.activity.tab3.ScoreListActivity;
import com.telderel.artizstudio.ui.view.activity.tab3.Tab3_DayTaskActivity;
import com.telderel.artizstudio.ui.view.activity.tab3.Tab3_OrderActivity;
import com.telderel.artizstudio.ui.view.activity.tab3.Tab3_PointsOrderDetailsActivity;
import com.telderel.artizstudio.ui.view.activity.tab3.Tab3_PointsOrderListActivity;
import com.telderel.artizstudio.ui.view.activity.tab3.Tab3_PointsUploadActivity;
import com.telderel.artizstudio.ui.view.activity.tab3.Tab3_TurnProcessActivity;
import com.telderel.artizstudio.ui.view.fragment.tab2.Tab2_PointsOrderFragment;
import com.telderel.artizstudio.ui.view.fragment.tab3.Tab3_MineFragment;
import com.telderel.artizstudio.ui.widget.LabelEditView;
import com.telderel.artizstudio.ui.widget.LabelTextView;

import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Points: sign-in adds points, a coupon bought with them takes them off (both in the record), the day tasks, a shop task's proof. */
@RunWith(RobolectricTestRunner.class)
public class PointsTest {
    /**
     * A new Launch for each test, as JUnit makes a new instance per test; the tests use it to log
     * in, reach activities and wait on the looper.
     */
    @Rule
    public final Launch l = new Launch();

    /**
     * Runs on one account, so the record check depends on the order of steps: sign-in earns 5 and
     * the exchange then spends 5, which shows as +5 and -5 in the record.
     */
    @Test
    public void signInPointsBuyACouponAndShopTaskProofGoesToReview() throws Exception {
        l.login("13940000005");
        // Granted up front for the later picture pick and crop on the upload screen.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity main = l.main();
        // Tab index 4 holds the fragment read next as Tab3_MineFragment; the run lets its data
        // load before the view is read.
        Launch.tab(main, 4);
        l.run(1500);
        // This view is kept and tapped again after the exchange, so it must stay attached while
        // other activities sit on top.
        View mine = Launch.fragment(main, Tab3_MineFragment.class).getView();
        mine.findViewById(R.id.tv_sign).performClick();
        l.run(1500);
        assertEquals("签到成功，获得5积分", ShadowToast.getTextOfLatestToast());
        // The score label puts the number and its caption on two lines; after this sign-in it
        // reads 5.
        assertEquals("5\n积分", Launch.text(mine, R.id.tv_score));

        Tab0_NewCouponDetailsActivity.actionStart(main, "6");   // the points buy a coupon of 5 points
        // Waiting for tv_points to be non-empty makes sure the coupon has loaded before exchange
        // is tapped.
        l.until(() -> l.top() instanceof Tab0_NewCouponDetailsActivity && !Launch.text(l.top(), R.id.tv_points).isEmpty(), 5000);
        l.top().findViewById(R.id.tv_exchange).performClick();
        l.run(1000);
        assertEquals("兑换成功", ShadowToast.getTextOfLatestToast());
        // Finished so that the next top activity is the one the score tap opens.
        l.top().finish();
        l.run(400);

        mine.findViewById(R.id.tv_score).performClick();
        l.until(() -> l.top() instanceof ScoreListActivity, 3000);
        l.run(1500);
        Activity score = l.top();
        List<String> record = Launch.texts(score.findViewById(R.id.recycler_view));
        // The record must hold the sign-in entry with +5 and the exchange entry with -5;
        // containsAll ignores order and other rows, and the message prints the whole list on
        // failure.
        assertTrue(record.toString(), record.containsAll(Arrays.asList("每日签到", "+5", "兑换积分兑换：10元券", "-5")));

        // Started from the score list; only the top activity matters to the waits that follow.
        Tab3_DayTaskActivity.actionStart(score);
        l.until(() -> l.top() instanceof Tab3_DayTaskActivity, 3000);
        l.run(1500);
        Activity tasks = l.top();
        RecyclerView list = tasks.findViewById(R.id.rv);
        // After the sign-in above, the sign-in task's row must show a 1 among its texts.
        assertTrue(Launch.texts(Launch.row(list, "每日签到")).contains("1"));
        // Scrolling brings the shop task's row into the bound views so Launch.row can find it.
        list.scrollToPosition(4);
        l.run(200);
        Launch.row(list, "到店打卡集赞").findViewById(R.id.tv_btn).performClick();
        l.until(() -> l.top() instanceof Tab3_TurnProcessActivity, 3000);
        l.run(1000);
        Activity process = l.top();
        // The process screen shows this task's reward as +50.
        assertEquals("+50", Launch.text(process, R.id.tv_points));
        process.findViewById(R.id.tv_commit).performClick();
        l.until(() -> l.top() instanceof Tab3_PointsUploadActivity, 3000);

        // The like count 66 typed here is read back later from the submitted proof.
        Activity upload = l.top();
        ((LabelEditView) upload.findViewById(R.id.view_like)).setValueText("66");
        Results.choose(l, upload, upload.findViewById(R.id.view));
        RecyclerView pictures = upload.findViewById(R.id.rv);
        // The first picture slot opens a source dialog; Results.pickAndCrop then answers the
        // picker and the crop with likes.png.
        pictures.findViewHolderForAdapterPosition(0).itemView.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.women).performClick();   // 从相册上传
        Results.pickAndCrop(upload, Results.picture("likes.png"));
        l.run(400);
        upload.findViewById(R.id.tv_commit).performClick();
        // After commit the app returns to the same task list object kept as tasks, so the wait
        // compares identity.
        l.until(() -> l.top() == tasks, 5000);
        l.run(1500);
        // After the refresh the shop task's row shows 审核中, the under-review state.
        assertTrue(Launch.texts(Launch.row(list, "到店打卡集赞")).contains("审核中"));
        Launch.row(list, "到店打卡集赞").findViewById(R.id.tv_btn).performClick();   // the proof as sent, read only
        l.until(() -> l.top() instanceof Tab3_PointsUploadActivity, 3000);
        l.run(1500);
        // Reopened, the screen shows the 66 sent earlier, and its commit button reads 已提交.
        assertEquals("66", ((LabelEditView) l.top().findViewById(R.id.view_like)).getValueText());
        assertEquals("已提交", Launch.text(l.top(), R.id.tv_commit));
    }

    /**
     * Uses an account whose points orders include an unpaid one, 相框摆台, and a paid one, 精修照片加洗.
     */
    @Test
    public void pointsOrdersListAndOpenTheirDetail() throws Exception {
        l.login("13800000001");
        Tab3_OrderActivity.actionStart(l.open(MainActivity.class));
        l.until(() -> l.top() instanceof Tab3_OrderActivity, 3000);
        Tab3_OrderActivity orders = (Tab3_OrderActivity) l.top();
        ((ViewPager) orders.findViewById(R.id.viewpager)).setCurrentItem(2);   // 积分订单
        l.run(2000);
        RecyclerView list = Launch.fragment(orders, Tab2_PointsOrderFragment.class).getView().findViewById(R.id.rv);
        // Rows are found by product name: the unpaid one offers payment, and the paid one offers
        // its detail.
        List<String> unpaid = Launch.texts(Launch.row(list, "相框摆台")), paid = Launch.texts(Launch.row(list, "精修照片加洗"));
        assertTrue(unpaid.toString(), unpaid.contains("待付款") && unpaid.contains("去支付"));
        assertTrue(paid.toString(), paid.contains("已支付") && paid.contains("订单详情"));
        // tv_operation is the row's action button; on the paid row it opens the detail.
        Launch.row(list, "精修照片加洗").findViewById(R.id.tv_operation).performClick();
        l.until(() -> l.top() instanceof Tab3_PointsOrderDetailsActivity, 3000);
        l.run(1500);
        Activity detail = l.top();
        assertEquals("已支付", ((LabelTextView) detail.findViewById(R.id.label_order_status)).getValueText());
        assertEquals("J20250520100000002", ((LabelTextView) detail.findViewById(R.id.label_order_number)).getValueText());
        // The detail's labels give the status, the order number and the total, 50 for this order.
        assertEquals("50", ((LabelTextView) detail.findViewById(R.id.label_order_total_money)).getValueText());
        assertTrue(Launch.texts(detail.findViewById(R.id.rv)).contains("精修照片加洗"));

        Tab3_PointsOrderListActivity.actionStart(detail);   // as the points mall's pages open it
        l.until(() -> l.top() instanceof Tab3_PointsOrderListActivity, 3000);
        l.run(1500);
        RecyclerView mall = l.top().findViewById(R.id.rv);
        // The mall's list shows the same two orders in the same states as the pager page.
        assertTrue(Launch.texts(Launch.row(mall, "相框摆台")).contains("去支付"));
        assertTrue(Launch.texts(Launch.row(mall, "精修照片加洗")).contains("已支付"));
    }
}
