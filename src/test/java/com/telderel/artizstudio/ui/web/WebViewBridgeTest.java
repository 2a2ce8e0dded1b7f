/*
 * Exercises the app's web screen as a page's script would, through Robolectric. open starts the
 * web screen on an address and wraps it in Web. Web's act hands the screen's WebViewClient a
 * protocol link with URL-encoded JSON, and its last reads the address the WebView last loaded. The
 * app answers the page by loading a javascript:h5Callback(...) link, so last shows each answer;
 * for actions that open screens, the test checks the top activity or the intent sent out. Separate
 * tests cover the token withheld from other sites, the remaining screen-opening actions, the share
 * dialog and the dialler, a picture upload into a user template, and an Alipay link.
 */
package com.telderel.artizstudio.ui.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.telderel.artizstudio.MyApplication;
import com.telderel.artizstudio.R;
import com.telderel.artizstudio.common.network.services.retrofit.ServerAPIModel;
import com.telderel.artizstudio.common.utils.PrefserUtil;
import com.telderel.artizstudio.launch.Launch;
import com.telderel.artizstudio.launch.Results;
import com.telderel.artizstudio.ui.view.activity.YunQueActivity;
import com.telderel.artizstudio.ui.view.activity.common.LoginActivity;
import com.telderel.artizstudio.ui.view.activity.common.VideoActivity;
import com.telderel.artizstudio.ui.view.activity.common.WebViewActivity;
import com.telderel.artizstudio.ui.view.activity.tab0.Tab0_OrderCreateChoiceDateActivity;
import com.telderel.artizstudio.ui.view.activity.tab3.Tab3_HappinessPreviewWebView;
import com.telderel.artizstudio.ui.view.activity.tab0.Tab0_ProductDetailActivity;
import com.telderel.artizstudio.ui.view.activity.tab0.Tab0_StoreDetailActivity;

import java.net.URLEncoder;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

/** The web page bridge: a page's "galleria-app//protocol{json}" links are answered by the app (h5Callback) or open its screens. */
@RunWith(RobolectricTestRunner.class)
public class WebViewBridgeTest {
    /**
     * A new test instance is built for each test method, so each test logs in its own account on
     * its own rule.
     */
    @Rule
    public final Launch l = new Launch();

    @Test
    public void pageActionsAreAnsweredAndOpenScreens() throws Exception {
        l.login("13970000003");
        // A page on the app's own host, the kind of page the getToken answer below is given to.
        Web w = open(l, "http://openapi.photostudio.example/h5/activity.html");

        // asked first: this test's WebView takes an answer's javascript: link for the page's address
        w.act("{\"action\":\"getToken\"}");
        // The expected token is read from the value stored at login, not written as a fixed
        // string.
        assertEquals("javascript:h5Callback({\"action\":\"getToken\",\"token\":\"" + PrefserUtil.getString("key_token_value") + "\"})", w.last());
        w.act("{\"action\":\"getContext\"}");
        assertEquals("javascript:h5Callback({\"action\":\"getContext\",\"context\":\"Android-App\"})", w.last());
        w.act("{\"action\":\"getVersion\"}");
        assertEquals("javascript:h5Callback({\"action\":\"getVersion\",\"platform\":\"android\",\"version\":\"" + MyApplication.getApp().versionName + "\"})", w.last());

        // The store list comes from a server call, so its answer is read only after running; just
        // its prefix and one store name are checked, not the whole list.
        w.act("{\"action\":\"loadStores\",\"args\":{\"jumpType\":1}}");
        l.run(1500);
        // The loaded address is the assertion message, so a failure prints what the page actually
        // got.
        assertTrue(w.last(), w.last().startsWith("javascript:h5Callback({\"action\":\"loadStores\",\"list\":[{"));
        assertTrue(w.last(), w.last().contains("示例影像馆（国贸店）"));

        // a user who is not yet a car owner is made one, then the page gets the phone
        w.act("{\"action\":\"createCarOrder\"}");
        l.run(1500);
        assertEquals("javascript:h5Callback({\"action\":\"createCarOrder\",\"phone\":\"13970000003\"})", w.last());
        // The profile is fetched again to confirm the car-owner flag was set on the server, not
        // only that the page received the phone.
        assertTrue(ServerAPIModel.getMyInfo().toBlocking().first().getContent().isCarUser);

        w.act("{\"action\":\"productDetail\",\"args\":{\"productId\":2}}");
        l.run(1500);
        // Detail screens open on top of the web screen; each is finished and run on, so the web
        // screen is on top again before the next action.
        assertTrue(l.top() instanceof Tab0_ProductDetailActivity);
        l.top().finish();
        l.run(300);
        w.act("{\"action\":\"storeDetail\",\"args\":{\"storeId\":1,\"jumpType\":1}}");
        l.run(1500);
        assertTrue(l.top() instanceof Tab0_StoreDetailActivity);
        l.top().finish();
        l.run(300);

        w.act("{\"action\":\"finish\"}");
        // The finish action closes the web screen at once; it is checked with no run in between.
        assertTrue(w.activity.isFinishing());
    }

    /** A page of another site gets no token, neither in its address nor when it asks. */
    @Test
    public void otherSitesGetNoToken() throws Exception {
        l.login("13970000025");
        // A host other than the app's own: its address is loaded exactly as given, with nothing
        // appended.
        Web w = open(l, "https://other.example/p#/activity");
        assertEquals("https://other.example/p#/activity", w.last());
        w.act("{\"action\":\"getToken\"}");
        // getToken brings no h5Callback load here, so the last loaded address is still the page's
        // own.
        assertEquals("https://other.example/p#/activity", w.last());
    }

    /** The page's other actions open the app's screens, a share sheet or the dialler. */
    @Test
    public void pageActionsOpenTheAppsScreens() throws Exception {
        l.login("13970000024");
        Web w = open(l, "http://openapi.photostudio.example/h5/activity.html");
        // Each pair is an action's JSON and the activity class it must open; the JSON also serves
        // as the message when the check fails.
        Object[][] opens = {
                {"{\"action\":\"createOrder\",\"args\":{\"storeId\":4,\"productId\":0,\"jumpType\":3}}", Tab0_OrderCreateChoiceDateActivity.class},
                {"{\"action\":\"play\",\"args\":{\"src\":\"http://openapi.photostudio.example/img/v.mp4\",\"poster\":\"p.png\"}}", VideoActivity.class},
                {"{\"action\":\"imChat\"}", YunQueActivity.class},
                {"{\"action\":\"preview\",\"args\":{\"url\":\"http://openapi.photostudio.example/h5/seat/1\",\"title\":\"t\",\"content\":\"c\",\"shareurl\":\"s\"}}", Tab3_HappinessPreviewWebView.class},
                {"{\"action\":\"login\"}", LoginActivity.class}};
        for (Object[] o : opens) {
            w.act((String) o[0]);
            l.run(1000);
            assertEquals((String) o[0], o[1], l.top().getClass());
            // Each opened screen is closed and run on, so the next action is judged with the web
            // screen on top again.
            l.top().finish();
            l.run(300);
        }
        w.act("{\"action\":\"invite\",\"args\":{\"title\":\"邀请\",\"content\":\"一起拍\",\"url\":\"http://openapi.photostudio.example/h5/invite\"}}");
        // The invite action shows a dialog instead of opening a screen, so the latest dialog is
        // checked.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        w.act("{\"action\":\"callPhone\",\"args\":{\"num\":\"4000000000\"}}");
        // Dialling hands over to an outside activity, so the intent is read from the application's
        // started activities rather than from the top activity.
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4000000000", dial.getDataString());
    }

    /** A picture for the user's template: the album, the free crop, the upload; the page gets the picture's address. */
    @Test
    public void uploadImgSendsThePictureToTheTemplate() throws Exception {
        l.login("13970000018");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // A user template is saved first and its id read back, so the page address and the
        // upload's UserTemplateID both name an existing template.
        ServerAPIModel.saveUserTemplate("1").toBlocking().first();
        String id = ServerAPIModel.getUserTemplates("1").toBlocking().first().getContent().items.get(0).id;
        Web w = open(l, "http://openapi.photostudio.example/h5/template/1?use=" + id);
        w.act("{\"action\":\"uploadImg\",\"args\":{\"UserTemplateID\":" + id + ",\"ratio\":\"1.5\",\"PoseImg\":\"cover\"}}");
        // The picture pose.png is returned through the album pick and the crop to the web screen.
        Results.pickAndCrop(w.activity, Results.picture("pose.png"));
        l.run(1500);
        // The uploaded address ends in -pose.png, so the stored file keeps the picked file's name
        // after some prefix.
        assertTrue(w.last(), w.last().matches("javascript:h5Callback\\(\\{\"action\":\"uploadImg\",\"imageUrl\":\"http:.*-pose.png\"}\\)"));
        // Captures the imageUrl value and undoes JSON's escaped slashes, so it can be compared
        // with the cover the server now holds for the template.
        String url = w.last().replaceAll(".*\"imageUrl\":\"(.*)\"}\\)", "$1").replace("\\/", "/");
        assertEquals(url, ServerAPIModel.getUserTemplates("1").toBlocking().first().getContent().items.get(0).userTemplateCover);
    }

    /** An Alipay page link goes to the Alipay app; afterwards back leaves the page instead of going back in it. */
    @Test
    public void alipayLinkLeavesForTheAlipayApp() throws Exception {
        l.login("13970000019");
        Web w = open(l, "http://openapi.photostudio.example/h5/pay.html");
        // The page is given a history, so a back press would otherwise go back inside the page.
        shadowOf(w.view).setCanGoBack(true);
        // The alipays: link is claimed by the client (true) and sent out as a VIEW intent with the
        // same address.
        assertTrue(w.client.shouldOverrideUrlLoading(w.view, "alipays://platformapi/startApp?appId=20000067"));
        Intent sent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, sent.getAction());
        assertEquals("alipays://platformapi/startApp?appId=20000067", sent.getDataString());
        // Even with the page history set above, back finishes the screen after the hand-off.
        w.activity.onBackPressed();
        assertTrue(w.activity.isFinishing());
    }

    /**
     * Starts the web screen from the current top screen and runs on, so it is the top activity
     * before being wrapped.
     */
    static Web open(Launch l, String url) throws Exception {
        WebViewActivity.actionStart(l.top(), url);
        l.run(1000);
        // The cast fails if the web screen did not come to the top.
        return new Web((WebViewActivity) l.top());
    }

    /** The page shown in a web screen, as the page's script drives it. */
    static final class Web {
        final WebViewActivity activity;
        final WebView view;
        final WebViewClient client;

        /**
         * Takes the WebView by its id and the client the screen installed on it, which is the one
         * that decides every link.
         */
        Web(WebViewActivity a) {
            activity = a;
            view = a.findViewById(R.id.webview);
            client = shadowOf(view).getWebViewClient();
            // a page's own navigation: the WebView reports an unknown hit (it never answers null on a phone)
            shadowOf(view).setHitTestResult(ShadowWebView.createHitTestResult(WebView.HitTestResult.UNKNOWN_TYPE, null));
        }

        /** The page navigates to the app's protocol link with the JSON. */
        void act(String json) throws Exception {
            // The JSON is URL-encoded as UTF-8 after the protocol prefix; the client must return
            // true to claim the link, since false would let the WebView load it itself.
            assertTrue(client.shouldOverrideUrlLoading(view, "galleria-app//protocol/" + URLEncoder.encode(json, "UTF-8")));
        }

        String last() {
            // The address last loaded, read through the shadow: the page's own address, or an
            // answer's javascript: link.
            return shadowOf(view).getLastLoadedUrl();
        }
    }
}
