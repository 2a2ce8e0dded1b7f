/*
 * Lets the user choose how goods are delivered: pickup at a store or delivery to the door, with
 * one pager page for each. Launch extras from actionStart set the starting page, whether the tab
 * bar shows, and the store id given to the pickup page. initData builds both tabs and fragments in
 * matching order and attaches them to the pager through an adapter over the fragment list. It then
 * selects the starting page.
 */
package com.telderel.artizstudio.ui.view.activity.tab3;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.telderel.artizstudio.MyApplication;
import com.telderel.artizstudio.R;
import com.telderel.artizstudio.common.utils.ActivityUtils;
import com.telderel.artizstudio.common.utils.CityUtils;
import com.telderel.artizstudio.ui.contract.tab3.Tab3_GoodsSendTypeContract;
import com.telderel.artizstudio.ui.present.tab3.Tab3_GoodsSendTypePresent;
import com.telderel.artizstudio.ui.view.activity.MyBaseActivity;
import com.telderel.artizstudio.ui.view.fragment.tab3.Tab3_GetSelfFragment;
import com.telderel.artizstudio.ui.view.fragment.tab3.Tab3_SendToDoorFragment;
import com.telderel.artizstudio.ui.widget.CustomViewPager;

import java.util.ArrayList;
import java.util.List;

import nucleus.factory.RequiresPresenter;

@RequiresPresenter(Tab3_GoodsSendTypePresent.class)
public class Tab3_GoodsSendTypeActivity extends MyBaseActivity<Tab3_GoodsSendTypePresent> implements Tab3_GoodsSendTypeContract.View {
    /**
     * Tab titles in the same order as fragments. The tabs and getPageTitle both index this array,
     * so the two must stay aligned.
     */
    private String[] tabNames = new String[]{"门店自提", "送货上门"};
    private List<Fragment> fragments = new ArrayList<>();
    private boolean isToMyAddress;
    /**
     * Defaults to 1 when absent; only 1 shows the tab bar, and any other value hides it.
     */
    private int distributionType;
    private String storeId;

    @Nullable
    @Bind(R.id.tab)
    TabLayout tab;
    @Nullable
    @Bind(R.id.viewpager)
    CustomViewPager viewpager;
    @Nullable
    @Bind(R.id.tv_last_city)
    TextView tvLastCity;

    @Override
    protected int getLayoutResId() {
        return R.layout.act_goods_send_type;
    }

    @Override
    protected void initIntent() {
        isToMyAddress = getIntent().getBooleanExtra("isToMyAddress", false);
        distributionType = getIntent().getIntExtra("distributionType", 1);
        storeId = getIntent().getStringExtra("storeId");
    }

    @Override
    protected void initData() {
        tvLastCity.setText(CityUtils.getLastCityName(this));

        TabLayout.Tab tab1 = tab.newTab();
        tab1.setText(tabNames[0]);
        tab.addTab(tab1);
        Tab3_GetSelfFragment getSelfFragment = new Tab3_GetSelfFragment();
        Bundle bundle = new Bundle();
        // Only the pickup page receives arguments, and the store id is null when the extra is
        // missing.
        bundle.putString("storeId",storeId);
        getSelfFragment.setArguments(bundle);
        fragments.add(getSelfFragment);

        TabLayout.Tab tab2 = tab.newTab();
        tab2.setText(tabNames[1]);
        tab.addTab(tab2);
        Tab3_SendToDoorFragment sendToDoorFragment = new Tab3_SendToDoorFragment();
        fragments.add(sendToDoorFragment);

        // The width argument is 20 dp converted to pixels for the device density.
        setTabWidth(tab, ActivityUtils.dip2px(MyApplication.getContext(), 20));
        FragmentManager fm = getSupportFragmentManager();
        FragmentPagerAdapter vpAdapter = new FragmentPagerAdapter(fm) {
            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public Fragment getItem(int posi) {
                return fragments.get(posi);
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return tabNames[position];
            }
        };
        viewpager.setAdapter(vpAdapter);
        // With only two pages, a limit of 1 keeps the page that is not shown alive as well.
        viewpager.setOffscreenPageLimit(1);
        // setupWithViewPager rebuilds the tabs from the adapter's page titles, replacing the ones
        // added by hand above.
        tab.setupWithViewPager(viewpager);

        // isToMyAddress picks page 1 (door delivery) over page 0 (pickup), and type 1 also selects
        // the matching tab. For example, type 1 with isToMyAddress true shows the tab bar on the
        // door-delivery page.
        if (distributionType == 1) {
            tab.setVisibility(View.VISIBLE);
            if (isToMyAddress) {
                setCurrentTabAndContent(1, true);
            } else {
                setCurrentTabAndContent(0, true);
            }
        } else {
            tab.setVisibility(View.GONE);
            if (isToMyAddress) {
                setCurrentTabAndContent(1, false);
            } else {
                setCurrentTabAndContent(0, false);
            }
        }
    }

    private void setCurrentTabAndContent(int position, boolean isTab) {
        viewpager.setCurrentItem(position);
        if (isTab) {
            // getTabAt assumes position is 0 or 1, the only indexes that have tabs.
            tab.getTabAt(position).select();
        }
    }

    public static void actionStart(Context context, boolean isToMyAddress, int distributionType, String storeId) {
        Intent intent = new Intent(context, Tab3_GoodsSendTypeActivity.class);
        intent.putExtra("isToMyAddress", isToMyAddress);
        intent.putExtra("distributionType", distributionType);
        intent.putExtra("storeId", storeId);
        context.startActivity(intent);
    }
}
