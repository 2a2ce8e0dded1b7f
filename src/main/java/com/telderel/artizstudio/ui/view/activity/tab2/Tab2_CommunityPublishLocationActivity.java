/*
 * Shows two pages under a custom tab strip, a store-location list and a goods list, with a search
 * box above them. The search action does not query anything here: it posts the trimmed text as a
 * CommunityLocationSearchEvent on the default EventBus, for whatever subscriber listens. initData
 * dereferences the bound views and builds the pager, so it relies on binding having already run.
 * Callers open the screen for a result through actionStart.
 */
package com.telderel.artizstudio.ui.view.activity.tab2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;

import com.telderel.artizstudio.R;
import com.telderel.artizstudio.model.event.CommunityLocationSearchEvent;
import com.telderel.artizstudio.ui.contract.tab2.Tab2_CommunityPublishLocationContract;
import com.telderel.artizstudio.ui.present.tab2.Tab2_CommunityPublishLocationPresent;
import com.telderel.artizstudio.ui.view.activity.MyBaseActivity;
import com.telderel.artizstudio.ui.view.fragment.tab2.Tab2_CommunityPublishGoodsFragment;
import com.telderel.artizstudio.ui.view.fragment.tab2.Tab2_CommunityPublishLocationFragment;
import com.telderel.artizstudio.ui.widget.CustomViewPager;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;

import de.greenrobot.event.EventBus;

import nucleus.factory.RequiresPresenter;

@RequiresPresenter(Tab2_CommunityPublishLocationPresent.class)
public class Tab2_CommunityPublishLocationActivity extends MyBaseActivity<Tab2_CommunityPublishLocationPresent> implements Tab2_CommunityPublishLocationContract.View {

    @Nullable
    @Bind(R.id.viewpager_tab)
    SmartTabLayout viewpagerTab;
    @Nullable
    @Bind(R.id.viewpager)
    CustomViewPager viewpager;
    @Nullable
    @Bind(R.id.et_search)
    EditText etSearch;

    private FragmentPagerItemAdapter adapter;

    private String keyWord = "";

    /**
     * Uses startActivityForResult, so the caller's onActivityResult receives this screen's result
     * under the given request code.
     */
    public static void actionStart(Activity mAc, int request) {
        Intent intent = new Intent(mAc, Tab2_CommunityPublishLocationActivity.class);
        mAc.startActivityForResult(intent, request);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_community_publish_location;
    }

    @Override
    protected void initData() {
        setupTabView();

        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action posts an event; every other editor action is
                // ignored. Returning false leaves the default handling in place.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // The text is trimmed before posting, so "  cafe " is sent as "cafe", and a
                    // blank box still posts an empty string.
                    EventBus.getDefault().post( new CommunityLocationSearchEvent(etSearch.getText().toString().trim()));
                }
                return false;
            }
        });

        etSearch.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Hides the soft keyboard once the box loses focus; gaining focus does nothing
                // here.
                if (!hasFocus) {
                    //关闭软键盘
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        if (imm != null) {
                            imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                        }
                }
            }
        });
    }



    @Override
    protected void initIntent() {

    }


    private void setupTabView() {
        final LayoutInflater inflater = LayoutInflater.from(this);
        FragmentPagerItems pages = FragmentPagerItems.with(this)
                .add(R.string.store_location, Tab2_CommunityPublishLocationFragment.class)
                .add(R.string.goods, Tab2_CommunityPublishGoodsFragment.class)
                .create();

        adapter = new FragmentPagerItemAdapter(getSupportFragmentManager(), pages);

        // The off-screen limit equals the page count (2 here), so both fragments stay alive while
        // switching tabs instead of being rebuilt.
        viewpager.setOffscreenPageLimit(pages.size());
        viewpager.setAdapter(adapter);

        // Titles are read by tab position, so this array must keep the same order and length as
        // the pages added above. A third page without a title here would throw
        // ArrayIndexOutOfBoundsException.
        int[] tabStrs = new int[]{R.string.store_location, R.string.goods};
        viewpagerTab.setCustomTabView(new SmartTabLayout.TabProvider() {
            @Override
            public View createTabView(ViewGroup container, int position, PagerAdapter adapter) {
                // Each tab is inflated from item_tab_txt without attaching it, because the tab
                // layout adds the returned view itself. Its text is drawn with fake bold.
                View rl = inflater.inflate(R.layout.item_tab_txt, container, false);
                final TextView textView = (TextView) rl.findViewById(R.id.item_tab_tv);
                textView.setText(getResources().getString(tabStrs[position]));
                textView.getPaint().setFakeBoldText(true);//加粗
                return rl;
            }
        });
        // Called after setCustomTabView, because the tab views are created when the pager is
        // attached and need the provider already set.
        viewpagerTab.setViewPager(viewpager);
    }

}
