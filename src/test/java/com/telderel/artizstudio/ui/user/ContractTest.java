/*
 * Drives the agreement screens through Robolectric with the Launch rule. The first test starts the
 * app and follows the privacy-policy link in the first-run agreement pop-up to the web screen. It
 * then logs in, opens the e-contract list from the tools and opens one contract. It uses the
 * contract's send screen twice: once to save the picture to the phone, once to e-mail it. The
 * second test logs in an account without contracts and expects the empty view in place of the
 * list. Screens and lists appear only after a wait, so each step waits on the top activity or a
 * view state before it acts.
 */
package com.telderel.artizstudio.ui.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.telderel.artizstudio.R;
import com.telderel.artizstudio.launch.Launch;
import com.telderel.artizstudio.ui.view.activity.AgreementActivity;
import com.telderel.artizstudio.ui.view.activity.common.WebViewActivity;
import com.telderel.artizstudio.ui.view.activity.tab3.Tab3_AgreementActivity;
import com.telderel.artizstudio.ui.view.activity.tab3.Tab3_AgreementDetailsActivity;
import com.telderel.artizstudio.ui.view.activity.tab3.Tab3_AgreementDetailsSendActivity;

import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Agreements: the privacy policy behind the first-run pop-up, and the user's e-contracts, saved to the phone or sent by e-mail. */
@RunWith(RobolectricTestRunner.class)
public class ContractTest {
    /**
     * A new test instance is built for each test method, so the two tests never share this rule.
     */
    @Rule
    public final Launch l = new Launch();

    @Test
    public void privacyPolicyOpensAndContractIsSavedToThePhoneAndSentByEmail() throws Exception {
        l.start(1500);
        Activity pop = l.top();
        assertTrue(pop instanceof AgreementActivity);
        TextView content = pop.findViewById(R.id.tv_content);
        Spanned text = (Spanned) content.getText();
        // The first clickable span in the pop-up text is taken as the policy link; the next
        // assertion checks it covers exactly the bracketed title, so an extra span placed before
        // it fails here.
        ClickableSpan link = text.getSpans(0, text.length(), ClickableSpan.class)[0];
        assertEquals("《用户使用与隐私协议》", text.subSequence(text.getSpanStart(link), text.getSpanEnd(link)).toString());
        // The span is clicked directly, with the content view as the clicked widget.
        link.onClick(content);
        assertTrue(l.until(() -> l.top() instanceof WebViewActivity, 2000));
        // The web screen takes its page from the "url" intent extra; here it is a page bundled in
        // the app's assets.
        assertEquals("file:///android_asset/h5/service.html", l.top().getIntent().getStringExtra("url"));
        assertEquals("用户隐私声明", Launch.text(l.top(), R.id.top_bar_title));

        l.login("13800000001");
        l.main();
        assertTrue(l.tool("电子协议") instanceof Tab3_AgreementActivity);
        RecyclerView rv = l.top().findViewById(R.id.rv);
        // The list fills after loading, so the test waits for the last expected file name before
        // reading all texts.
        assertTrue(l.until(() -> Launch.find(rv, "婚宴预订合同.pdf") != null, 3000));
        // Each contract row yields three texts in order (name, time, size), so two rows give six
        // entries.
        assertEquals(Arrays.asList("婚纱摄影服务合同.pdf", "2025-03-01 10:00:00", "0.2M", "婚宴预订合同.pdf", "2025-04-01 10:00:00", "0.1M"), Launch.texts(rv));

        Launch.row(rv, "婚宴预订合同.pdf").performClick();
        assertTrue(l.until(() -> l.top() instanceof Tab3_AgreementDetailsActivity, 2000));
        Activity contract = l.top();
        // the contract shows as a picture, which can be saved to the phone
        assertTrue(l.until(() -> Launch.picture(contract.findViewById(R.id.iv)), 3000));
        // Granted before the send screen opens, so saving the picture to the phone is not held up
        // by a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The contract screen's top bar has a "发送" entry, found by its text, which opens the send
        // screen with both targets.
        Launch.find(contract.findViewById(R.id.topBar), "发送").performClick();
        assertTrue(l.until(() -> l.top() instanceof Tab3_AgreementDetailsSendActivity, 2000));
        Activity save = l.top();
        l.run(1000);
        save.findViewById(R.id.tv_phone).performClick();
        // The send screen finishes itself after the save; the latest toast then confirms it.
        assertTrue(l.until(save::isFinishing, 3000));
        assertEquals("图片保存成功", ShadowToast.getTextOfLatestToast());

        Launch.find(contract.findViewById(R.id.topBar), "发送").performClick();
        // The check against the earlier send screen keeps the wait from passing while the finished
        // save screen is still on top.
        assertTrue(l.until(() -> l.top() instanceof Tab3_AgreementDetailsSendActivity && l.top() != save, 2000));
        Activity send = l.top();
        send.findViewById(R.id.tv_email).performClick();
        assertTrue(l.until(send::isFinishing, 3000));
        assertEquals("发送成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void userWithoutContractsSeesTheEmptyPage() throws Exception {
        l.login("13920000430");
        // Opened straight from the top screen rather than through the tools list.
        Tab3_AgreementActivity.actionStart(l.top());
        assertTrue(l.until(() -> l.top() instanceof Tab3_AgreementActivity, 2000));
        Activity a = l.top();
        // The empty view shows only after loading ends, hence the wait; the list is then expected
        // GONE, not merely invisible.
        assertTrue(l.until(() -> a.findViewById(R.id.ll_empty).getVisibility() == View.VISIBLE, 3000));
        assertEquals(View.GONE, a.findViewById(R.id.rv).getVisibility());
    }
}
