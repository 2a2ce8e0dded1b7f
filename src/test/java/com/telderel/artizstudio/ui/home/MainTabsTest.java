package com.telderel.artizstudio.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.telderel.artizstudio.MyApplication;
import com.telderel.artizstudio.R;
import com.telderel.artizstudio.common.broadcast.HMSReceiver;
import com.telderel.artizstudio.common.utils.PrefserUtil;
import com.telderel.artizstudio.launch.Launch;
import com.telderel.artizstudio.model.entity.UserInfoEntity;
import com.telderel.artizstudio.ui.view.activity.MainActivity;
import com.telderel.artizstudio.ui.view.activity.common.LoginActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The main screen: its tabs, the login they need, and what a logged-in start sets up. */
@RunWith(RobolectricTestRunner.class)
public class MainTabsTest {
    @Rule
    public final Launch l = new Launch();

    @Test
    public void tabsNeedLoginAndLoggedInStartConnectsChatAndHandsOnPushToken() throws Exception {
        MainActivity main = l.main();
        SmartTabLayout tabs = main.findViewById(R.id.act_main_viewpager_tab);
        ViewPager pager = main.findViewById(R.id.act_main_viewpager);
        tabs.getTabAt(1).performClick();
        l.run(200);
        assertEquals(1, pager.getCurrentItem());
        // logged out, the advice tab sends the person to login and the store tab stays
        tabs.getTabAt(3).performClick();
        assertTrue(l.until(() -> l.top() instanceof LoginActivity, 2000));
        assertEquals(1, pager.getCurrentItem());
        l.top().finish();
        l.run(200);

        l.login("13920000401");
        String token = PrefserUtil.getString("key_token_value");
        int logins = count(l, LoginActivity.class);
        tabs.getTabAt(4).performClick();
        l.run(400);
        assertEquals(4, pager.getCurrentItem());
        assertEquals(logins, count(l, LoginActivity.class));

        // a later start of the logged-in user fetches the chat token and connects with it
        UserInfoEntity user = MyApplication.getUserInfoEntity();
        user.rongToken = null;
        MyApplication.setUserInfoEntity(user);
        l.open(MainActivity.class);
        assertTrue(l.until(() -> MyApplication.getUserInfoEntity().rongToken != null, 3000));

        // the push service's token is kept with the user and handed to the server without error
        new HMSReceiver().onToken(RuntimeEnvironment.getApplication(), "hms-token-401");
        l.run(1500);
        assertEquals("hms-token-401", MyApplication.getUserInfoEntity().HMSPushToken);
        assertNull(Launch.dialogText());
        // a token saved less than six days ago is kept
        assertEquals(token, PrefserUtil.getString("key_token_value"));
    }

    private static int count(Launch l, Class<?> cls) {
        int n = 0;
        for (Object a : l.shown) if (cls.isInstance(a)) n++;
        return n;
    }
}
