/*
 * Runs the splash path from a cold start: without stored consent the agreement screen comes first,
 * where declining empties the stack and agreeing leads to WelcomeActivity with its advert
 * countdown. The stored "is_agree" preference decides which path a start takes. From the advert, a
 * tap on the image opens its product over the main screen, and a tap on the countdown goes
 * straight to the main screen.
 */
package com.telderel.artizstudio.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.telderel.artizstudio.R;
import com.telderel.artizstudio.common.utils.PrefserUtil;
import com.telderel.artizstudio.launch.Launch;
import com.telderel.artizstudio.ui.view.activity.AgreementActivity;
import com.telderel.artizstudio.ui.view.activity.MainActivity;
import com.telderel.artizstudio.ui.view.activity.WelcomeActivity;
import com.telderel.artizstudio.ui.view.activity.tab0.Tab0_ProductDetailActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The splash: privacy consent on a first run, then the boot advert with its countdown. */
@RunWith(RobolectricTestRunner.class)
public class WelcomeTest {
    @Rule
    public final Launch l = new Launch();

    @Test
    public void consentThenBootAdvertLeadsToItsProduct() throws Exception {
        // Starts the app as from the launcher; with no stored consent the agreement screen must be
        // on top.
        l.start(1500);
        assertTrue(l.top() instanceof AgreementActivity);
        // declining closes the app and keeps asking
        l.top().findViewById(R.id.tv_not_use).performClick();
        l.run(400);
        // An empty stack shows every activity was closed, and "is_agree" stays false, so the next
        // start asks again.
        assertTrue(l.stack.isEmpty());
        assertFalse(PrefserUtil.getBoolean("is_agree"));

        l.start(1500);
        assertTrue(l.top() instanceof AgreementActivity);
        l.top().findViewById(R.id.tv_agree).performClick();
        l.run(400);
        WelcomeActivity welcome = (WelcomeActivity) l.top();
        TextView countdown = welcome.findViewById(R.id.tv_countdown);
        assertTrue(l.until(() -> countdown.getVisibility() == View.VISIBLE, 3000));
        // The pattern accepts any second from 1 to 5, so the check does not depend on how far the
        // countdown has run.
        assertTrue(countdown.getText().toString().matches("[1-5]秒跳过"));
        // The splash view is hidden once the advert and its countdown are showing.
        assertEquals(View.GONE, welcome.findViewById(R.id.splash).getVisibility());

        // the advert opens its product over the main screen
        welcome.findViewById(R.id.iv_logo).performClick();
        // Both activities must exist, because the product screen is opened on top of the main
        // screen, not in place of it.
        assertTrue(l.until(() -> l.first(Tab0_ProductDetailActivity.class) != null && l.first(MainActivity.class) != null, 3000));
        assertTrue(welcome.isFinishing());
        // The advert in this data points at product 1; a 0 here would mean the extra was missing,
        // since 0 is the default passed in.
        assertEquals(1L, l.first(Tab0_ProductDetailActivity.class).getIntent().getLongExtra("ProductId", 0));
    }

    /** Once agreed, a later start skips the pop-up; skipping the advert goes to the main screen. */
    @Test
    public void agreedStartSkipsConsentAndCountdownSkipsAdvert() throws Exception {
        // Saving the consent before the start is what makes this run skip the agreement screen.
        PrefserUtil.save("is_agree", true);
        l.start(1500);
        Activity welcome = l.top();
        assertTrue(welcome instanceof WelcomeActivity);
        TextView countdown = welcome.findViewById(R.id.tv_countdown);
        assertTrue(l.until(() -> countdown.getVisibility() == View.VISIBLE, 3000));
        // The countdown label itself is the skip button.
        countdown.performClick();
        assertTrue(l.until(() -> l.first(MainActivity.class) != null, 3000));
        assertTrue(welcome.isFinishing());
        assertNull(l.first(AgreementActivity.class));
        assertNull(l.first(Tab0_ProductDetailActivity.class));
    }
}
