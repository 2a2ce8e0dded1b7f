/*
 * Shows four order lists (store, service, points and money) as swipeable fragment pages under a
 * custom tab strip, and sends the top bar's right button to the import-order screen. initData
 * builds the pager through setupTabView before wiring the button. setupTabView keeps page order
 * and tab titles in step by indexing a parallel array of the same string ids with the tab
 * position.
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
import com.telderel.artizstudio.ui.view.fragment.tab2.Tab2_MoneyFragment;
import com.telderel.artizstudio.ui.view.fragment.tab2.Tab2_PointsOrderFragment;
import com.telderel.artizstudio.ui.view.fragment.tab2.Tab2_ServiceOrderFragment;
import com.telderel.artizstudio.ui.view.fragment.tab2.Tab2_StoreOrderFragment;
import com.telderel.artizstudio.ui.widget.CommonTopBar;
import com.telderel.artizstudio.ui.widget.CustomViewPager;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;

public class Tab3_OrderActivity extends MyBaseActivity {
    @Nullable
    @Bind(R.id.topBar)
    CommonTopBar topBar;

    //获取到TabLayout
    @Nullable
    @Bind(R.id.viewpager_tab)
    SmartTabLayout viewpagerTab;
    @Nullable
    @Bind(R.id.viewpager)
    CustomViewPager viewpager;

    private FragmentPagerItemAdapter adapter;

    /**
     * Starts the screen with no extras, which is why initIntent has nothing to read.
     */
    public static void actionStart(Context context) {
        Intent intent = new Intent(context, Tab3_OrderActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.act_order;
    }


    @Override
    protected void initIntent() {

    }

    @Override
    protected void initData() {
        setupTabView();

        topBar.setOnTopbarClickListenerRight(new CommonTopBar.TopBarClickListenerRight() {
            @Override
            public void rightClick() {
                Tab3_ImportOrderActivity.actionStart(Tab3_OrderActivity.this);
            }
        });

    }


    private void setupTabView() {
        final LayoutInflater inflater = LayoutInflater.from(this);
        FragmentPagerItems pages = FragmentPagerItems.with(this)
                .add(R.string.store_ordeer, Tab2_StoreOrderFragment.class)
                .add(R.string.service_ordeer, Tab2_ServiceOrderFragment.class)
                .add(R.string.points_ordeer, Tab2_PointsOrderFragment.class)
                .add(R.string.money_order, Tab2_MoneyFragment.class)
                .create();
        adapter = new FragmentPagerItemAdapter(getSupportFragmentManager(), pages);

        // With four pages, a limit of pages.size() keeps every page in memory, since any page has
        // at most three neighbours, so switching tabs never recreates a fragment.
        viewpager.setOffscreenPageLimit(pages.size());
        viewpager.setAdapter(adapter);

        // Titles are looked up by tab position, so this array must list the same ids in the same
        // order as pages above; a fifth page without a fifth entry here would index past the end
        // of the array.
        final int[] tabStrs = {R.string.store_ordeer,R.string.service_ordeer,R.string.points_ordeer,R.string.money_order};
        viewpagerTab.setCustomTabView(new SmartTabLayout.TabProvider() {
            @Override
            public View createTabView(ViewGroup container, int position, PagerAdapter adapter) {
                View view = inflater.inflate(R.layout.item_tab_txt, container, false);
                TextView textView = (TextView) view.findViewById(R.id.item_tab_tv);
                textView.setText(getResources().getString(tabStrs[position]));
                return view;
            }
        });
        // Called after the tab provider is installed, because attaching the pager is when the
        // strip builds one tab view per adapter page.
        viewpagerTab.setViewPager(viewpager);
    }




}
