/*
 * Drives the invitation-code flow through Robolectric. After a first login, the offer screen
 * checks the code locally, first for being empty and then for its format. Only then does the
 * server bind the code, and a dialog names the inviter; confirming it closes the screen. The
 * second test skips the offer and logs in again to show the offer is not repeated. It then tries
 * an own, an unknown, a friend's and a second code on the code screen reached from the tools. The
 * enter helper dismisses any open dialog, types the code, taps confirm and returns the next
 * dialog's text.
 */
package com.telderel.artizstudio.ui.user;

import static com.telderel.artizstudio.launch.Launch.dialog;
import static com.telderel.artizstudio.launch.Launch.dialogText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import com.telderel.artizstudio.MyApplication;
import com.telderel.artizstudio.R;
import com.telderel.artizstudio.common.utils.PrefserUtil;
import com.telderel.artizstudio.launch.Launch;
import com.telderel.artizstudio.ui.view.activity.MainActivity;
import com.telderel.artizstudio.ui.view.activity.common.CenterInvitationCodeActivity;
import com.telderel.artizstudio.ui.view.activity.common.InvitationCodeActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Invitation codes: offered after a first login, and entered later from the Mine tab. */
@RunWith(RobolectricTestRunner.class)
public class InvitationCodeTest {
    /**
     * A new test instance is built for each test method, so each test starts from its own rule.
     */
    @Rule
    public final Launch l = new Launch();

    @Test
    public void firstLoginOffersInvitationCodeThatBindsToTheInviter() throws Exception {
        l.login("13920000410");
        assertTrue(l.until(() -> l.top() instanceof InvitationCodeActivity, 3000));
        Activity a = l.top();
        EditText code = a.findViewById(R.id.edit_phone);
        a.findViewById(R.id.tv_confirm).performClick();
        // A short run after the tap, so the toast from the local check is posted before it is
        // read.
        l.run(100);
        assertEquals("邀请码不能为空", ShadowToast.getTextOfLatestToast());
        // Six characters are refused as malformed, while the eight-character code below passes the
        // local check.
        code.setText("XY2024");
        a.findViewById(R.id.tv_confirm).performClick();
        l.run(100);
        assertEquals("邀请码格式有误", ShadowToast.getTextOfLatestToast());
        code.setText("XY202401");
        a.findViewById(R.id.tv_confirm).performClick();
        assertTrue(l.until(() -> "激活成功，您已成为小雨邀请的会员".equals(dialogText()), 3000));
        // The dialog's right button confirms; after the short run the offer screen is finishing.
        dialog().findViewById(R.id.right_btn).performClick();
        l.run(300);
        assertTrue(a.isFinishing());
    }

    /**
     * A skipped offer is not made again at the next login; the Mine tab's code screen shows the
     * server's reason for an own or unknown code, takes a friend's, and refuses a second one.
     */
    @Test
    public void skippedOfferIsNotRepeatedAndMineCodeScreenShowsRefusals() throws Exception {
        l.login("13920000411");
        assertTrue(l.until(() -> l.top() instanceof InvitationCodeActivity, 3000));
        l.top().findViewById(R.id.tv_skip).performClick();
        l.run(300);
        // Logging out and removing the stored token make the next login a fresh one, the state in
        // which the offer was first made.
        MyApplication.logout();
        PrefserUtil.remove("key_token_value");
        l.login("13920000411");
        l.run(1000);
        // Exactly one offer screen is among those recorded as shown across both logins, so the
        // skip was remembered.
        assertEquals(1, l.shown.stream().filter(x -> x instanceof InvitationCodeActivity).count());

        // The own code is read from the stored profile, so the first refusal is tested with the
        // account's real code.
        String own = MyApplication.getUserInfoEntity().invitationCode;
        MainActivity main = l.main();
        assertTrue(l.tool("邀请码") instanceof CenterInvitationCodeActivity);
        assertEquals("不能使用自己的邀请码", enter(l, own));
        assertEquals("邀请码无效", enter(l, "ZZ999999"));
        assertEquals("激活成功，您已成为摄影师林邀请的会员", enter(l, "LQ202403"));
        Activity c = l.top();
        dialog().findViewById(R.id.right_btn).performClick();
        l.run(300);
        assertTrue(c.isFinishing());

        // Reopened from the main screen, because the previous code screen finished after the
        // successful bind.
        CenterInvitationCodeActivity.actionStart(main);
        l.run(400);
        // The account is now bound, so a further valid code is refused with the already-activated
        // message.
        assertEquals("您已激活过邀请码", enter(l, "AJ202402"));
    }

    /** Enters the code on the top screen and returns what the dialog then says. */
    private static String enter(Launch l, String code) throws Exception {
        // A dialog left from the previous entry is dismissed first, so the wait below can only end
        // on the dialog this entry raises.
        if (dialog() != null) dialog().dismiss();
        ((EditText) l.top().findViewById(R.id.et_invitation_code)).setText(code);
        l.top().findViewById(R.id.tv_confirm).performClick();
        // The wait is not asserted here; the caller's assertion on the returned text decides.
        l.until(() -> dialog() != null, 3000);
        return dialogText();
    }
}
