/*
 * A Robolectric test of SMS-code login on LoginActivity: it requests a code, waits until
 * Launch.code reports it, submits a different code, then the real one. It checks login state, the
 * saved user and token, and that the invitation-code screen follows and closes the login screen.
 */
package com.telderel.artizstudio.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.CheckBox;
import android.widget.EditText;

import com.telderel.artizstudio.MyApplication;
import com.telderel.artizstudio.R;
import com.telderel.artizstudio.common.utils.PrefserUtil;
import com.telderel.artizstudio.launch.Launch;
import com.telderel.artizstudio.ui.view.activity.common.InvitationCodeActivity;
import com.telderel.artizstudio.ui.view.activity.common.LoginActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Logging in by SMS code: a wrong code is refused, the code the stand-in issued logs in. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    @Rule
    public final Launch l = new Launch();

    /**
     * The same number is typed, used to look up the issued code and compared with the saved user's
     * phone.
     */
    private static final String PHONE = "13910000001";

    @Test
    public void wrongCodeIsRefusedAndIssuedCodeLogsIn() throws Exception {
        Activity a = l.open(LoginActivity.class);
        ((EditText) a.findViewById(R.id.edit_phone)).setText(PHONE);
        a.findViewById(R.id.btn_take_code).performClick();
        // Launch.code stays null until the code request has been answered, so the test polls for
        // up to 5 s.
        assertTrue(l.until(() -> Launch.code(PHONE) != null, 5000));
        String code = Launch.code(PHONE);
        ((CheckBox) a.findViewById(R.id.checkbox_protocol)).setChecked(true);

        ((EditText) a.findViewById(R.id.edit_code)).setText(code.equals("000000") ? "111111" : "000000");
        // The code typed above always differs from the issued one: 111111 if the issued code is
        // 000000, else 000000.
        a.findViewById(R.id.btn_login).performClick();
        l.run(2000);
        // A refused code leaves the user logged out and the login screen open.
        assertFalse(MyApplication.isLogin());
        assertFalse(a.isFinishing());

        ((EditText) a.findViewById(R.id.edit_code)).setText(code);
        a.findViewById(R.id.btn_login).performClick();
        assertTrue(l.until(MyApplication::isLogin, 5000));
        assertEquals(PHONE, MyApplication.getUserInfoEntity().phone);
        // A successful login saves a non-empty token under key_token_value.
        assertFalse(PrefserUtil.getString("key_token_value").isEmpty());
        // a new user is offered the invitation code; skipped, the login screen has closed
        assertTrue(l.until(() -> l.top() instanceof InvitationCodeActivity, 5000));
        l.top().findViewById(R.id.tv_skip).performClick();
        // Skipping the invitation code lets the login screen finish.
        assertTrue(l.until(a::isFinishing, 5000));
    }
}
