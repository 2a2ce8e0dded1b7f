/*
 * Checks the message centre through Robolectric. The first test reads the unread badge on the main
 * screen and reaches the message list through the customer-service page. It checks the
 * newest-first order and opens one message. After going back, the read message's type is greyed in
 * the list and the badge drops by one. The second test taps two messages whose links open a
 * product and a store, checking the ids those screens receive in their intents.
 */
package com.telderel.artizstudio.ui.user;

import static com.telderel.artizstudio.launch.Launch.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.telderel.artizstudio.R;
import com.telderel.artizstudio.launch.Launch;
import com.telderel.artizstudio.ui.view.activity.MainActivity;
import com.telderel.artizstudio.ui.view.activity.common.MessageActivity;
import com.telderel.artizstudio.ui.view.activity.common.MessageDetailsActivity;
import com.telderel.artizstudio.ui.view.activity.tab0.Tab0_KFActivity;
import com.telderel.artizstudio.ui.view.activity.tab0.Tab0_ProductDetailActivity;
import com.telderel.artizstudio.ui.view.activity.tab0.Tab0_StoreDetailActivity;

import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The message centre: the list, reading a message, and where a message's link leads. */
@RunWith(RobolectricTestRunner.class)
public class MessageTest {
    /**
     * A new test instance is built for each test method, so each test logs in on its own rule.
     */
    @Rule
    public final Launch l = new Launch();

    @Test
    public void readingAMessageShowsItAndCountsItRead() throws Exception {
        l.login("13920000420");
        MainActivity main = l.main();
        TextView badge = main.findViewById(R.id.tv_msg_count);
        // The badge becomes visible only once the unread count arrives; this account has three
        // unread messages.
        assertTrue(l.until(() -> badge.getVisibility() == View.VISIBLE, 3000));
        assertEquals("3", badge.getText().toString());
        main.findViewById(R.id.iv_message).performClick();
        // The message icon leads first to the customer-service page, whose message entry then
        // opens the list.
        assertTrue(l.until(() -> l.top() instanceof Tab0_KFActivity, 2000));
        l.top().findViewById(R.id.ll_message).performClick();
        assertTrue(l.until(() -> l.top() instanceof MessageActivity, 2000));
        MessageActivity messages = (MessageActivity) l.top();
        RecyclerView list = messages.findViewById(R.id.recycler_view);
        // The system message is the oldest and so the last row; waiting for its type means the
        // list has been filled.
        assertTrue(l.until(() -> Launch.find(list, "系统消息") != null, 3000));
        // newest first: type, time, text
        assertEquals(Arrays.asList("活动消息", "2025-06-03 09:00:00", "示例影像馆（静安店）开业，到店有礼。",
                "活动消息", "2025-06-02 09:00:00", "经典韩式婚纱照限时特惠。",
                "系统消息", "2025-06-01 09:00:00", "注册即送新人礼包，快去领券中心看看吧。"), Launch.texts(list));

        // The unread system message is opened, the only row whose colour the test later expects to
        // change.
        Launch.row(list, "注册即送新人礼包，快去领券中心看看吧。").performClick();
        assertTrue(l.until(() -> l.top() instanceof MessageDetailsActivity, 2000));
        MessageDetailsActivity detail = (MessageDetailsActivity) l.top();
        // The title arrives with the detail load, so it is waited on; content and time are then
        // read without a wait.
        assertTrue(l.until(() -> "欢迎来到示例影像馆".equals(text(detail, R.id.tv_title)), 3000));
        assertEquals("注册即送新人礼包，快去领券中心看看吧。", text(detail, R.id.tv_content));
        assertEquals("2025-06-01 09:00:00", text(detail, R.id.tv_time));

        // back in the list it shows as read, and the home page counts one unread fewer
        detail.finish();
        l.run(300);
        // Read rows show their type in gray_3, unread ones in black_3; this colour is the only
        // read marker checked.
        assertEquals(messages.getResources().getColor(R.color.gray_3), Launch.find(list, "系统消息").getCurrentTextColor());
        assertEquals(messages.getResources().getColor(R.color.black_3), Launch.find(list, "活动消息").getCurrentTextColor());
        messages.finish();
        l.run(300);
        l.top().finish(); // the customer-service page, back to the home page
        // Three unread less the one just read gives 2; the wait allows for the badge's refresh.
        assertTrue(l.until(() -> "2".equals(badge.getText().toString()), 3000));
    }

    @Test
    public void messageLinksOpenTheirProductAndStore() throws Exception {
        l.login("13920000421");
        // The list is opened straight from the main screen here, skipping the customer-service
        // page.
        MessageActivity.actionStart(l.main());
        assertTrue(l.until(() -> l.top() instanceof MessageActivity, 2000));
        RecyclerView list = l.top().findViewById(R.id.recycler_view);
        assertTrue(l.until(() -> Launch.find(list, "系统消息") != null, 3000));
        Launch.row(list, "经典韩式婚纱照限时特惠。").performClick();
        assertTrue(l.until(() -> l.top() instanceof Tab0_ProductDetailActivity, 2000));
        // The product link passes its id as the long extra "ProductId"; 0 is only the default if
        // it is missing.
        assertEquals(1L, l.top().getIntent().getLongExtra("ProductId", 0));
        l.top().finish();
        // Finishing the product screen and running on puts the list back on top for the next tap.
        l.run(300);
        Launch.row(list, "示例影像馆（静安店）开业，到店有礼。").performClick();
        assertTrue(l.until(() -> l.top() instanceof Tab0_StoreDetailActivity, 2000));
        // A store link passes both "StoreId" and "JumpType" as int extras.
        assertEquals(2, l.top().getIntent().getIntExtra("StoreId", 0));
        assertEquals(1, l.top().getIntent().getIntExtra("JumpType", 0));
    }
}
