/*
 * Shows one topic: a header with its cover, name, post count and follow icon, above a pager with
 * hottest and newest post tabs. initIntent reads the topic id, and initData builds the tabs,
 * giving each that id, then asks the presenter for the topic detail; the success callback fills
 * the header. Tapping the follow icon sends a collection operation through the presenter when the
 * user is logged in, or opens login otherwise. On success the local follow flag flips, and an
 * IssueWatchEvent carries the new state to other subscribers.
 */
package com.telderel.artizstudio.ui.view.activity.tab2;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.telderel.artizstudio.MyApplication;
import com.telderel.artizstudio.R;
import com.telderel.artizstudio.common.utils.GlideUtils;
import com.telderel.artizstudio.model.entity.IssueDetailsEntity;
import com.telderel.artizstudio.model.entity.LikeCollectEntity;
import com.telderel.artizstudio.model.event.IssueWatchEvent;
import com.telderel.artizstudio.ui.contract.tab2.Tab2_IssueSpecificContract;
import com.telderel.artizstudio.ui.present.tab2.Tab2_IssueSpecificPresent;
import com.telderel.artizstudio.ui.view.activity.MyBaseActivity;
import com.telderel.artizstudio.ui.view.activity.common.LoginActivity;
import com.telderel.artizstudio.ui.view.fragment.tab2.Tab2_IssueHotestFragment;
import com.telderel.artizstudio.ui.view.fragment.tab2.Tab2_IssueNewestFragment;
import com.telderel.artizstudio.ui.widget.CustomViewPager;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;

import de.greenrobot.event.EventBus;

import nucleus.factory.RequiresPresenter;

@RequiresPresenter(Tab2_IssueSpecificPresent.class)
public class Tab2_IssueSpecificActivity extends MyBaseActivity<Tab2_IssueSpecificPresent>
        implements Tab2_IssueSpecificContract.View {

    @Nullable
    @Bind(R.id.viewpager_tab)
    SmartTabLayout viewpagerTab;
    @Nullable
    @Bind(R.id.viewpager)
    CustomViewPager viewpager;
    @Nullable
    @Bind(R.id.iv_cover)
    ImageView ivCover;
    @Nullable
    @Bind(R.id.tv_name)
    TextView tvName;
    @Nullable
    @Bind(R.id.tv_num)
    TextView tvNum;
    @Nullable
    @Bind(R.id.iv_watch)
    ImageView ivWatch;//关注
    private String topicId;
    private FragmentPagerItemAdapter adapter;
    /**
     * Follow state behind the icon. It is set from the server in getTopicDetailSuccess, then
     * toggled locally on each successful user operation.
     */
    private boolean isFollow;


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_issue_specific;
    }

    @Override
    protected void initIntent() {
        topicId = getIntent().getStringExtra("topicId");
    }

    @Override
    protected void initData() {

        setupTabView();
        // Uses the topicId read by initIntent. If the extra is missing, topicId is null, and that
        // null is what gets sent.
        getPresenter().getTopicDetail(topicId);
    }

    /**
     * Entry point for this screen. The extra key must match the "topicId" key read in initIntent.
     */
    public static void actionStart(Context context, String topicId) {
        Intent starter = new Intent(context, Tab2_IssueSpecificActivity.class);
        starter.putExtra("topicId", topicId);
        context.startActivity(starter);
    }

    private void setupTabView() {
        final LayoutInflater inflater = LayoutInflater.from(this);

        Bundle bundle = new Bundle();
        // Both tab fragments get this same bundle, so each reads the topic id under the same key.
        bundle.putString("topicId", topicId);

        FragmentPagerItems pages = FragmentPagerItems.with(this)
                .add(R.string.hotest, Tab2_IssueHotestFragment.class, bundle)
                .add(R.string.newest, Tab2_IssueNewestFragment.class, bundle)
                .create();
        adapter = new FragmentPagerItemAdapter(
                getSupportFragmentManager(), pages);
        // A limit equal to the page count (2) keeps both fragments alive when switching tabs
        // instead of recreating them.
        viewpager.setOffscreenPageLimit(pages.size());
        viewpager.setAdapter(adapter);
        viewpagerTab.setCustomTabView(new SmartTabLayout.TabProvider() {
            @Override
            public View createTabView(ViewGroup container, int position, PagerAdapter
                    adapter) {
                View view = inflater.inflate(R.layout.item_tab_txt, container, false);
                TextView itemTabTv = (TextView) view.findViewById(R.id.item_tab_tv);
                // position indexes tabStrs, which must list its titles in the same order as the
                // pages added above.
                itemTabTv.setText(getResources().getString(tabStrs[position]));
                return view;
            }
        });
        viewpagerTab.setViewPager(viewpager);
    }

    private final int[] tabStrs = new int[]{
            R.string.hotest, R.string.newest
    };

    @Override
    public void getTopicDetailSuccess(IssueDetailsEntity entity) {
        // Caches the server's follow state so that the next toggle starts from it.
        isFollow = entity.isFollow;
        GlideUtils.loadRoundImg(entity.cover, ivCover, 5, 5);
        tvName.setText("#" + entity.name + "#");
        // The count is shown followed by a fixed text suffix.
        tvNum.setText(entity.noteNum + "篇帖子");
        if (entity.isFollow) {
            ivWatch.setImageResource(R.drawable.icon_cares);
        } else {
            ivWatch.setImageResource(R.drawable.icon_care);
        }
        // The icon is made visible only here, once the follow state is known.
        ivWatch.setVisibility(View.VISIBLE);
    }

    @Override
    public void userOperationSuccess(LikeCollectEntity entity) {
        // The entity is not read. The new state is the inverse of the old one: for example, false
        // becomes true, the filled icon is shown and an event carrying true is posted.
        isFollow = !isFollow;
        if (isFollow) {
            ivWatch.setImageResource(R.drawable.icon_cares);
            EventBus.getDefault().post(new IssueWatchEvent(topicId, true));
        } else {
            ivWatch.setImageResource(R.drawable.icon_care);
            EventBus.getDefault().post(new IssueWatchEvent(topicId, false));
        }
    }


    @Nullable
    @OnClick(R.id.iv_watch)
    public void onViewClicked() {
        // The same arguments are sent whether the user is following or not. Which way the state
        // moves is decided by the flip in userOperationSuccess.
        if (MyApplication.isLogin()) {
            getPresenter().userOperation(
                    MyApplication.getUserInfoEntity().id + "", "Topic", topicId, "Collection", true, 0
            );
        } else {
            // When not logged in, login opens and the tap is not remembered, so the user must tap
            // again afterwards.
            LoginActivity.actionStart(this);
        }
    }
}
