package com.telderel.artizstudio.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import com.telderel.artizstudio.MyApplication;
import com.telderel.artizstudio.R;
import com.telderel.artizstudio.common.utils.PrefserUtil;
import com.telderel.artizstudio.launch.Backend;
import com.telderel.artizstudio.launch.Launch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Logging in by SMS code: the code the stand-in issued logs in, a wrong one is refused. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    @Test
    public void issuedCodeLogsInAndWrongCodeIsRefused() throws Exception {
        Launch l = new Launch();
        Activity a = l.login("13800000002");
        assertTrue(MyApplication.isLogin());
        assertEquals("13800000002", MyApplication.getUserInfoEntity().phone);
        assertFalse(PrefserUtil.getString("key_token_value").isEmpty());
        assertTrue(a.isFinishing());

        MyApplication.logout();
        PrefserUtil.remove("key_token_value");
        Activity b = l.open(com.telderel.artizstudio.ui.view.activity.common.LoginActivity.class);
        ((EditText) b.findViewById(R.id.edit_phone)).setText("13800000002");
        b.findViewById(R.id.btn_take_code).performClick();
        l.until(() -> code("13800000002") != null, 5000);
        String wrong = code("13800000002").equals("000000") ? "111111" : "000000";
        ((EditText) b.findViewById(R.id.edit_code)).setText(wrong);
        ((android.widget.CheckBox) b.findViewById(R.id.checkbox_protocol)).setChecked(true);
        b.findViewById(R.id.btn_login).performClick();
        l.run(2000);
        assertFalse(MyApplication.isLogin());
        assertFalse(b.isFinishing());
    }

    private static String code(String phone) {
        try {
            return Backend.issuedCode(phone);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
