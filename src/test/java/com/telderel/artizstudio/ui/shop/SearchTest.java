package com.telderel.artizstudio.ui.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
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

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Search: the shop's search (products, shops, content; history) and the community's (hot words, results, a like). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class SearchTest {
    @Test
    public void searchFindsProductsShopsAndNotes() throws Exception {
        Launch l = new Launch();
        l.login("13930000003");
        MainActivity main = Find.main(l);
        ((SmartTabLayout) main.findViewById(R.id.act_main_viewpager_tab)).getTabAt(1).performClick();
        View tab = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (f instanceof Tab1_CategoryFragment) tab = f.getView();
        tab.findViewById(R.id.tv_search).performClick();
        l.until(() -> l.top() instanceof SearchActivity, 3000);
        Activity s = l.top();
        assertTrue(l.until(() -> Find.text(s.findViewById(R.id.layout_hot_search_normal), "婚宴") != null, 5000));
        assertEquals(Arrays.asList("热门搜索", "婚纱照", "旅拍", "婚宴", "写真"), Launch.texts(s.findViewById(R.id.layout_search_normal)));

        // a typed word: products, shops and notes that have it
        search(s, "婚宴");
        View pager = s.findViewById(R.id.viewpager);
        assertTrue(l.until(() -> Find.text(pager, "成都婚宴场地推荐") != null && Find.text(pager, "喜宴花园酒店") != null, 5000));
        assertTrue(Launch.texts(pager).containsAll(Arrays.asList("金色大厅", "婚宴菜单（十八道）", "喜宴大酒店", "¥ 2688 桌")));
        Find.clickRow(pager, "喜宴大酒店");
        l.until(() -> l.top() instanceof Tab0_StoreDetailActivity, 3000);
        assertEquals(4, l.top().getIntent().getIntExtra("StoreId", 0));
        assertEquals(2, l.top().getIntent().getIntExtra("JumpType", 0));
        StoreDetailTest.back(l);
        Find.clickRow(pager, "金色大厅");
        l.until(() -> l.top() instanceof Tab0_ProductDetailActivity, 3000);
        assertEquals(8L, l.top().getIntent().getLongExtra("ProductId", 0));
        StoreDetailTest.back(l);

        // the word is kept in the history
        s.findViewById(R.id.tv_cancel).performClick();
        l.run(200);
        tab.findViewById(R.id.tv_search).performClick();
        l.until(() -> l.top() instanceof SearchActivity && l.top() != s, 3000);
        assertEquals(Arrays.asList("婚宴"), Launch.texts(l.top().findViewById(R.id.layout_history_content)));
        StoreDetailTest.back(l);

        // the community's search: a hot word, its notes, a like that counts
        ((SmartTabLayout) main.findViewById(R.id.act_main_viewpager_tab)).getTabAt(2).performClick();
        l.run(400);
        main.findViewById(R.id.rl_search).performClick();
        l.until(() -> l.top() instanceof Tab2_NewSearchActivity, 3000);
        Activity hot = l.top();
        assertTrue(l.until(() -> Find.text(hot.findViewById(R.id.rv), "#婚纱照") != null, 5000));
        Find.clickRow(hot.findViewById(R.id.rv), "#婚纱照");
        l.until(() -> l.top() instanceof Tab2_SearchResultActivity, 3000);
        Activity r = l.top();
        assertTrue(l.until(() -> Find.text(r.findViewById(R.id.rv), "我的婚纱照终于拍完啦") != null, 5000));
        assertEquals(Arrays.asList("今天的客片很满意", "摄影师林", "1", "我的婚纱照终于拍完啦", "小雨", "2"), Launch.texts(r.findViewById(R.id.rv)));
        View row = (View) Find.text(r.findViewById(R.id.rv), "我的婚纱照终于拍完啦").getParent();
        row.findViewById(R.id.ll_like).performClick();
        assertTrue(l.until(() -> Find.text(r.findViewById(R.id.rv), "3") != null, 5000));
        StoreDetailTest.back(l);
        Find.clickRow(hot.findViewById(R.id.rv), "#婚纱照");
        l.until(() -> l.top() instanceof Tab2_SearchResultActivity && l.top() != r, 3000);
        Activity again = l.top();
        assertTrue(l.until(() -> Launch.texts(again.findViewById(R.id.rv)).contains("3"), 5000));
        // and a second tap takes it back
        ((View) Find.text(again.findViewById(R.id.rv), "我的婚纱照终于拍完啦").getParent()).findViewById(R.id.ll_like).performClick();
        assertTrue(l.until(() -> Find.text(again.findViewById(R.id.rv), "2") != null, 5000));
    }

    /**
     * The results open on the first tab that has any (shops when no product has the word, notes
     * when neither has); no result at all shows the empty page, which goes back to the history.
     */
    @Test
    public void resultsPickTheirTabOrShowTheEmptyPage() throws Exception {
        Launch l = new Launch();
        Activity s = Find.main(l);
        SearchActivity.startSearch(s);
        l.until(() -> l.top() instanceof SearchActivity, 3000);
        SearchActivity a = (SearchActivity) l.top();
        assertTrue(l.until(() -> Find.text(a.findViewById(R.id.layout_hot_search_normal), "婚宴") != null, 5000));
        CustomViewPager pager = a.findViewById(R.id.viewpager);

        search(a, "人气门店");
        assertTrue(l.until(() -> pager.getCurrentItem() == 1, 3000));
        assertTrue(l.until(() -> Find.text(pager, "示例影像馆（国贸店）") != null, 3000));
        search(a, "备婚");
        assertTrue(l.until(() -> pager.getCurrentItem() == 2, 3000));

        search(a, "没有这个词");
        assertTrue(l.until(() -> a.findViewById(R.id.layout_search_empty).getVisibility() == View.VISIBLE, 3000));
        assertEquals(Arrays.asList("婚纱照", "旅拍", "婚宴", "写真"), Launch.texts(a.findViewById(R.id.layout_hot_search_empty)));
        a.findViewById(R.id.view_empty).performClick();
        assertEquals(View.VISIBLE, a.findViewById(R.id.layout_search_normal).getVisibility());
        assertEquals(Arrays.asList("没有这个词", "备婚", "人气门店"), Launch.texts(a.findViewById(R.id.layout_history_content)));
    }

    static void search(Activity s, String word) {
        EditText edit = s.findViewById(R.id.edit_search);
        edit.setText(word);
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }
}
