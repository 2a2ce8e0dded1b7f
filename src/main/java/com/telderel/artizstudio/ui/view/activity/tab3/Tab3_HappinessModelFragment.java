/*
 * Shows one category's templates as a two-column grid with pull-to-refresh and paged load-more.
 * initIntent turns the category id argument into a string, and initView wires the refresh layout
 * and adapter and then requests the first page. The presenter answers through getTemplatesSuccess
 * or getTemplatesErr. pageIndex is the page the next request asks for: refresh resets it to 1,
 * each successful response advances it, and load-more requests its current value. The list field
 * is shared with the adapter, so it is changed in place and then announced with notify calls.
 */
package com.telderel.artizstudio.ui.view.activity.tab3;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.telderel.artizstudio.MyApplication;
import com.telderel.artizstudio.R;
import com.telderel.artizstudio.common.utils.ActivityUtils;
import com.telderel.artizstudio.common.utils.ItemDecoration;
import com.telderel.artizstudio.common.utils.RecyclerviewUtils;
import com.telderel.artizstudio.common.utils.WebViewUtils;
import com.telderel.artizstudio.model.PageData;
import com.telderel.artizstudio.model.entity.HappinessModelInfoEntity;
import com.telderel.artizstudio.ui.adapter.HappinessModelInfoAdapter;
import com.telderel.artizstudio.ui.contract.tab3.Tab3_HappinessModelFragmentContract;
import com.telderel.artizstudio.ui.present.tab3.Tab3_HappinessModelFragmentPresent;
import com.telderel.artizstudio.ui.view.activity.common.LoginActivity;
import com.telderel.artizstudio.ui.view.activity.common.WebViewActivity;
import com.telderel.artizstudio.ui.view.fragment.MyLazyFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import nucleus.factory.RequiresPresenter;

@RequiresPresenter(Tab3_HappinessModelFragmentPresent.class)
public class Tab3_HappinessModelFragment extends MyLazyFragment<Tab3_HappinessModelFragmentPresent> implements Tab3_HappinessModelFragmentContract.View, OnRefreshListener, OnLoadMoreListener {
    @Nullable
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Nullable
    @Bind(R.id.root_layout)
    RelativeLayout rootView;
    @Bind(R.id.refresh_layout)
    SmartRefreshLayout refresh;

    /**
     * A failed request leaves this unchanged, so the next refresh or load-more asks for the same
     * page again.
     */
    private int pageIndex = 1;
    private HappinessModelInfoAdapter mHappinessModelInfoAdapter;
    private List<HappinessModelInfoEntity> list = new ArrayList<>();
    private String id;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_happiness_model;
    }

    @Override
    protected void initIntent() {

        // Bundle.getInt yields 0 when modelTypeId is absent, so the request then uses category
        // "0"; getArguments itself must not be null.
        id = "" + getArguments().getInt("modelTypeId");
    }



    @Override
    protected void initView() {


        refresh.setOnRefreshListener(this);
        refresh.setOnLoadMoreListener(this);
        refresh.setEnableLoadMore(true);



        mHappinessModelInfoAdapter = new HappinessModelInfoAdapter(R.layout.item_happiness_model, list);
        // The guard stops the 8dp spacing from being added a second time if initView runs again on
        // the same recycler view.
        if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(new ItemDecoration(  ActivityUtils.dip2px(getActivity(), 8)));
        }
        RecyclerView.ItemAnimator animator = recyclerView.getItemAnimator();
        // Turning off change animations makes changed rows redraw in place instead of
        // cross-fading.
        if (animator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) animator).setSupportsChangeAnimations(false);
        }

        RecyclerviewUtils.setCustomLayoutManager(recyclerView, mHappinessModelInfoAdapter, new GridLayoutManager(getActivity(), 2));

        mHappinessModelInfoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Logged-in users open the template in a web view, with the URL passed through
                // WebViewUtils.getLoginUrl. Other users are sent to the login screen.
                if (MyApplication.isLogin()){
                    WebViewActivity.actionStart(getActivity(), WebViewUtils.getLoginUrl(list.get(position).templateUrl),false);
                }else {
                    LoginActivity.actionStart(getActivity());
                }


            }
        });

        getData();
    }

    private void getData() {
        getPresenter().getTemplates(id, pageIndex);
    }

    @Override
    public void getTemplatesSuccess(PageData<HappinessModelInfoEntity> data) {
        refresh.finishRefresh();
        refresh.finishLoadMore();
        if (null != data) {
            // The first page replaces the list. Clearing and notifying before adding also covers a
            // first page that comes back with null items.
            if (pageIndex == 1) {
                list.clear();
                mHappinessModelInfoAdapter.notifyDataSetChanged();
            }
            List<HappinessModelInfoEntity> mCurrent = data.items;
            if (null != mCurrent) {
                list.addAll(mCurrent);
                if (pageIndex <= 1) {
                    mHappinessModelInfoAdapter.notifyDataSetChanged();
                } else {
                    // Later pages are appended. With 20 rows shown and 10 new ones, the list grows
                    // to 30 and rows 20 to 29 are announced as inserted.
                    mHappinessModelInfoAdapter.notifyItemRangeInserted(list.size() - mCurrent.size(), mCurrent.size());
                }
            }
            // Load-more stays on only while fewer rows are held than totalItems, e.g. 30 of 45
            // keeps it enabled and 45 of 45 turns it off.
            refresh.setEnableLoadMore(list.size() < data.totalItems);
        }

        // This runs even when data is null, so the next request moves on to the following page.
        pageIndex++;

    }

    @Override
    public void getTemplatesErr() {
        refresh.finishRefresh();
        refresh.finishLoadMore();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshlayout) {
        pageIndex = 1;
        getData();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
        getData();
    }

}
