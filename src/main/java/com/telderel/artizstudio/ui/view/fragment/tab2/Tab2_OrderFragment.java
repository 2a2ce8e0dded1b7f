/*
 * Hosts four order lists as child fragments in a swipeable pager with a custom tab strip, plus a
 * top bar whose right button opens Tab3_ImportOrderActivity. onCreateView binds the annotated
 * views after the base class inflates the layout, and onDestroyView releases them. initView builds
 * the pages, the adapter and the tabs.
 */
package com.telderel.artizstudio.ui.view.fragment.tab2;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.telderel.artizstudio.R;
import com.telderel.artizstudio.ui.view.activity.tab3.Tab3_ImportOrderActivity;
import com.telderel.artizstudio.ui.view.fragment.MyLazyFragment;
import com.telderel.artizstudio.ui.widget.CommonTopBar;
import com.telderel.artizstudio.ui.widget.CustomViewPager;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;

public class Tab2_OrderFragment extends MyLazyFragment {
    @Nullable
    @Bind(R.id.viewpager_tab)
    SmartTabLayout viewpagerTab;
    @Nullable
    @Bind(R.id.viewpager)
    CustomViewPager viewpager;
    @Nullable
    @Bind(R.id.topBar)
    CommonTopBar topBar;
    private FragmentPagerItemAdapter adapter;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_order;
    }

    @Override
    protected void initIntent() {

    }

    @Override
    protected void initView() {
        setupTabView();
        topBar.setOnTopbarClickListenerRight(new CommonTopBar.TopBarClickListenerRight() {
            @Override
            public void rightClick() {
                Tab3_ImportOrderActivity.actionStart(getActivity());
            }
        });
    }
    private void setupTabView() {
        final LayoutInflater inflater = LayoutInflater.from(getActivity());
        // Page order here must match the tabs array below, because each tab's title is looked up
        // by position.
        FragmentPagerItems pages = FragmentPagerItems.with(getActivity())
                .add(R.string.store_ordeer, Tab2_StoreOrderFragment.class)
                .add(R.string.service_ordeer, Tab2_ServiceOrderFragment.class)
                .add(R.string.points_ordeer, Tab2_PointsOrderFragment.class)
                .add(R.string.money_order,Tab2_MoneyFragment.class)
                .create();
        // Uses the child fragment manager because the pages are nested inside this fragment.
        adapter=new FragmentPagerItemAdapter(getChildFragmentManager(),pages);
        // Keeps all four pages alive off screen, so switching tabs does not recreate them.
        viewpager.setOffscreenPageLimit(pages.size());
        viewpager.setAdapter(adapter);
        int[] tabs = {R.string.store_ordeer,R.string.service_ordeer,R.string.points_ordeer,R.string.money_order};
        viewpagerTab.setCustomTabView(new SmartTabLayout.TabProvider() {
            @Override
            public View createTabView(ViewGroup container, int position, PagerAdapter adapter) {
                // attachToRoot is false because the tab strip adds the returned view itself.
                View view = inflater.inflate(R.layout.item_tab_txt, container, false);
                TextView title = (TextView) view.findViewById(R.id.item_tab_tv);
                title.setText(getResources().getString(tabs[position]));
                return view;
            }
        });
        // Linked last, after the adapter and tab provider are set, because the strip builds its
        // tabs from the pager's adapter.
        viewpagerTab.setViewPager(viewpager);
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding needs the view inflated by super.onCreateView; it fills the three @Bind fields.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the view fields so the fragment keeps no views between destroy and
        // recreate.
        ButterKnife.unbind(this);
    }
}
