package com.telderel.artizstudio.wedding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;

import com.telderel.artizstudio.R;
import com.telderel.artizstudio.common.network.services.retrofit.ServerAPIModel;
import com.telderel.artizstudio.common.utils.PrefserUtil;
import com.telderel.artizstudio.launch.Launch;
import com.telderel.artizstudio.ui.view.activity.common.WebViewActivity;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URLEncoder;

import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

/**
 * The rules under the happiness works: they come in pages of ten, a photo the work's page asks for
 * is uploaded to the work and handed back to the page, edit mode offers to delete only the
 * unpublished ones, and a work opens its own page with the login.
 */
@RunWith(RobolectricTestRunner.class)
public class HappinessRulesTest {
    @Test
    public void worksComeInPagesOfTen() throws Exception {
        Launch l = new Launch();
        Mine.main(l, "13960000842");
        for (int i = 0; i < 11; i++) ServerAPIModel.saveUserTemplate(i % 2 == 0 ? "1" : "3").toBlocking().first();
        Activity works = Mine.tap(l, "欢乐时光");
        RecyclerView rv = (RecyclerView) works.findViewById(R.id.recycler_view);
        assertTrue(l.until(() -> rv.getAdapter().getItemCount() == 10, 10000));
        rv.scrollBy(0, 100000);
        assertTrue(l.until(() -> rv.getAdapter().getItemCount() == 11, 10000));
        l.run(1000);
        assertEquals(11, rv.getAdapter().getItemCount());
    }

    @Test
    public void photoThePageAsksForIsUploadedToTheWorkAndHandedBack() throws Exception {
        Launch l = new Launch();
        Mine.main(l, "13960000843");
        ServerAPIModel.saveUserTemplate("1").toBlocking().first();
        Activity works = Mine.tap(l, "欢乐时光");
        View rv = works.findViewById(R.id.recycler_view);
        assertTrue(l.until(() -> Launch.texts(rv).contains("浪漫粉色请柬"), 10000));
        Mine.row(Mine.find(rv, "浪漫粉色请柬")).performClick();
        l.run(400);
        Activity page = l.top();
        WebView web = (WebView) page.findViewById(R.id.webview);
        ShadowWebView shadow = shadowOf(web);

        // the page asks for a photo of the work; the cropped one goes up and its address comes back
        String id = ServerAPIModel.getUserTemplates("1").toBlocking().first().getContent().items.get(0).id;
        shadow.setHitTestResult(ShadowWebView.createHitTestResult(WebView.HitTestResult.UNKNOWN_TYPE, null));
        String ask = "{\"action\":\"uploadImg\",\"args\":{\"UserTemplateID\":" + id + ",\"ratio\":\"1.5\",\"PoseImg\":\"cover\"}}";
        shadow.getWebViewClient().shouldOverrideUrlLoading(web, "galleria-app//protocol/" + URLEncoder.encode(ask, "UTF-8"));
        File png = new File(page.getCacheDir(), "pose.png");
        Bitmap bmp = Bitmap.createBitmap(30, 45, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(png)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(page).callOnActivityResult(UCrop.REQUEST_CROP, Activity.RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, Uri.fromFile(png)));
        assertTrue(l.until(() -> String.valueOf(shadow.getLastLoadedUrl()).startsWith("javascript:h5Callback("), 10000));
        JSONObject back = new JSONObject(shadow.getLastLoadedUrl().replaceAll("^javascript:h5Callback\\((.*)\\)$", "$1"));
        assertEquals("uploadImg", back.getString("action"));
        assertEquals(back.getString("imageUrl"), ServerAPIModel.getUserTemplates("1").toBlocking().first().getContent().items.get(0).userTemplateCover);
    }

    @Test
    public void onlyUnpublishedWorksAreDeletableAndAWorkOpensWithTheLogin() throws Exception {
        Launch l = new Launch();
        // the demo user has an unpublished invitation and a published album; nothing is changed here
        Activity works = Mine.tool(l, "13800000001", "欢乐时光");
        View rv = works.findViewById(R.id.recycler_view);
        assertTrue(l.until(() -> Launch.texts(rv).containsAll(List.of("未发布", "浪漫粉色请柬", "已发布", "时光相册")), 10000));
        works.findViewById(R.id.top_bar_right_text).performClick();
        l.run(200);
        assertEquals("完成", ((android.widget.TextView) works.findViewById(R.id.top_bar_right_text)).getText().toString());
        assertEquals(List.of("×", "浪漫粉色请柬"), Launch.texts(Mine.row(Mine.find(rv, "浪漫粉色请柬"))));
        assertEquals(List.of("已发布", "时光相册"), Launch.texts(Mine.row(Mine.find(rv, "时光相册"))));
        Mine.find(rv, "已发布").performClick();
        l.run(600);
        assertTrue(Launch.texts(rv).contains("时光相册"));

        works.findViewById(R.id.top_bar_right_text).performClick();
        l.run(200);
        Mine.row(Mine.find(rv, "时光相册")).performClick();
        l.run(400);
        Activity page = l.top();
        assertTrue(page instanceof WebViewActivity);
        assertEquals("http://openapi.photostudio.example/h5/template/3?use=2&token=Bearer " + PrefserUtil.getString("key_token_value"),
                shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());
    }
}
