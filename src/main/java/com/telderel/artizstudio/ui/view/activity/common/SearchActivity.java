/*
 * Drives a search screen with three panels: a normal panel listing hot keywords and saved history,
 * a results pager with goods, store and content tabs, and an empty-result panel that repeats the
 * hot keywords. A keyword can come from the keyboard's search action or from a tap on a history or
 * hot row. Every path ends in search, which updates the stored history, asks the presenter for
 * page 1 and posts a NewSearchEvent. The presenter's callbacks then fill the hot lists, or switch
 * panels and tabs according to which result groups are non-empty. initData loads history, and both
 * search and the clean button rely on it having run first.
 */
package com.telderel.artizstudio.ui.view.activity.common;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.telderel.artizstudio.R;
import com.telderel.artizstudio.common.network.dto.BaseDTO;
import com.telderel.artizstudio.common.utils.ListDataSave;
import com.telderel.artizstudio.model.PageData;
import com.telderel.artizstudio.model.entity.HotSearchEntity;
import com.telderel.artizstudio.model.entity.NewSearchEntity;
import com.telderel.artizstudio.model.entity.NewSearchNewsEntity;
import com.telderel.artizstudio.model.entity.NewSearchProductEntity;
import com.telderel.artizstudio.model.entity.NewSearchStoreEntity;
import com.telderel.artizstudio.model.event.NewSearchEvent;
import com.telderel.artizstudio.ui.contract.SearchContract;
import com.telderel.artizstudio.ui.present.SearchPresent;
import com.telderel.artizstudio.ui.view.activity.MyBaseActivity;
import com.telderel.artizstudio.ui.view.fragment.common.Common_SearchContentFragment;
import com.telderel.artizstudio.ui.view.fragment.common.Common_SearchProductFragment;
import com.telderel.artizstudio.ui.view.fragment.common.Common_SearchStoreFragment;
import com.telderel.artizstudio.ui.widget.CustomViewPager;
import com.telderel.artizstudio.ui.widget.FlowLayout;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import nucleus.factory.RequiresPresenter;

import org.apache.commons.lang3.StringUtils;

/**
 * 搜索
 */
@RequiresPresenter(SearchPresent.class)
public class SearchActivity extends MyBaseActivity<SearchPresent> implements SearchContract.View {
    /**
     * Key under which ListDataSave keeps the history list; the same key is used to load, save and
     * remove it.
     */
    private static final String KEY_SEARCH_HISTORY = "key_search_history";
    /**
     * Recent keywords with the newest at index 0, kept to at most 10 entries by search. It is
     * non-null once initData has run.
     */
    private List<String> history;
    /**
     * The keyword most recently passed to search.
     */
    public String keyword;

    @Nullable
    @Bind(R.id.edit_search)
    EditText editSearch;
    @Nullable
    @Bind(R.id.view_empty)
    View viewEmpty;
    @Nullable
    @Bind(R.id.layout_search_normal)
    View layoutSearchNormal;
    //热门搜索
    @Nullable
    @Bind(R.id.layout_hot_search_normal)
    LinearLayout layoutHotSearchNormal;
    //搜索历史
    @Nullable
    @Bind(R.id.layout_history_title)
    RelativeLayout layoutHistoryTitle;
    @Nullable
    @Bind(R.id.layout_history_content)
    LinearLayout layoutHistoryContent;

    //无结果提示
    @Nullable
    @Bind(R.id.layout_search_empty)
    LinearLayout layoutSearchEmpty;
    @Nullable
    @Bind(R.id.layout_hot_search_empty)
    FlowLayout layoutHotSearchEmpty;

    @Nullable
    @Bind(R.id.ll_content)
    LinearLayout llContent;
    @Nullable
    @Bind(R.id.viewpager_tab)
    SmartTabLayout viewpagerTab;
    @Nullable
    @Bind(R.id.viewpager)
    CustomViewPager viewpager;

    /**
     * Adapter over the three result fragments, created in setupTabView.
     */
    private FragmentPagerItemAdapter adapter;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_search;
    }

    @Override
    protected void initIntent() {

    }

    public static void startSearch(Context context) {
        Intent intent = new Intent(context, SearchActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initData() {

        setupTabView();

        // The stored list may be missing, which gives null. In that case an empty list is used and
        // the history rows are not built, so the history title keeps its layout visibility.
        history = new ListDataSave(this).getDataList(KEY_SEARCH_HISTORY,
                String.class);
        if (history == null) {
            history = new ArrayList<>();
        } else {
            buildHistoryView();
        }
        // Requests the hot keywords; the reply arrives in getKeyWordSuccess.
        getPresenter().getKeyWord();

        editSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action starts a search, and input that is blank after
                // trimming is ignored. Returning false also lets the keyboard carry out its
                // default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String key = editSearch.getText().toString().trim();
                    if (StringUtils.isNotBlank(key)) {
                        search(key);
                    }
                }
                return false;
            }
        });
    }

    /**
     * One handler serves the three ids that the binder wires to it: cancel, clean history and the
     * empty-result overlay.
     */
    @Nullable
    @OnClick({R.id.tv_cancel, R.id.tv_history_clean, R.id.view_empty})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                SearchActivity.this.finish();
                break;
            case R.id.tv_history_clean:
                // Clears the in-memory list, the stored copy and the shown rows, then hides the
                // title, leaving the same state as an empty history.
                history.clear();
                new ListDataSave(this).remove(KEY_SEARCH_HISTORY);
                layoutHistoryContent.removeAllViews();
                layoutHistoryTitle.setVisibility(View.GONE);
                break;
            // searchKeyWordSuccess shows view_empty only after a search where every result group
            // is empty. Tapping it returns to the normal panel, rebuilds the history so the latest
            // keyword appears, and reopens the keyboard on the search field.
            case R.id.view_empty:
                viewEmpty.setVisibility(View.GONE);
                layoutSearchNormal.setVisibility(View.VISIBLE);
                layoutSearchEmpty.setVisibility(View.GONE);
                llContent.setVisibility(View.GONE);
                buildHistoryView();
                editSearch.setEnabled(true);
                editSearch.requestFocus();
                showSoftInput();
                break;

        }
    }

    /**
     * Rebuilds the history rows from scratch, so repeated calls never duplicate them. Each row
     * carries its keyword as a tag, which the shared listener reads. The title is hidden when the
     * list is empty and shown otherwise.
     */
    private void buildHistoryView() {
        layoutHistoryContent.removeAllViews();
        for (String s : history) {
            TextView textView = buildTextView(s);
            // Every row gets the same id; clicks are resolved through the tag, not through the id.
            textView.setId(R.id.jh_id_first);
            textView.setOnClickListener(listener);
            layoutHistoryContent.addView(textView);
        }
        layoutHistoryTitle.setVisibility(history.size() == 0 ? View.GONE : View
                .VISIBLE);
    }

    /**
     * Adds each hot keyword twice, once to the normal panel and once to the empty-result panel.
     * Unlike buildHistoryView it does not clear the panels first, so a second call appends
     * duplicate rows.
     */
    private void buildHotView(List<HotSearchEntity> content) {
        for (HotSearchEntity entity : content) {
            TextView textView = buildTextView(entity.keyWord);
            textView.setOnClickListener(listener);
            layoutHotSearchNormal.addView(textView);

            TextView textView2 = buildTextView(entity.keyWord);
            textView2.setOnClickListener(listener);
            layoutHotSearchEmpty.addView(textView2);

        }

    }

    /**
     * Builds a plain row: dark text at size 14 and 20 px of padding above and below. The keyword
     * is stored as the tag so the click listener can retrieve it.
     */
    private TextView buildTextView(String keyword) {
        TextView textView = new TextView(this);
        textView.setTextColor(0xff1b1b1b);
        textView.setTextSize(14);
        textView.setText(keyword);
        textView.setTag(keyword);

        textView.setPadding(0, 20, 0, 20);

        return textView;
    }

    /**
     * Shared click handler for history and hot rows. It turns the row's tag into a string and
     * searches for it unless it is blank.
     */
    private View.OnClickListener listener = new View
            .OnClickListener() {
        @Override
        public void onClick(View v) {
            String search = ("" + v.getTag());

            if (StringUtils.isNotBlank(search)) {
                search(search);
            }
        }
    };

    /**
     * Builds a pager of three fragments (goods, store, content) with a tab strip that inflates
     * item_tab_txt for each tab. Setting the offscreen limit to the page count keeps all three
     * pages alive while the user switches between them.
     */
    private void setupTabView() {
        final LayoutInflater inflater = LayoutInflater.from(this);

        FragmentPagerItems pages = FragmentPagerItems.with(this)
                .add(R.string.collect_goods, Common_SearchProductFragment.class)
                .add(R.string.collect_store, Common_SearchStoreFragment.class)
                .add(R.string.content, Common_SearchContentFragment.class)
                .create();

        adapter = new FragmentPagerItemAdapter(
                getSupportFragmentManager(), pages);

        viewpager.setOffscreenPageLimit(pages.size());
        viewpager.setAdapter(adapter);

        // Holds the tab titles by position. Their order must match the pages added above, because
        // createTabView indexes this array with the pager position.
        int[] tabStrs = new int[]{R.string.collect_goods,R.string.collect_store,R.string.content};
        viewpagerTab.setCustomTabView(new SmartTabLayout.TabProvider() {
            @Override
            public View createTabView(ViewGroup container, int position, PagerAdapter adapter) {
                View tabView = inflater.inflate(R.layout.item_tab_txt, container, false);
                TextView tv = (TextView) tabView.findViewById(R.id.item_tab_tv);
                tv.setText(getResources().getString(tabStrs[position]));
                return tabView;
            }
        });
        // The custom tab provider is set before the strip is attached to the pager, so the tabs
        // are built with it.
        viewpagerTab.setViewPager(viewpager);

    }


    /**
     * Records the keyword, shows it in the field, moves it to the front of the history, persists
     * the history, and requests the first page of results.
     */
    private void search(String keyword) {
        this.keyword = keyword;
        editSearch.setText(keyword);

        // Moves a keyword that is already present instead of duplicating it: with history [a, b,
        // c], searching "b" gives [b, a, c].
        int previous = history.indexOf(keyword);
        if (previous >= 0) {
            history.remove(previous);
        }
        history.add(0, keyword);

        // Keeps at most 10 entries by dropping from the end. For example, with 10 entries stored,
        // adding a new keyword makes the size 11, overflow is 1, and the oldest entry is removed.
        int overflow = history.size() - 10;
        if (overflow > 0) {
            for (int i = 0; i < overflow; i++) {
                history.remove(history.size() - 1);
            }
        }
        // The history is saved on every search, so its order survives leaving the screen.
        new ListDataSave(this).setDataList(KEY_SEARCH_HISTORY, history);
        // Always asks for page 1; the results arrive in searchKeyWordSuccess.
        getPresenter().searchKeyWord(keyword, 1);

        // Posts the keyword on the default EventBus for any subscribers.
        EventBus.getDefault().post(new NewSearchEvent(keyword));
    }

    @Override
    public void getKeyWordSuccess(BaseDTO<List<HotSearchEntity>> baseDTO) {
        // If content is null, the hot panels stay empty.
        if (baseDTO.getContent() != null) {
            buildHotView(baseDTO.getContent());
        }
    }

    @Override
    public void searchKeyWordSuccess(BaseDTO<NewSearchEntity> baseDTO) {
        if (baseDTO.getContent() != null) {
            PageData<NewSearchProductEntity> product = baseDTO.getContent().globalProducts;
            PageData<NewSearchStoreEntity> store = baseDTO.getContent().globalMerchantShops;
            PageData<NewSearchNewsEntity> news = baseDTO.getContent().globalNews;

            // Results are shown if any of the three groups has at least one item; otherwise the
            // empty panel and the view_empty overlay are shown. A null group counts as empty.
            // Either way the normal panel is hidden and the field loses focus.
            if ((product != null && product.size() > 0)
                    || (store != null && store.size() > 0)
                    || (news != null && news.size() > 0)) {
                //显示结果
                layoutSearchEmpty.setVisibility(View.GONE);
                llContent.setVisibility(View.VISIBLE);
                viewEmpty.setVisibility(View.GONE);
            } else {
                //显示空
                layoutSearchEmpty.setVisibility(View.VISIBLE);
                llContent.setVisibility(View.GONE);
                viewEmpty.setVisibility(View.VISIBLE);
            }
            layoutSearchNormal.setVisibility(View.GONE);
            editSearch.clearFocus();

            // A tab is chosen only when the product group exists and is empty. Then store items
            // select tab 1; otherwise an empty store group, or news items, select tab 2. For
            // example, products 0, store null, news 3 gives tab 2, while products null leaves the
            // current tab unchanged.
            if (product != null && product.size() == 0) {
                if (store != null && store.size() > 0) {
                    switchTab(1);
                } else {
                    if ((store != null && store.size() == 0)
                            || (news != null && news.size() > 0)) {
                        switchTab(2);
                    }
                }
            }
        }
    }

    /**
     * Errors are ignored and the panels stay as they were.
     */
    @Override
    public void searchkeyWordErr() {

    }

    /**
     * Selects both the pager page and its tab. position indexes the three pages built in
     * setupTabView: 0 goods, 1 store, 2 content.
     */
    public void switchTab(int position) {
        viewpager.setCurrentItem(position);
        viewpagerTab.getTabAt(position).setSelected(true);
    }
}
