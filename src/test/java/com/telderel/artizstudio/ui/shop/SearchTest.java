/*
 * Drives both search screens through the Launch rule at a tall screen size. In the shop search, a
 * word sent with the keyboard's search action fills a pager with product, shop and note results,
 * and the rows open their detail screens. Sent words are kept as history, newest first. In the
 * community search, a hot tag leads to notes, and one like is toggled on and off, with the count
 * read before and after across two openings of the results.
 */
package com.telderel.artizstudio.ui.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.telderel.artizstudio.R;
import com.telderel.artizstudio.launch.Launch;
import com.telderel.artizstudio.ui.view.activity.MainActivity;
import com.telderel.artizstudio.ui.view.activity.common.SearchActivity;
import com.telderel.artizstudio.ui.view.activity.tab0.Tab0_ProductDetailActivity;
import com.telderel.artizstudio.ui.view.activity.tab0.Tab0_StoreDetailActivity;
import com.telderel.artizstudio.ui.view.activity.tab2.Tab2_NewSearchActivity;
import com.telderel.artizstudio.ui.view.activity.tab2.Tab2_SearchResultActivity;
import com.telderel.artizstudio.ui.view.fragment.tab1.Tab1_CategoryFragment;
import com.telderel.artizstudio.ui.widget.CustomViewPager;

import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Search: the shop's search (products, shops, content; history) and the community's (hot words, results, a like). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class SearchTest {
    /**
     * A new Launch for each test.
     */
    @Rule
    public final Launch l = new Launch();

    @Test
    public void searchFindsProductsShopsAndNotes() throws Exception {
        // One logged-in account for the whole flow; the history check later expects only the word
        // sent here.
        l.login("13930000003");
        MainActivity main = l.main();
        Launch.tab(main, 1);
        View tab = Launch.fragment(main, Tab1_CategoryFragment.class).getView();
        tab.findViewById(R.id.tv_search).performClick();
        l.until(() -> l.top() instanceof SearchActivity, 3000);
        Activity s = l.top();
        // The hot words load from the server; the wait is on one of them before the whole normal
        // layout is read.
        assertTrue(l.until(() -> Launch.find(s.findViewById(R.id.layout_hot_search_normal), "婚宴") != null, 5000));
        // The heading and then the four hot words in order, with no history yet for this account.
        assertEquals(Arrays.asList("热门搜索", "婚纱照", "旅拍", "婚宴", "写真"), Launch.texts(s.findViewById(R.id.layout_search_normal)));

        // a typed word: products, shops and notes that have it
        search(s, "婚宴");
        View pager = s.findViewById(R.id.viewpager);
        // Waits for one note title and one shop name, so all result pages have loaded before the
        // texts are read.
        assertTrue(l.until(() -> Launch.find(pager, "成都婚宴场地推荐") != null && Launch.find(pager, "喜宴花园酒店") != null, 5000));
        assertTrue(Launch.texts(pager).containsAll(Arrays.asList("金色大厅", "婚宴菜单（十八道）", "喜宴大酒店", "¥ 2688 桌")));
        Launch.row(pager, "喜宴大酒店").performClick();
        l.until(() -> l.top() instanceof Tab0_StoreDetailActivity, 3000);
        // The shop row opens shop 4 with JumpType 2, and the product row then opens product 8.
        assertEquals(4, l.top().getIntent().getIntExtra("StoreId", 0));
        assertEquals(2, l.top().getIntent().getIntExtra("JumpType", 0));
        l.back();
        Launch.row(pager, "金色大厅").performClick();
        l.until(() -> l.top() instanceof Tab0_ProductDetailActivity, 3000);
        assertEquals(8L, l.top().getIntent().getLongExtra("ProductId", 0));
        l.back();

        // the word is kept in the history
        s.findViewById(R.id.tv_cancel).performClick();
        l.run(200);
        tab.findViewById(R.id.tv_search).performClick();
        l.until(() -> l.top() instanceof SearchActivity && l.top() != s, 3000);
        // The new page's history holds the one word sent.
        assertEquals(Arrays.asList("婚宴"), Launch.texts(l.top().findViewById(R.id.layout_history_content)));
        l.back();

        // the community's search: a hot word, its notes, a like that counts
        Launch.tab(main, 2);
        l.run(400);
        main.findViewById(R.id.rl_search).performClick();
        l.until(() -> l.top() instanceof Tab2_NewSearchActivity, 3000);
        Activity hot = l.top();
        assertTrue(l.until(() -> Launch.find(hot.findViewById(R.id.rv), "#婚纱照") != null, 5000));
        Launch.row(hot.findViewById(R.id.rv), "#婚纱照").performClick();
        l.until(() -> l.top() instanceof Tab2_SearchResultActivity, 3000);
        Activity r = l.top();
        // likes returns -1 until the note's row is bound, so >= 0 waits for it.
        assertTrue(l.until(() -> likes(r, "我的婚纱照终于拍完啦") >= 0, 5000));
        // each note with its author and its likes (a count that other tests change too)
        assertEquals("[今天的客片很满意, 摄影师林, #, 我的婚纱照终于拍完啦, 小雨, #]", Launch.texts(r.findViewById(R.id.rv)).toString().replaceAll("\\d+", "#"));
        // The count before the like is kept as the base for every later check.
        int likes = likes(r, "我的婚纱照终于拍完啦");
        like(r, "我的婚纱照终于拍完啦");
        assertTrue(l.until(() -> likes(r, "我的婚纱照终于拍完啦") == likes + 1, 5000));
        l.back();
        // Opening again reloads from the server, so +1 there shows the like was kept.
        Launch.row(hot.findViewById(R.id.rv), "#婚纱照").performClick();
        l.until(() -> l.top() instanceof Tab2_SearchResultActivity && l.top() != r, 3000);
        Activity again = l.top();
        assertTrue(l.until(() -> likes(again, "我的婚纱照终于拍完啦") == likes + 1, 5000));
        // and a second tap takes it back
        like(again, "我的婚纱照终于拍完啦");
        // Another tap brings the count back to the base, leaving the note as it was found.
        assertTrue(l.until(() -> likes(again, "我的婚纱照终于拍完啦") == likes, 5000));
    }

    /** A shop that the search finds shows its coupon's text. */
    @Test
    public void foundShopShowsItsCoupon() throws Exception {
        // Starts the search from main without a login.
        SearchActivity.startSearch(l.main());
        l.until(() -> l.top() instanceof SearchActivity, 3000);
        Activity s = l.top();
        search(s, "婚宴");
        View pager = s.findViewById(R.id.viewpager);
        assertTrue(l.until(() -> Launch.find(pager, "喜宴大酒店") != null, 5000));
        // The found shop's row shows its coupon text.
        assertEquals("满5000减500", Launch.text(Launch.row(pager, "喜宴大酒店"), R.id.tv_coupon));
    }

    /** The likes a note shows on the community's search results, or -1 while it is not listed. */
    private static int likes(Activity results, String note) {
        // The title's parent is the row that holds the count; the count must be digits, or
        // parseInt throws.
        TextView title = Launch.find(results.findViewById(R.id.rv), note);
        return title == null ? -1 : Integer.parseInt(Launch.text((View) title.getParent(), R.id.tv_like_num));
    }

    /**
     * Taps the like area in the named note's row; the note must be listed, or find gives null and
     * the cast call throws.
     */
    private static void like(Activity results, String note) {
        ((View) Launch.find(results.findViewById(R.id.rv), note).getParent()).findViewById(R.id.ll_like).performClick();
    }

    /**
     * The results open on the first tab that has any (shops when no product has the word, notes
     * when neither has); no result at all shows the empty page, which goes back to the history.
     */
    @Test
    public void resultsPickTheirTabOrShowTheEmptyPage() throws Exception {
        // No login here; main only serves as the caller.
        Activity s = l.main();
        SearchActivity.startSearch(s);
        l.until(() -> l.top() instanceof SearchActivity, 3000);
        SearchActivity a = (SearchActivity) l.top();
        assertTrue(l.until(() -> Launch.find(a.findViewById(R.id.layout_hot_search_normal), "婚宴") != null, 5000));
        CustomViewPager pager = a.findViewById(R.id.viewpager);

        search(a, "人气门店");
        // 人气门店 matches no product, so the pager opens on page 1, shops; 备婚 matches neither, so it
        // opens on page 2, notes.
        assertTrue(l.until(() -> pager.getCurrentItem() == 1, 3000));
        assertTrue(l.until(() -> Launch.find(pager, "示例影像馆（国贸店）") != null, 3000));
        search(a, "备婚");
        assertTrue(l.until(() -> pager.getCurrentItem() == 2, 3000));

        search(a, "没有这个词");
        // A word with no results shows the empty layout, which lists the hot words without the
        // heading.
        assertTrue(l.until(() -> a.findViewById(R.id.layout_search_empty).getVisibility() == View.VISIBLE, 3000));
        assertEquals(Arrays.asList("婚纱照", "旅拍", "婚宴", "写真"), Launch.texts(a.findViewById(R.id.layout_hot_search_empty)));
        // Tapping the empty view brings back the normal layout, whose history lists the three
        // words sent, newest first.
        a.findViewById(R.id.view_empty).performClick();
        assertEquals(View.VISIBLE, a.findViewById(R.id.layout_search_normal).getVisibility());
        assertEquals(Arrays.asList("没有这个词", "备婚", "人气门店"), Launch.texts(a.findViewById(R.id.layout_history_content)));
    }

    /**
     * Puts the word in the edit box and sends IME_ACTION_SEARCH as the keyboard's search key
     * would; the same box is reused, so each call replaces the previous word.
     */
    static void search(Activity s, String word) {
        EditText edit = s.findViewById(R.id.edit_search);
        edit.setText(word);
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }
}
