/*
 * Shows one pager page per template category. initData asks the presenter for the categories, and
 * getTemplateClassSuccess turns the returned list into one list fragment per entry, each given its
 * category id, then wires a pager adapter and tab strip over them. The fragments list backs the
 * adapter's pages, while tab titles come from the list passed to the callback, so both must keep
 * the same order and size.
 */
package com.telderel.artizstudio.ui.view.activity.tab3;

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
import com.telderel.artizstudio.model.entity.HappinessModelEntity;
import com.telderel.artizstudio.ui.contract.tab3.Tab3_HappinessModelContract;
import com.telderel.artizstudio.ui.present.tab3.Tab3_HappinessModelPresent;
import com.telderel.artizstudio.ui.view.activity.MyBaseActivity;
import com.telderel.artizstudio.ui.widget.CustomViewPager;

import java.util.ArrayList;
import java.util.List;

import nucleus.factory.RequiresPresenter;

@RequiresPresenter(Tab3_HappinessModelPresent.class)
public class Tab3_HappinessModelActivity extends MyBaseActivity<Tab3_HappinessModelPresent> implements Tab3_HappinessModelContract.View {

    @Nullable
    @Bind(R.id.tab)
    TabLayout tab;
    @Nullable
    @Bind(R.id.viewpager)
    CustomViewPager viewPager;

    /**
     * Filled on a successful category load, where index i holds the page for entry i of the loaded
     * list.
     */
    private List<Fragment> fragments = new ArrayList<>();

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_happiness_model;
    }

    @Override
    protected void initIntent() {

    }


    @Override
    protected void initData() {
        getPresenter().getTemplateClass();
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets callers pass a non-Activity context, such as the application.
     */
    public static void actionStart(Context context) {
        Intent intent = new Intent(context, Tab3_HappinessModelActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public void getTemplateClassSuccess(final List<HappinessModelEntity> list) {
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                Tab3_HappinessModelFragment fragment = new Tab3_HappinessModelFragment();
                Bundle bundle = new Bundle();
                // The entity id is a string and must parse as a decimal integer; the fragment
                // reads it back under the key modelTypeId.
                bundle.putInt("modelTypeId", Integer.parseInt(list.get(i).id));
                fragment.setArguments(bundle);
                fragments.add(fragment);
            }
            // Up to four tabs share the width. With five or more the strip scrolls, e.g. 6
            // categories give MODE_SCROLLABLE.
            tab.setTabMode(list.size() <= 4 ? TabLayout.MODE_FIXED : TabLayout.MODE_SCROLLABLE);
            viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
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
                    return list.get(position).tagName;
                }
            });
            // Keeps two pages on each side of the current one alive, so nearby category lists are
            // not rebuilt on every swipe.
            viewPager.setOffscreenPageLimit(2);
            tab.setupWithViewPager(viewPager);
            setTabWidth(tab,ActivityUtils.dip2px(MyApplication.getContext(),20));
        }
    }

}
