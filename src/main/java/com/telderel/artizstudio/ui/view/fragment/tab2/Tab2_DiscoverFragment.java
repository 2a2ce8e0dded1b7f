/*
 * Shows the discover tab: a status-bar spacer, a search bar, an unread-message badge, and a
 * four-page ViewPager of feed fragments under a tab strip. initView sizes the spacer, puts the
 * icon on the search text, then builds the pages and tabs. The title list and the fragment list
 * are kept in step by index, and the adapter reads both of them. Location and city-choice events
 * replace the fourth title. Each resume asks the presenter for the unread count when the user is
 * logged in, and the answer comes back through getMessageTotalSuccess.
 */
package com.telderel.artizstudio.ui.view.fragment.tab2;

import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.androidkun.xtablayout.XTabLayout;
import com.telderel.artizstudio.MyApplication;
import com.telderel.artizstudio.R;
import com.telderel.artizstudio.common.network.dto.BaseDTO;
import com.telderel.artizstudio.common.utils.ActivityUtils;
import com.telderel.artizstudio.common.utils.DeviceUtil;
import com.telderel.artizstudio.common.utils.WidgetUtils;
import com.telderel.artizstudio.model.entity.MessageCountEntity;
import com.telderel.artizstudio.model.event.ChooseCitySuccessEvent;
import com.telderel.artizstudio.model.event.LocationSuccessEvent;
import com.telderel.artizstudio.ui.contract.tab2.Tab2_DiscoverContract;
import com.telderel.artizstudio.ui.present.tab2.Tab2_DiscoverPresent;
import com.telderel.artizstudio.ui.view.activity.common.CityActivity;
import com.telderel.artizstudio.ui.view.activity.common.LoginActivity;
import com.telderel.artizstudio.ui.view.activity.tab0.Tab0_KFActivity;
import com.telderel.artizstudio.ui.view.activity.tab2.Tab2_NewSearchActivity;
import com.telderel.artizstudio.ui.view.activity.tab2.Tab2_PublishActivity;
import com.telderel.artizstudio.ui.view.fragment.MyLazyFragment;
import com.telderel.artizstudio.ui.widget.CustomViewPager;

import java.util.ArrayList;
import java.util.List;

import nucleus.factory.RequiresPresenter;

/**
 * The nucleus factory creates a Tab2_DiscoverPresent for this view from this annotation, and
 * getPresenter returns that instance.
 */
@RequiresPresenter(Tab2_DiscoverPresent.class)
public class Tab2_DiscoverFragment extends MyLazyFragment<Tab2_DiscoverPresent> implements Tab2_DiscoverContract.View {

    /**
     * Marked nullable for the binder, yet setupTabView dereferences it, so the layout must contain
     * this view.
     */
    @Nullable
    @Bind(R.id.viewpager_tab)
    XTabLayout viewpagerTab;
    @Nullable
    @Bind(R.id.viewpager)
    CustomViewPager viewpager;

    /**
     * Parallel lists, where index i in one matches index i in the other; the adapter takes pages
     * from fragments and titles from tabTitleList.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private List<String> tabTitleList = new ArrayList<>();
    private FragmentPagerAdapter mFragmentPagerAdapter;

    @Nullable
    @Bind(R.id.view_status_bar_place)
    View viewStatusBarPlace;
    @Nullable
    @Bind(R.id.tv_search)
    TextView tvSearch;
    @Nullable
    @Bind(R.id.iv_message)
    ImageView ivMessage;
    @Nullable
    @Bind(R.id.tv_msg_count)
    TextView tvMsgCount;

    @Override
    protected void initIntent() {

    }

    @Override
    protected void initView() {
        // The cast requires the spacer's parent to be a LinearLayout, otherwise it throws
        // ClassCastException.
        LinearLayout.LayoutParams ll = (LinearLayout.LayoutParams) viewStatusBarPlace.getLayoutParams();
        //判断是否为刘海屏手机
        if (DeviceUtil.hasNotchScreen(getActivity())) {
            // A notch screen gets a 45dp spacer and any other screen 25dp, each converted to
            // pixels for the device density.
            ll.height = ActivityUtils.dip2px(getActivity(), 45.0F);
        } else {
            ll.height = ActivityUtils.dip2px(getActivity(), 25.0F);
        }
        viewStatusBarPlace.setLayoutParams(ll);

        WidgetUtils.setDrawableWithPadding(MyApplication.getContext().getResources().getDrawable(R.drawable.search),
                ActivityUtils.dip2px(getActivity(), 12.0F), tvSearch, 0, ActivityUtils.dip2px(getActivity(), 10.0F));

        setupTabView();
    }

    /**
     * 初始化主页tab viewpager视图
     */
    private void setupTabView() {
        // The order must match the fragments added below; index 3 is the city tab, whose title the
        // city events overwrite.
        tabTitleList.add("关注");
        tabTitleList.add("发现");
        tabTitleList.add("精选客片");
        tabTitleList.add("全国");

        Tab2_WatchedNoteFragment watchedNoteFragment = new Tab2_WatchedNoteFragment();
        fragments.add(watchedNoteFragment);

        Tab2_CoverStoryFragment coverStoryFragment = new Tab2_CoverStoryFragment();
        fragments.add(coverStoryFragment);

        Tab2_OrderShareFragment orderShareFragment = new Tab2_OrderShareFragment();
        fragments.add(orderShareFragment);

        Tab2_CityNoteFragment cityNoteFragment = new Tab2_CityNoteFragment();
        fragments.add(cityNoteFragment);

        // Returns the stored instances. FragmentPagerAdapter does not override getItemPosition
        // here, so notifyDataSetChanged keeps the pages already attached and only changes what the
        // title reads return.
        mFragmentPagerAdapter = new FragmentPagerAdapter(getChildFragmentManager()) {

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
                return tabTitleList.get(position);
            }
        };
        viewpager.setAdapter(mFragmentPagerAdapter);

        // With a limit of 2, starting on page 2 keeps pages 0 through 3 alive, so all four pages
        // stay in memory.
        viewpager.setOffscreenPageLimit(2);
        viewpagerTab.setupWithViewPager(viewpager);
        // The pager opens on index 2, the third tab, and not on the first.
        viewpagerTab.getTabAt(2).select();
        // Selecting a tab moves the pager to the same index.
        viewpagerTab.setOnTabSelectedListener(new XTabLayout.OnTabSelectedListener() {

            @Override
            public void onTabSelected(XTabLayout.Tab tab) {
                viewpager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected( XTabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(XTabLayout.Tab tab) {
                // Tapping the city tab (index 3) while it is already selected opens the city
                // picker; the first tap on it only switches the page.
                if (tab.getPosition() == 3)
                    CityActivity.actionStart(getActivity());
            }
        });
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_tab2_discover;
    }

    /**
     * 定位城市成功
     */
    public void onEventMainThread(LocationSuccessEvent event) {
        // Removing index 3 and appending puts the new city back at index 3. This relies on
        // setupTabView having built exactly four titles and the adapter.
        tabTitleList.remove(3);
        tabTitleList.add(event.city);
        mFragmentPagerAdapter.notifyDataSetChanged();
    }

    /**
     * 选择定位城市成功
     */
    public void onEventMainThread(ChooseCitySuccessEvent event) {
        tabTitleList.remove(3);
        tabTitleList.add(event.cityName);
        mFragmentPagerAdapter.notifyDataSetChanged();
        // After the title is replaced, the city tab is selected, and the listener above moves the
        // pager to it.
        viewpagerTab.getTabAt(3).select();
    }

    @Override
    public void getMessageTotalSuccess(BaseDTO<MessageCountEntity> dto) {
        // If the content is null, the badge keeps its previous text.
        if (dto.getContent() != null) {
            tvMsgCount.setText(dto.getContent().messageNotSeeNum);
        }
    }

    /**
     * Reached only from rl_search.
     */
    @Nullable
    @OnClick(R.id.rl_search)
    public void onViewClicked() {
        Tab2_NewSearchActivity.actionStart(getActivity());
    }

    @Override
    public void onFragmentResume() {
        super.onFragmentResume();
        // A logged-out user sees "0" and no request is sent.
        if (MyApplication.isLogin()) {
            getPresenter().getMessageTotal();
        } else {
            tvMsgCount.setText("0");
        }
    }

    @Nullable
    @OnClick({R.id.iv_message, R.id.iv_publish, R.id.tv_msg_count})
    public void onViewClicked(View view) {
        // The message icon and the badge share one path: the message screen if logged in, the
        // login screen otherwise.
        switch (view.getId()) {
            case R.id.iv_message:
            case R.id.tv_msg_count:
                if (MyApplication.isLogin()) {
                    Tab0_KFActivity.actionStart(MyApplication.getContext());
                } else {
                    LoginActivity.actionStart(MyApplication.getContext());
                }
                break;
            case R.id.iv_publish:
                Tab2_PublishActivity.actionStart(getActivity());
                break;
        }
    }
}
