/*
 * Builds a tabbed pager of news categories. Initialising the view asks the presenter for the news
 * types. A successful reply creates one Tab2_CoverStoryNewsFragment per type, carrying that type's
 * id and name as arguments, and wires them into a FragmentPagerAdapter on the view pager. It then
 * links the tab strip to the pager so tabs and pages stay in step. A failed request leaves the
 * screen untouched.
 */
package com.telderel.artizstudio.ui.view.fragment.tab2;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;

import butterknife.Bind;

import com.telderel.artizstudio.MyApplication;
import com.telderel.artizstudio.R;
import com.telderel.artizstudio.common.utils.ActivityUtils;
import com.telderel.artizstudio.model.entity.CoverStoryEntity;
import com.telderel.artizstudio.ui.contract.tab2.Tab2_CoverStoryContract;
import com.telderel.artizstudio.ui.present.tab2.Tab2_CoverStoryPresent;
import com.telderel.artizstudio.ui.view.fragment.MyLazyFragment;
import com.telderel.artizstudio.ui.widget.CustomViewPager;

import java.util.ArrayList;
import java.util.List;

import nucleus.factory.RequiresPresenter;

@RequiresPresenter(Tab2_CoverStoryPresent.class)
public class Tab2_CoverStoryFragment extends MyLazyFragment<Tab2_CoverStoryPresent> implements Tab2_CoverStoryContract.View {
    @Nullable
    @Bind(R.id.tab)
    TabLayout tab;
    @Nullable
    @Bind(R.id.viewpager)
    CustomViewPager viewpager;
    /**
     * Child pages in the same order as the type list, so page index i belongs to type i; cleared
     * before each rebuild so a second success does not append duplicates.
     */
    private List<Fragment> fragments = new ArrayList<>();


    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_cover_story;
    }

    @Override
    protected void initIntent() {

    }

    @Override
    protected void initView() {
        getData();
    }

    private void getData() {
        getPresenter().getNewsTypes();
    }

    @Override
    public void getNewsTypesSuccess(List<CoverStoryEntity> newsTypeList) {
        // A null or empty reply leaves the tabs and pager as they were.
        if (null != newsTypeList && newsTypeList.size() > 0) {
            fragments.clear();
            //根据长度设置tab样式
            tab.setTabMode(newsTypeList.size() > 4
                    ? TabLayout.MODE_SCROLLABLE : TabLayout.MODE_FIXED);
            for (int i = 0; i < newsTypeList.size(); i++) {
                // A tab is added here per type, but setupWithViewPager below repopulates the strip
                // from the adapter, so the visible titles come from getPageTitle.
                TabLayout.Tab mTab = tab.newTab();
                mTab.setText(newsTypeList.get(i).typeName);
                tab.addTab(mTab);

                Tab2_CoverStoryNewsFragment mTab2_CoverStoryNewsFragment = new Tab2_CoverStoryNewsFragment();
                Bundle bundle = new Bundle();
                // The keys "CategoryId" and "title" must match what
                // Tab2_CoverStoryNewsFragment.initIntent reads; parseInt throws if the id string
                // is not an integer, e.g. "12" passes but "12a" stops the loop.
                bundle.putInt("CategoryId", Integer.parseInt(newsTypeList.get(i).id));
                bundle.putString("title", newsTypeList.get(i).typeName);
                mTab2_CoverStoryNewsFragment.setArguments(bundle);
                fragments.add(mTab2_CoverStoryNewsFragment);

            }
            // The spacing argument is 20 dp converted to pixels for the current screen density.
            setTabWidth(tab, ActivityUtils.dip2px(MyApplication.getContext(), 20));
            // Child fragment manager is used because the pages live inside this fragment, not the
            // activity.
            viewpager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
                @Override
                public Fragment getItem(int position) {
                    return fragments.get(position);
                }

                @Override
                public int getCount() {
                    return fragments.size();
                }

                // Reads the captured type list, so titles stay aligned with fragments as long as
                // both come from the same reply.
                public CharSequence getPageTitle(int position) {
                    return newsTypeList.get(position).typeName;
                }
            });
            // Keeps up to two pages on each side of the current one alive, so nearby categories
            // are not recreated when swiping.
            viewpager.setOffscreenPageLimit(2);
            tab.setupWithViewPager(viewpager);
        }
    }


    /**
     * No retry or message on failure.
     */
    @Override
    public void getNewsTypesFailed() {

    }
}
