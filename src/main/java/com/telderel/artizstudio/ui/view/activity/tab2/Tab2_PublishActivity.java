/*
 * Publish screen with gallery, video and photo pages under a tab strip of white text. The pager
 * keeps all three pages alive, and selecting the video or photo page posts a
 * PublishVpSelectedEvent. EventBus events steer the screen: a CommunityPublishEvent closes it
 * after a successful publish, and a VideoStartStopEvent hides the tab strip while recording and
 * shows it again when recording stops. switchTab lets callers move to a page and mark its tab
 * selected.
 */
package com.telderel.artizstudio.ui.view.activity.tab2;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;

import com.telderel.artizstudio.MyApplication;
import com.telderel.artizstudio.R;
import com.telderel.artizstudio.model.event.CommunityPublishEvent;
import com.telderel.artizstudio.model.event.PublishVpSelectedEvent;
import com.telderel.artizstudio.model.event.VideoStartStopEvent;
import com.telderel.artizstudio.ui.contract.tab2.Tab2_PublishContract;
import com.telderel.artizstudio.ui.present.tab2.Tab2_PublishPresent;
import com.telderel.artizstudio.ui.view.activity.MyBaseActivity;
import com.telderel.artizstudio.ui.view.fragment.tab2.Tab2_PublishGalleryFragment;
import com.telderel.artizstudio.ui.view.fragment.tab2.Tab2_PublishPhotoFragment;
import com.telderel.artizstudio.ui.view.fragment.tab2.Tab2_PublishVideoFragment;
import com.telderel.artizstudio.ui.widget.CustomViewPager;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;

import de.greenrobot.event.EventBus;

import nucleus.factory.RequiresPresenter;

@RequiresPresenter(Tab2_PublishPresent.class)
public class Tab2_PublishActivity extends MyBaseActivity<Tab2_PublishPresent>
        implements Tab2_PublishContract.View {

    @Nullable
    @Bind(R.id.viewpager_tab)
    SmartTabLayout viewpagerTab;
    @Nullable
    @Bind(R.id.viewpager)
    CustomViewPager viewpager;
    private FragmentPagerItemAdapter adapter;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_publish;
    }

    @Override
    protected void initIntent() {

    }

    @Override
    protected void initData() {

        setupTabView();
    }

    public static void actionStart(Context context) {
        Intent starter = new Intent(context, Tab2_PublishActivity.class);
        context.startActivity(starter);
    }

    private void setupTabView() {
        final LayoutInflater inflater = LayoutInflater.from(this);
        FragmentPagerItems pages = FragmentPagerItems.with(this)
                .add(R.string.gellery, Tab2_PublishGalleryFragment.class)
                .add(R.string.video, Tab2_PublishVideoFragment.class)
                .add(R.string.photo, Tab2_PublishPhotoFragment.class)
                .create();
        adapter = new FragmentPagerItemAdapter(
                getSupportFragmentManager(), pages);
        // An offscreen limit of 3 keeps every page's fragment in memory, so leaving the video page
        // does not destroy it.
        viewpager.setOffscreenPageLimit(pages.size());
        viewpager.setAdapter(adapter);
        viewpagerTab.setCustomTabView(new SmartTabLayout.TabProvider() {
            @Override
            public View createTabView(ViewGroup container, int position, PagerAdapter
                    adapter) {
                View view = inflater.inflate(R.layout.item_tab_txt, container, false);
                TextView itemTabTv = (TextView) view.findViewById(R.id.item_tab_tv);
                itemTabTv.setText(getResources().getString(tabStrs[position]));
                // Text colour is forced to white on every tab.
                itemTabTv.setTextColor(MyApplication.getContext().getResources().getColor(R.color.white));
                return view;
            }
        });
        viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Pages 1 (video) and 2 (photo) post the event, while the gallery page at 0 posts
                // nothing. The event carries no position, so subscribers cannot tell which of the
                // two pages was chosen.
                if (position == 1 || position == 2) {
                    EventBus.getDefault().post(new PublishVpSelectedEvent());
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        viewpagerTab.setViewPager(viewpager);
    }

    /**
     * Titles must stay in the same order as the pages added in setupTabView, because createTabView
     * indexes this array by page position.
     */
    private final int[] tabStrs = new int[]{
            R.string.gellery, R.string.video, R.string.photo
    };

    /**
     * position must be 0, 1 or 2, in page order. When setCurrentItem changes the page,
     * onPageSelected fires, so moving to 1 or 2 also posts a PublishVpSelectedEvent.
     */
    public void switchTab(int position) {
        viewpager.setCurrentItem(position);
        viewpagerTab.getTabAt(position).setSelected(true);
    }

    /**发布成功关闭界面*/
    public void onEventMainThread(CommunityPublishEvent event){
        finish();
    }

    /**是否开始视频录制*/
    public void onEventMainThread(VideoStartStopEvent event){
        // Hiding with GONE also frees the strip's space in the layout while recording.
        if(event.isStart){
            viewpagerTab.setVisibility(View.GONE);
        }else {
            viewpagerTab.setVisibility(View.VISIBLE);
        }
    }
}
