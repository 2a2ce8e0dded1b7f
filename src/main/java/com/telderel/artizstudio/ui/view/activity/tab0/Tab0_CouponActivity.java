/*
 * Coupon screen with one tab and page per coupon product type. initData asks the presenter for the
 * types. getCouponProductTypesSuccess then builds, for each type, a tab and a Tab0_CouponFragment
 * that carries the type's id as "typeId". It sets a pager adapter over those fragments and links
 * the tab layout to the pager. A null or empty type list leaves the screen without tabs.
 */
package com.telderel.artizstudio.ui.view.activity.tab0;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;

import butterknife.Bind;

import com.telderel.artizstudio.MyApplication;
import com.telderel.artizstudio.R;
import com.telderel.artizstudio.common.utils.ActivityUtils;
import com.telderel.artizstudio.model.entity.CouponTypeEntity;
import com.telderel.artizstudio.ui.contract.tab0.Tab0_CouponContract;
import com.telderel.artizstudio.ui.present.tab0.Tab0_CouponPresent;
import com.telderel.artizstudio.ui.view.activity.MyBaseActivity;
import com.telderel.artizstudio.ui.view.fragment.tab0.Tab0_CouponFragment;
import com.telderel.artizstudio.ui.widget.CustomViewPager;

import java.util.ArrayList;
import java.util.List;

import nucleus.factory.RequiresPresenter;

@RequiresPresenter(Tab0_CouponPresent.class)
public class Tab0_CouponActivity extends MyBaseActivity<Tab0_CouponPresent> implements Tab0_CouponContract.View {

    @Nullable
    @Bind(R.id.tab)
    TabLayout tab;
    @Nullable
    @Bind(R.id.viewpager)
    CustomViewPager viewpager;

    /**
     * Positions here match positions in the type list, since getItem and getPageTitle both index
     * by the same position.
     */
    private List<Fragment> fragments = new ArrayList<>();

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_coupon;
    }

    @Override
    protected void initIntent() {

    }

    @Override
    protected void initData() {
        getPresenter().getCouponProductTypes();
    }

    public static void actionStart(Context context) {
        Intent intent = new Intent(context, Tab0_CouponActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void getCouponProductTypesSuccess(final List<CouponTypeEntity> data) {
        if (data != null && data.size() > 0) {
            // More than 4 types make the tabs scroll; for example, 5 types scroll while 4 share
            // the width in fixed mode.
            tab.setTabMode(data.size() > 4 ? TabLayout.MODE_SCROLLABLE : TabLayout.MODE_FIXED);
            for (int i = 0; i < data.size(); i++) {
                TabLayout.Tab tabItem = tab.newTab();
                tabItem.setText(data.get(i).typeName);
                tab.addTab(tabItem);

                Tab0_CouponFragment couponFragment = new Tab0_CouponFragment();
                Bundle bu = new Bundle();
                bu.putString("typeId", data.get(i).id);
                couponFragment.setArguments(bu);
                fragments.add(couponFragment);
            }
            // 20 dp converted to pixels is passed to setTabWidth once all tabs exist.
            setTabWidth(tab, ActivityUtils.dip2px(MyApplication.getContext(), 20));
            viewpager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
                @Override
                public Fragment getItem(int position) {
                    return fragments.get(position);
                }

                @Override
                public int getCount() {
                    return fragments.size();
                }

                @Override
                public CharSequence getPageTitle(int position) {
                    // The data parameter is final so this adapter can read the type names after
                    // the method returns.
                    return data.get(position).typeName;
                }
            });
            // Keeps up to two pages on each side of the current one alive.
            viewpager.setOffscreenPageLimit(2);
            // setupWithViewPager rebuilds the tabs from the adapter's page titles, which are the
            // same type names as the tabs added in the loop.
            tab.setupWithViewPager(viewpager);

        }
    }
}
