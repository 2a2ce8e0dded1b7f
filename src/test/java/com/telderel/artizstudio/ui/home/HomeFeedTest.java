/*
 * Robolectric tests of the home tab. The first, logged out, closes the pop-up advert, checks the
 * columns, banner dots and series list, follows a series to its product and the trailing "more"
 * entry to the store tab, and sees the points column ask for login. The second logs in with a
 * week-old token time, then waits for the unread count and a renewed token. It feeds a scanned
 * invite code back to MainActivity by hand and waits for the activation dialog.
 */
package com.telderel.artizstudio.ui.home;

import static com.telderel.artizstudio.launch.Launch.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telderel.artizstudio.MyApplication;
import com.telderel.artizstudio.R;
import com.telderel.artizstudio.common.Constants;
import com.telderel.artizstudio.common.utils.PrefserUtil;
import com.telderel.artizstudio.launch.Launch;
import com.telderel.artizstudio.ui.view.activity.MainActivity;
import com.telderel.artizstudio.ui.view.activity.common.LoginActivity;
import com.telderel.artizstudio.ui.view.activity.tab0.Tab0_AdvertisementActivity;
import com.telderel.artizstudio.ui.view.activity.tab0.Tab0_ProductDetailActivity;
import com.telderel.artizstudio.ui.view.fragment.tab0.Tab0_Home2Fragment;
import com.telderel.artizstudio.ui.widget.zxing.activity.CaptureActivity;

import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The home tab: pop-up advert, columns, banners, series, unread count, token renewal, scanned invites. */
@RunWith(RobolectricTestRunner.class)
public class HomeFeedTest {
    @Rule
    public final Launch l = new Launch();

    @Test
    public void homeShowsItsFeedAndItsEntriesOpenTheirScreens() throws Exception {
        l.open(MainActivity.class);
        // The advert may already cover the home page, so main is fetched with l.first rather than
        // l.top.
        MainActivity main = l.first(MainActivity.class);
        // the day's pop-up advert comes up over the home page and closes
        assertTrue(l.until(() -> l.top() instanceof Tab0_AdvertisementActivity, 3000));
        assertNotNull(Launch.find(l.top().findViewById(R.id.advertisement_view), "立即参加"));
        l.top().findViewById(R.id.iv_close).performClick();
        l.run(400);
        // Closing the advert leaves the same MainActivity on top.
        assertSame(main, l.top());

        View home = Launch.fragment(main, Tab0_Home2Fragment.class).getView();
        assertEquals(Arrays.asList("门店", "领券", "积分", "邀请有礼"), Arrays.asList(text(home, R.id.tv_new),
                text(home, R.id.tv_cheap), text(home, R.id.tv_price), text(home, R.id.tv_invite)));
        // One indicator dot per banner, three in all.
        assertEquals(3, ((ViewGroup) home.findViewById(R.id.ll_indicator)).getChildCount());
        RecyclerView series = home.findViewById(R.id.rv_series);
        // Five series entries, the last being the "more" entry.
        assertEquals(5, series.getAdapter().getItemCount());

        // a product series opens the product; the trailing "more" goes to the store tab
        Launch.row(series, "韩式婚纱").performClick();
        assertTrue(l.until(() -> l.top() instanceof Tab0_ProductDetailActivity, 2000));
        // The product page receives the series' product id as the long extra ProductId.
        assertEquals(1L, l.top().getIntent().getLongExtra("ProductId", 0));
        l.top().finish();
        l.run(300);
        // Scrolling to position 4 lays out the last row, so Launch.row can find it.
        series.scrollToPosition(4);
        l.run(300);
        Launch.row(series, "查看更多").performClick();
        l.run(300);
        // Index 1 of the main pager is the store tab.
        assertEquals(1, ((ViewPager) main.findViewById(R.id.act_main_viewpager)).getCurrentItem());

        // logged out, the points column asks for login first
        home.findViewById(R.id.tv_price).performClick();
        assertTrue(l.until(() -> l.top() instanceof LoginActivity, 2000));
    }

    @Test
    public void loggedInHomeCountsUnreadRenewsOldTokenAndTakesScannedInvite() throws Exception {
        l.login("13920000402");
        String old = PrefserUtil.getString("key_token_value");
        // The token time is moved back 7 × 24 × 3600 × 1000 = 604,800,000 ms, longer than six days
        // (518,400,000 ms).
        PrefserUtil.save("key_token_time", System.currentTimeMillis() - 7L * 24 * 3600 * 1000);
        MainActivity main = l.main();
        TextView count = main.findViewById(R.id.tv_msg_count);
        assertTrue(l.until(() -> count.getVisibility() == View.VISIBLE, 3000));
        // The unread count appears, once loaded, as the text "3".
        assertEquals("3", count.getText().toString());
        // a token saved more than six days ago is renewed
        assertTrue(l.until(() -> !old.equals(PrefserUtil.getString("key_token_value")), 3000));
        // The renewal also stamps a new token time, within the last minute.
        assertTrue(PrefserUtil.getLong("key_token_time") > System.currentTimeMillis() - 60000);

        // scanning a friend's invitation code binds the user to that friend
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // With camera permission granted above, the scan button opens CaptureActivity.
        main.findViewById(R.id.iv_qr).performClick();
        assertTrue(l.until(() -> l.top() instanceof CaptureActivity, 2000));
        // the scanner reads the friend's code and returns it to the home page
        int request = shadowOf(main).getNextStartedActivityForResult().requestCode;
        // The scanner is closed by hand; its result is then delivered directly.
        l.top().finish();
        l.run(200);
        shadowOf(main).callOnActivityResult(request, Activity.RESULT_OK,
                new Intent().putExtra("qr_scan_result", Constants.SHARE + "AJ202402"));
        // The activation message arrives in a dialog, polled through Launch.dialogText.
        assertTrue(l.until(() -> "激活成功，您已成为阿杰邀请的会员".equals(Launch.dialogText()), 3000));
        assertTrue(MyApplication.isLogin());
    }
}
