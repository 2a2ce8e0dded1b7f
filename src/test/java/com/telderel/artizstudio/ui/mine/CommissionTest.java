/*
 * Covers the commission centre for a signed-in user and for a guest. The signed-in test returns to
 * the centre after each child screen: it checks the rules list, saves an invitation poster to the
 * gallery, copies the invitation code to the clipboard, and follows the income link to a web page
 * whose url carries the token, user id and phone. The guest test taps the centre's rows and
 * expects the centre to stay on top.
 */
package com.telderel.artizstudio.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.telderel.artizstudio.MyApplication;
import com.telderel.artizstudio.R;
import com.telderel.artizstudio.common.Constants;
import com.telderel.artizstudio.common.utils.PrefserUtil;
import com.telderel.artizstudio.launch.Launch;
import com.telderel.artizstudio.model.entity.UserInfoEntity;
import com.telderel.artizstudio.ui.view.activity.common.WebViewActivity;
import com.telderel.artizstudio.ui.view.activity.tab3.Tab3_CommissionCenterActivity;
import com.telderel.artizstudio.ui.view.activity.tab3.Tab3_CommissionCenterInviteActivity;
import com.telderel.artizstudio.ui.view.activity.tab3.Tab3_CommissionRuleActivity;
import com.telderel.artizstudio.ui.view.activity.tab3.Tab3_MyEWMActivity;
import com.telderel.artizstudio.ui.widget.CommonTopBar;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Commission: the centre (balance) -> rules, invitation posters (saved to the gallery), my invitation code, my income page. */
@RunWith(RobolectricTestRunner.class)
public class CommissionTest {
    @Rule
    public final Launch l = new Launch();

    @Test
    public void commissionCentreAndItsPages() throws Exception {
        l.login("13970000004");
        // Saving a poster to the gallery needs write access, so it is granted up front.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Captured now, because both the clipboard check and the income url below use this user's
        // invitation code and id.
        UserInfoEntity me = MyApplication.getUserInfoEntity();
        Tab3_CommissionCenterActivity.actionStart(l.top());
        // (a screen of the app starts it from the Home and Mine tabs)
        l.run(1000);
        Activity centre = l.top();
        // A new user has no commission yet, so the balance reads zero with two decimals.
        assertEquals("¥ 0.00", Launch.text(centre, R.id.tv_remain_money));

        ((CommonTopBar) centre.findViewById(R.id.topbar)).getRightTextView().performClick();
        l.run(1500);
        assertTrue(l.top() instanceof Tab3_CommissionRuleActivity);
        // The rules list has two entries in this data; the screen is then finished so that the
        // centre is on top again before its next row is tapped.
        assertEquals(2, ((RecyclerView) l.top().findViewById(R.id.rv)).getAdapter().getItemCount());
        l.top().finish();
        l.run(200);

        centre.findViewById(R.id.ll_ewm).performClick();
        l.run(1500);
        Activity invite = l.top();
        assertTrue(invite instanceof Tab3_CommissionCenterInviteActivity);
        // The pager holds two posters, and the save bar under them is shown.
        assertEquals(2, ((ViewPager) invite.findViewById(R.id.vp)).getAdapter().getCount());
        assertEquals(View.VISIBLE, invite.findViewById(R.id.ll).getVisibility());
        invite.findViewById(R.id.iv_save_photo).performClick();
        // The poster is saved asynchronously, so the success toast is polled for up to 5000 ms.
        assertTrue(l.until(() -> "图片保存成功".equals(ShadowToast.getTextOfLatestToast()), 5000));
        invite.finish();
        l.run(200);

        centre.findViewById(R.id.tv_invite_friends).performClick();
        l.run(1500);
        Activity ewm = l.top();
        assertTrue(ewm instanceof Tab3_MyEWMActivity);
        // In this data the default nickname ends with the last four digits of the phone number.
        assertEquals("用户0004", Launch.text(ewm, R.id.tv_name));
        ewm.findViewById(R.id.tv_invitation_code).performClick();
        assertEquals("已复制到剪切板", ShadowToast.getTextOfLatestToast());
        ClipboardManager clip = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        // The clipboard's first item must be exactly the signed-in user's invitation code.
        assertEquals(me.invitationCode, clip.getPrimaryClip().getItemAt(0).getText().toString());
        l.run(200);
        ewm.findViewById(R.id.tv_money_in).performClick();
        l.run(1000);
        assertTrue(l.top() instanceof WebViewActivity);
        // The income page url is Constants.INCOME followed by the saved token, the user id, the
        // phone number and a "#/" fragment.
        assertEquals(Constants.INCOME + PrefserUtil.getString("key_token_value") + "&userId=" + me.id + "&phone=13970000004#/",
                l.top().getIntent().getStringExtra("url"));
    }

    /** A guest's taps on the centre's income, bank card and fans rows open nothing, and the centre stays. */
    @Test
    public void guestTapsOnTheCentresRowsOpenNothing() throws Exception {
        // No login here, so the centre is opened as a guest.
        Activity centre = l.open(Tab3_CommissionCenterActivity.class);
        // Each row is tapped with a 200 ms wait after it, so anything it tried to open would have
        // started before the final check.
        for (int id : new int[] {R.id.tv_income, R.id.tv_bank_card, R.id.tv_fans, R.id.tv_fans_num}) {
            centre.findViewById(id).performClick();
            l.run(200);
        }
        assertTrue(l.top() == centre && !centre.isFinishing());
    }
}
