/*
 * Follows one happiness template from choice to deletion. A fresh account's works screen starts
 * empty. The template screen lists the invitation and album tabs, and picking the first template
 * opens its page in a web view with the login token. A protocol call from that page then opens the
 * preview screen, whose send button shows a dialog. After the three pushed screens are finished,
 * the list shows the made invitation as unpublished, and deleting it in edit mode brings back the
 * empty state.
 */
package com.telderel.artizstudio.wedding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;

import com.telderel.artizstudio.R;
import com.telderel.artizstudio.common.network.services.retrofit.ServerAPIModel;
import com.telderel.artizstudio.common.utils.PrefserUtil;
import com.telderel.artizstudio.launch.Launch;
import com.telderel.artizstudio.ui.view.activity.common.WebViewActivity;
import com.telderel.artizstudio.ui.view.activity.tab3.Tab3_HappinessModelActivity;
import com.telderel.artizstudio.ui.view.activity.tab3.Tab3_HappinessPreviewWebView;
import com.telderel.artizstudio.ui.view.activity.tab3.Tab3_HappinessTimeActivity;

import java.net.URLEncoder;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

/**
 * Happiness templates: a template is chosen and opened for editing, its page asks for a preview
 * to send, the made invitation is listed, and an unpublished one is deleted.
 */
@RunWith(RobolectricTestRunner.class)
public class HappinessTest {
    @Rule
    public final Launch l = new Launch();

    @Test
    public void chosenTemplateIsEditedPreviewedListedAndDeleted() throws Exception {
        l.login("13960000841").main();
        Activity mine = l.tool("欢乐时光");
        assertTrue(mine instanceof Tab3_HappinessTimeActivity);
        // The empty-state layout is visible because a fresh account has no works yet.
        assertTrue(l.until(() -> mine.findViewById(R.id.rl_no_date).getVisibility() == View.VISIBLE, 10000));

        mine.findViewById(R.id.tv_model_choose).performClick();
        l.run(400);
        Activity models = l.top();
        assertTrue(models instanceof Tab3_HappinessModelActivity);
        assertTrue(l.until(() -> Launch.texts(models.findViewById(R.id.tab)).contains("请柬"), 10000));
        assertTrue(Launch.texts(models.findViewById(R.id.tab)).contains("相册"));
        RecyclerView grid = (RecyclerView) ((View) models.findViewById(R.id.viewpager)).findViewById(R.id.recycler_view);
        // The first tab's grid lays out 2 templates, and the first one is opened.
        assertTrue(l.until(() -> grid.getChildCount() == 2, 10000));
        grid.getChildAt(0).performClick();
        l.run(400);
        Activity edit = l.top();
        assertTrue(edit instanceof WebViewActivity);
        WebView web = (WebView) edit.findViewById(R.id.webview);
        ShadowWebView shadow = shadowOf(web);
        // The editing page is the template's address followed by the stored token prefixed with
        // Bearer.
        assertEquals("http://openapi.photostudio.example/h5/template/1?token=Bearer " + PrefserUtil.getString("key_token_value"), shadow.getLastLoadedUrl());

        // the template's page keeps the user's copy, then asks the app for a preview to send
        ServerAPIModel.saveUserTemplate("1").toBlocking().first();
        // The hit-test result is set before the protocol call, so the web view client has a result
        // to read if it consults one.
        shadow.setHitTestResult(ShadowWebView.createHitTestResult(WebView.HitTestResult.UNKNOWN_TYPE, null));
        String preview = "{\"action\":\"preview\",\"args\":{\"url\":\"http://openapi.photostudio.example/h5/template/1?use=9\",\"title\":\"我们结婚啦\",\"content\":\"诚邀您\",\"shareurl\":\"http://openapi.photostudio.example/h5/share/9\"}}";
        // The action JSON is URL-encoded onto the app's protocol prefix and passed to
        // shouldOverrideUrlLoading, as the page's own navigation would be; the preview action
        // opens the preview screen on the url given in its args.
        shadow.getWebViewClient().shouldOverrideUrlLoading(web, "galleria-app//protocol/" + URLEncoder.encode(preview, "UTF-8"));
        l.run(400);
        Activity send = l.top();
        assertTrue(send instanceof Tab3_HappinessPreviewWebView);
        assertEquals("http://openapi.photostudio.example/h5/template/1?use=9", shadowOf((WebView) send.findViewById(R.id.webview)).getLastLoadedUrl());
        assertEquals("预览", Launch.texts(send.findViewById(R.id.top_bar_title)).get(0));
        send.findViewById(R.id.top_bar_right_text).performClick();
        // The send button on the preview shows a dialog rather than sending at once.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        // back to the list: the invitation made, unpublished, which edit mode deletes
        send.finish();
        edit.finish();
        models.finish();
        // The list reloads once the pushed screens are gone, and it shows the invitation saved
        // above as unpublished.
        assertTrue(l.until(() -> Launch.texts(mine.findViewById(R.id.recycler_view)).contains("浪漫粉色请柬"), 10000));
        assertTrue(Launch.texts(mine.findViewById(R.id.recycler_view)).contains("未发布"));
        mine.findViewById(R.id.top_bar_right_text).performClick();
        l.run(200);
        Launch.find(mine.findViewById(R.id.recycler_view), "×").performClick();
        // Clicking the × in edit mode deletes the only work, and the list falls back to its empty
        // state.
        assertTrue(l.until(() -> mine.findViewById(R.id.rl_no_date).getVisibility() == View.VISIBLE, 10000));
    }
}
