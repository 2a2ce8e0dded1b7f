/*
 * Shows an account ledger in one list: spending entries grouped by tag, then paged gift income
 * entries, under a header with the totals. Loading runs as a chain. getPreparedInfo's success
 * refills the list with the grouped entries and then requests gift income page pageIndex. That
 * page's success appends it and advances pageIndex. Pull-to-refresh and the three account events
 * restart the chain at page 1, while load-more fetches only the next gift page.
 */
package com.telderel.artizstudio.ui.view.activity.tab2;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.telderel.artizstudio.R;
import com.telderel.artizstudio.common.utils.RecyclerviewUtils;
import com.telderel.artizstudio.model.PageData;
import com.telderel.artizstudio.model.entity.AccountInfoEntity;
import com.telderel.artizstudio.model.event.AccountDeleteEvent;
import com.telderel.artizstudio.model.event.AccountGroupSaveEvent;
import com.telderel.artizstudio.model.event.AccountSaveEvent;
import com.telderel.artizstudio.ui.adapter.AccountAdapter;
import com.telderel.artizstudio.ui.contract.tab2.Tab2_AccountContract;
import com.telderel.artizstudio.ui.present.tab2.Tab2_AccountPresent;
import com.telderel.artizstudio.ui.view.activity.MyBaseActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import nucleus.factory.RequiresPresenter;

@RequiresPresenter(Tab2_AccountPresent.class)
public class Tab2_AccountActivity extends MyBaseActivity<Tab2_AccountPresent> implements Tab2_AccountContract.View, OnRefreshListener, OnRefreshLoadMoreListener {

    @Nullable
    @Bind(R.id.rv)
    RecyclerView rv;
    @Nullable
    @Bind(R.id.ll_empty)
    LinearLayout llEmpty;
    @Nullable
    @Bind(R.id.refresh)
    SmartRefreshLayout refresh;


    private TextView tvConsumed;
    private TextView tvGiftIn;

    private AccountAdapter mAccountAdapter;

    /**
     * The one backing list shared with the adapter; it is changed in place and followed by
     * notifyDataSetChanged, and is never reassigned.
     */
    private List<AccountInfoEntity.OutlayEntity> dataList = new ArrayList<>();

    /**
     * Next gift income page to request, starting at 1; it is incremented only after a successful
     * page load.
     */
    private int pageIndex = 1;


    public static void actionStart(Context context) {
        Intent intent = new Intent(context, Tab2_AccountActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.act_account;
    }

    @Override
    protected void initIntent() {

    }

    @Override
    protected void initData() {

        refresh.setOnRefreshListener(this);
        refresh.setOnLoadMoreListener(this);
        refresh.setEnableLoadMore(true);

        mAccountAdapter = new AccountAdapter(dataList);
        RecyclerviewUtils.setCustomLayoutManager(rv, mAccountAdapter, new LinearLayoutManager(this));
        View headerView = LayoutInflater.from(this).inflate(R.layout.header_account, null);
        tvConsumed = (TextView) headerView.findViewById(R.id.tv_consumed);
        tvGiftIn = (TextView) headerView.findViewById(R.id.tv_gift_in);
        headerView.findViewById(R.id.tv_record).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The boolean follows the item-click rule, false for gift income entries and true
                // for the rest; empty strings are passed for tag, name and id.
                Tab2_InOutEditActivity.actionStart(Tab2_AccountActivity.this, true, "", "", "");
            }
        });
        headerView.findViewById(R.id.tv_gift).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Tab2_InOutEditActivity.actionStart(Tab2_AccountActivity.this, false, "", "", "");
            }
        });
        mAccountAdapter.addHeaderView(headerView);

        mAccountAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                AccountInfoEntity.OutlayEntity mOutlayEntity = dataList.get(position);
                // Gift income rows are recognised by the parentName set in
                // getGiftIncomePageListSuccess and pass their Name; the other rows pass their
                // TagName, and both pass id.
                if (mOutlayEntity.parentName.equals("礼金收入")) {
                    Tab2_InOutEditActivity.actionStart(Tab2_AccountActivity.this, false, mOutlayEntity.parentName, mOutlayEntity.Name, mOutlayEntity.id);
                } else {
                    Tab2_InOutEditActivity.actionStart(Tab2_AccountActivity.this, true, mOutlayEntity.parentName, mOutlayEntity.TagName, mOutlayEntity.id);
                }

            }
        });

        getPresenter().getPreparedInfo();
    }

    @Override
    public void getPreparedInfoSuccess(AccountInfoEntity mInfoEntity) {
        // Clearing here is what makes a reload replace the list rather than append to it, because
        // the gift pages that follow only add entries.
        dataList.clear();
        // %.0f prints the total rounded to a whole number, e.g. 1234.6 becomes 1235.
        tvConsumed.setText(String.format("%.0f", mInfoEntity.totalOutlay));
        tvGiftIn.setText(String.format("%.0f", mInfoEntity.totalGift));

        if (mInfoEntity.outlays != null) {
            for (AccountInfoEntity.Outlays outlaysBean : mInfoEntity.outlays) {
                if (outlaysBean.OutlayList != null) {
                    for (AccountInfoEntity.OutlayEntity outlay : outlaysBean.OutlayList) {
                        // Copies the group's TagName onto each entry, which flattens the groups
                        // into one list whose tag the click handler reads.
                        outlay.parentName = outlaysBean.TagName;
                        dataList.add(outlay);
                    }
                }
            }
        }

        // pageIndex is 1 here on the first load and after every reload path, because each caller
        // of getPreparedInfo starts at 1.
        getPresenter().getGiftIncomePageList(pageIndex + "");

    }

    @Override
    public void getGiftIncomePageListSuccess(PageData<AccountInfoEntity.OutlayEntity> data) {
        // Both finish calls run whether this page came from a refresh or a load-more, so whichever
        // indicator is showing is closed.
        refresh.finishRefresh();
        refresh.finishLoadMore();
        if (data != null) {
            for (AccountInfoEntity.OutlayEntity outlay : data.items) {
                outlay.parentName = "礼金收入";
                dataList.add(outlay);
            }
        }
        mAccountAdapter.notifyDataSetChanged();
        // Load-more stays enabled only while the page reports more; a null page turns it off.
        refresh.setEnableLoadMore(data != null && data.hasMore());
        // The empty view also counts the grouped entries, so it appears only when both sources are
        // empty.
        if (dataList.size() == 0) {
            llEmpty.setVisibility(View.VISIBLE);
        } else {
            llEmpty.setVisibility(View.GONE);
        }
        // The index is incremented even when data is null; load-more is then disabled, so only a
        // reload resets it.
        pageIndex++;

    }

    @Override
    public void getGiftIncomePageListErr() {
        refresh.finishRefresh();
        refresh.finishLoadMore();
        // pageIndex is left unchanged, so the next load-more asks for the same page again.
        mAccountAdapter.notifyDataSetChanged();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        getPresenter().getGiftIncomePageList(pageIndex + "");
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        pageIndex = 1;
        getPresenter().getPreparedInfo();
    }

    /**
     * When the activity is registered, EventBus calls these handlers on the main thread by their
     * onEventMainThread name. A delete, a saved entry, or a batch save (posted by
     * Tab2_AccountPersonActivity) each reloads from page 1.
     */
    public void onEventMainThread(AccountDeleteEvent event) {
        refresh();
    }

    public void onEventMainThread(AccountSaveEvent event) {
        refresh();
    }

    public void onEventMainThread(AccountGroupSaveEvent event) {
        refresh();
    }

    private void refresh() {
        pageIndex = 1;
        getPresenter().getPreparedInfo();
    }

    /**
     * Opens the editor with the same arguments as the header's tv_record listener.
     */
    @Nullable
    @OnClick(R.id.tv_record)
    public void onViewClicked() {
        Tab2_InOutEditActivity.actionStart(this, true, "", "", "");
    }
}
