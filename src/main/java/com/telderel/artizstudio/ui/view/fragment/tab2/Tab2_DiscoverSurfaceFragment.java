/*
 * Shows one tab and one pager page for each news category. When the fragment first becomes
 * visible, it asks its presenter for the category list. The success callback builds one list
 * fragment per category, passing the category id and title as arguments, then attaches a pager
 * adapter and links the tab strip to it. If an error event with request code 3001 arrives, the
 * category list cached under that same code is fed through the same success path instead.
 */
package com.telderel.artizstudio.ui.view.fragment.tab2;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;

import butterknife.Bind;

import com.github.pwittchen.prefser.library.TypeToken;
import com.telderel.artizstudio.MyApplication;
import com.telderel.artizstudio.R;
import com.telderel.artizstudio.common.CacheService;
import com.telderel.artizstudio.common.utils.ActivityUtils;
import com.telderel.artizstudio.model.entity.NewsTypeEntity;
import com.telderel.artizstudio.model.event.ErrorResponseEvent;
import com.telderel.artizstudio.ui.contract.tab2.Tab2_DiscorverSurfaceContract;
import com.telderel.artizstudio.ui.present.tab2.Tab2_DiscorverSurfacePresent;
import com.telderel.artizstudio.ui.view.fragment.MyLazyFragment;
import com.telderel.artizstudio.ui.widget.CustomViewPager;

import java.util.ArrayList;
import java.util.List;

import nucleus.factory.RequiresPresenter;

/**
 * desc:发现
 */
@RequiresPresenter(Tab2_DiscorverSurfacePresent.class)
public class Tab2_DiscoverSurfaceFragment extends MyLazyFragment<Tab2_DiscorverSurfacePresent>
        implements Tab2_DiscorverSurfaceContract.View {

    @Nullable
    @Bind(R.id.tab)
    TabLayout tab;

    @Nullable
    @Bind(R.id.viewpager)
    CustomViewPager viewPager;

    /**
     * Pages for the pager, kept in the same order as the categories, so page i shows category i.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private List<NewsTypeEntity> list;

    @Override
    public void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        // The category request waits until the fragment is first visible rather than being made at
        // view creation.
        getPresenter().getNewsTypeList();
    }

    @Override
    public void getNewsTypeListSuccess(List<NewsTypeEntity> lists) {
        list = lists;
        if (lists != null && lists.size() > 0) {
            for (int i = 0; i < lists.size(); i++) {
                Tab2_DiscoverListFragment fragment = new Tab2_DiscoverListFragment();
                Bundle bundle = new Bundle();
                // The id is parsed as a decimal integer. An id that is not numeric throws
                // NumberFormatException, which stops the rest of the setup.
                bundle.putInt("CategoryId", Integer.parseInt(lists.get(i).id));
                bundle.putString("title", lists.get(i).typeName);
                fragment.setArguments(bundle);
                fragments.add(fragment);
            }
            // Four or fewer tabs share the width evenly, while five or more scroll sideways. For
            // example, 4 categories give a fixed strip and 6 give a scrollable one.
            if (lists.size() <= 4) {
                tab.setTabMode(TabLayout.MODE_FIXED);
            } else {
                tab.setTabMode(TabLayout.MODE_SCROLLABLE);
            }
            viewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {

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
                    return lists.get(position).typeName;
                }
            });
            // Keeps up to two pages on each side of the current page alive, instead of the default
            // one.
            viewPager.setOffscreenPageLimit(2);
            // Must run after setAdapter, because it creates one tab per adapter page, titled from
            // getPageTitle.
            tab.setupWithViewPager(viewPager);
            //设置TabLayou标签的左右间距
            setTabWidth(tab, ActivityUtils.dip2px(MyApplication.getContext(), 20));
        }
    }

    /**
     * A failure leaves the tab strip and pager empty; only the error-event handler below can still
     * fill them.
     */
    @Override
    public void getNewsTypeListFailed() {
    }


    public void onEventMainThread(ErrorResponseEvent event) {
        if (event != null) {
            ErrorResponseEvent errorResponseEvent = event;
            if (errorResponseEvent.requestCode == 3001) {
                getNewsTypeListSuccess(CacheService.getList(errorResponseEvent.requestCode, new TypeToken<List<NewsTypeEntity>>() {
                }));
            }
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_discover;
    }

    @Override
    protected void initIntent() {
    }

    @Override
    protected void initView() {
    }

}
