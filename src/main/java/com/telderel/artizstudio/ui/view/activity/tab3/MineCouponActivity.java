/*
 * Shows the user's coupons in three swipeable tabs, with a link that opens the coupon collection
 * screen. Each tab is a Tab3_MineCouponFragment told apart only by its status argument. initData
 * hands off to setupTabView, which builds the pages, gives them to the pager and only then links
 * the tab strip to the pager. initIntent reads nothing because actionStart passes no extras.
 */
package com.telderel.artizstudio.ui.view.activity.tab3;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.telderel.artizstudio.R;
import com.telderel.artizstudio.ui.view.activity.MyBaseActivity;
import com.telderel.artizstudio.ui.view.activity.tab0.Tab0_CouponActivity;
import com.telderel.artizstudio.ui.view.fragment.tab3.Tab3_MineCouponFragment;
import com.telderel.artizstudio.ui.widget.CustomViewPager;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;

/**
 * 描述:我的优惠券列表页
 */
public class MineCouponActivity extends MyBaseActivity{

    @Nullable
    @Bind(R.id.viewpager_tab) SmartTabLayout viewPagerTab;
    @Nullable
    @Bind(R.id.viewPager) CustomViewPager viewpager;
    private FragmentPagerItemAdapter adapter;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_mine_coupon;
    }

    public static void actionStart(Context context) {
        Intent intent = new Intent(context, MineCouponActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initIntent() {

    }

    @Override
    protected void initData() {
        setupTabView();
    }

    private void setupTabView() {
        final LayoutInflater inflater = LayoutInflater.from(this);
        // Each fragment receives its status as a string under "status": "1" for the unused tab,
        // "2" for used and "3" for outDate, in the same order as the pages added below.
        Bundle bundle1 = new Bundle();
        bundle1.putString("status", "1");
        Bundle bundle2 = new Bundle();
        bundle2.putString("status", "2");
        Bundle bundle3= new Bundle();
        bundle3.putString("status", "3");

        FragmentPagerItems pages = FragmentPagerItems.with(this)
                .add(R.string.unused, Tab3_MineCouponFragment.class, bundle1)
                .add(R.string.used, Tab3_MineCouponFragment.class, bundle2)
                .add(R.string.outDate, Tab3_MineCouponFragment.class, bundle3)
                .create();
        adapter = new FragmentPagerItemAdapter(getSupportFragmentManager(), pages);
        // The limit equals the page count (3 here), so every tab's fragment stays alive instead of
        // being rebuilt when switching tabs.
        viewpager.setOffscreenPageLimit(pages.size());
        viewpager.setAdapter(adapter);
        // This array must list the titles in the same order as the pages above, because
        // createTabView indexes it by tab position; a fourth page with no entry here would throw
        // ArrayIndexOutOfBoundsException.
        final int[] tabStrs = new int[]{R.string.unused, R.string.used, R.string.outDate};
        // The custom tab view is set before setViewPager, because linking the pager is what
        // creates the tabs.
        viewPagerTab.setCustomTabView(new SmartTabLayout.TabProvider() {
            @Override
            public View createTabView(ViewGroup container, int position, PagerAdapter adapter) {
                View view = inflater.inflate(R.layout.item_tab_txt, container, false);
                TextView textView = (TextView) view.findViewById(R.id.item_tab_tv);
                textView.setText(getResources().getString(tabStrs[position]));
                return view;
            }
        });
        viewPagerTab.setViewPager(viewpager);
    }

    /**
     * 描述: 点击领取更多优惠券
     */
    @Nullable
    @OnClick(R.id.tv_get_more)
    public void onViewClicked() {
        // This activity is not finished, so pressing back returns to the coupon list.
        Tab0_CouponActivity.actionStart(this);
    }
}
