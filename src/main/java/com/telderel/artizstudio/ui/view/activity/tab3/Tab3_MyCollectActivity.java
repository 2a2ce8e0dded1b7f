/*
 * Collections screen with three tabs, for stores, goods and others, each shown as a fragment.
 * initData calls setupTabView, which builds the page list, attaches a FragmentPagerItemAdapter to
 * the pager and links the tab strip to it. The strip is given its custom tab view before
 * setViewPager, so the tabs it creates then use that view.
 */
package com.telderel.artizstudio.ui.view.activity.tab3;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;

import com.telderel.artizstudio.R;
import com.telderel.artizstudio.ui.view.activity.MyBaseActivity;
import com.telderel.artizstudio.ui.view.fragment.tab3.Tab3_MyCollectGoodsFragment;
import com.telderel.artizstudio.ui.view.fragment.tab3.Tab3_MyCollectOthersFragment;
import com.telderel.artizstudio.ui.view.fragment.tab3.Tab3_MyCollectStoreFragment;
import com.telderel.artizstudio.ui.widget.CustomViewPager;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;

public class Tab3_MyCollectActivity  extends MyBaseActivity{
    @Nullable
    @Bind(R.id.viewpager_tab)
    SmartTabLayout viewpagerTab;
    @Nullable
    @Bind(R.id.viewpager)
    CustomViewPager viewpager;
    private FragmentPagerItemAdapter adapter;

    @Override
    protected int getLayoutResId() {
        return R.layout.act_my_collect;
    }

    @Override
    protected void initIntent() {

    }

    @Override
    protected void initData() {
        setupTabView();
    }

    public static void actionStart(Context context) {
        Intent intent = new Intent(context, Tab3_MyCollectActivity.class);
        context.startActivity(intent);
    }

    private void setupTabView() {
        final LayoutInflater inflater = LayoutInflater.from(this);

        // The order of the pages here sets the tab positions used below.
        final FragmentPagerItems pages = FragmentPagerItems.with(this)
                .add(R.string.collect_store, Tab3_MyCollectStoreFragment.class)
                .add(R.string.collect_goods, Tab3_MyCollectGoodsFragment.class)
                .add(R.string.collect_others, Tab3_MyCollectOthersFragment.class)

                .create();

        adapter = new FragmentPagerItemAdapter(
                getSupportFragmentManager(), pages);
        // With every page kept offscreen, all three fragments stay alive once created instead of
        // being rebuilt when swiped away.
        viewpager.setOffscreenPageLimit(pages.size());
        viewpager.setAdapter(adapter);

        viewpagerTab.setCustomTabView(new SmartTabLayout.TabProvider() {
                                          @Override
                                          public View createTabView(ViewGroup container, int position, PagerAdapter adapter) {
                                              View view = inflater.inflate(R.layout.item_tab_txt, container, false);
                                              TextView tv = (TextView) view.findViewById(R.id.item_tab_tv);
                                              // tabIds repeats the page titles in the same order,
                                              // so positions 0 to 2 pick the matching label; a new
                                              // page needs an entry here as well.
                                              int[] tabIds = new int[]{R.string.collect_store, R.string.collect_goods, R.string.collect_others};
                                              tv.setText(getResources().getString(tabIds[position]));
                                              return view;
                                          }
                                      }
        );
        viewpagerTab.setViewPager(viewpager);
    }
}
