/*
 * Checks the happiness works list under Robolectric. The first test saves eleven works through the
 * API before opening the list, which shows ten at first and loads the eleventh only when scrolled
 * to its end; no more rows arrive after that. The second test reads a demo account's works. In
 * edit mode the unpublished work gets a delete mark in place of its status, while the published
 * one keeps its status and ignores a tap on it. Outside edit mode, tapping a work opens its page
 * in a web view whose address carries the stored login token.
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

import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The rules under the happiness works: they come in pages of ten, edit mode offers to delete only
 * the unpublished ones, and a work opens its own page with the login. (A photo that a work's page
 * asks for: WebViewBridgeTest.)
 */
@RunWith(RobolectricTestRunner.class)
public class HappinessRulesTest {
    @Rule
    public final Launch l = new Launch();

    @Test
    public void worksComeInPagesOfTen() throws Exception {
        l.login("13960000842").main();
        // Eleven saves, alternating the argument between 1 and 3, give one work more than a page
        // of ten.
        for (int i = 0; i < 11; i++) ServerAPIModel.saveUserTemplate(i % 2 == 0 ? "1" : "3").toBlocking().first();
        Activity works = l.tool("欢乐时光");
        RecyclerView rv = (RecyclerView) works.findViewById(R.id.recycler_view);
        assertTrue(l.until(() -> rv.getAdapter().getItemCount() == 10, 10000));
        // Scrolling far past the end of the list asks for the next page.
        rv.scrollBy(0, 100000);
        assertTrue(l.until(() -> rv.getAdapter().getItemCount() == 11, 10000));
        // The extra second of run time and the recheck show that a second page of one item does
        // not lead to any further load.
        l.run(1000);
        assertEquals(11, rv.getAdapter().getItemCount());
    }

    @Test
    public void onlyUnpublishedWorksAreDeletableAndAWorkOpensWithTheLogin() throws Exception {
        // the demo user has an unpublished invitation and a published album; nothing is changed here
        l.login("13800000001").main();
        Activity works = l.tool("欢乐时光");
        View rv = works.findViewById(R.id.recycler_view);
        assertTrue(l.until(() -> Launch.texts(rv).containsAll(List.of("未发布", "浪漫粉色请柬", "已发布", "时光相册")), 10000));
        works.findViewById(R.id.top_bar_right_text).performClick();
        l.run(200);
        assertEquals("完成", Launch.text(works, R.id.top_bar_right_text));
        // In edit mode the unpublished row shows the × mark and its title, and no status text.
        assertEquals(List.of("×", "浪漫粉色请柬"), Launch.texts(Launch.row(rv, "浪漫粉色请柬")));
        assertEquals(List.of("已发布", "时光相册"), Launch.texts(Launch.row(rv, "时光相册")));
        Launch.find(rv, "已发布").performClick();
        l.run(600);
        // Tapping the published status in edit mode leaves the work in place.
        assertTrue(Launch.texts(rv).contains("时光相册"));

        works.findViewById(R.id.top_bar_right_text).performClick();
        l.run(200);
        Launch.row(rv, "时光相册").performClick();
        l.run(400);
        Activity page = l.top();
        assertTrue(page instanceof WebViewActivity);
        // The expected address is the work's page followed by the token stored under
        // key_token_value, prefixed with Bearer.
        assertEquals("http://openapi.photostudio.example/h5/template/3?use=2&token=Bearer " + PrefserUtil.getString("key_token_value"),
                shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());
    }
}
