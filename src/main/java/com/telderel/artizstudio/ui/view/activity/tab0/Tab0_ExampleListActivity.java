/*
 * Lists the examples of one store with pull-to-refresh and opens each one on tap. initData wires
 * the refresh listener and the adapter, then loadData asks the presenter for page pageIndex of the
 * store's examples; loadExamplesSuccess ends the refresh animation and refills dataList. A tapped
 * item opens the video screen when its jumpType is Video and the example detail screen otherwise.
 */
package com.telderel.artizstudio.ui.view.activity.tab0;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.telderel.artizstudio.R;
import com.telderel.artizstudio.common.utils.RecyclerviewUtils;
import com.telderel.artizstudio.model.PageData;
import com.telderel.artizstudio.model.entity.ExampleEntity;
import com.telderel.artizstudio.ui.adapter.ExampleAdapter;
import com.telderel.artizstudio.ui.contract.tab0.Tab0_ExampleContract;
import com.telderel.artizstudio.ui.present.tab0.Tab0_ExampleListPresent;
import com.telderel.artizstudio.ui.view.activity.MyBaseActivity;
import com.telderel.artizstudio.ui.view.activity.common.VideoActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import nucleus.factory.RequiresPresenter;

@RequiresPresenter(Tab0_ExampleListPresent.class)
public class Tab0_ExampleListActivity extends MyBaseActivity<Tab0_ExampleListPresent> implements Tab0_ExampleContract.ListView, OnRefreshListener {


    @Nullable
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Nullable
    @Bind(R.id.refresh)
    SmartRefreshLayout refresh;
    @Nullable
    @Bind(R.id.root_ll)
    LinearLayout rootLl;

    /**
     * Store whose examples are listed; 0 when the Intent has no StoreId extra.
     */
    private int storeId;
    private List<ExampleEntity> dataList = new ArrayList<>();
    /**
     * Starts at 1 and is never changed in this class, so every load, pull-to-refresh included,
     * asks for the first page and replaces the list.
     */
    private int pageIndex = 1;

    private ExampleAdapter exampleAdapter;

    public static void actionStart(Context context, int storeId) {
        Intent intent = new Intent(context, Tab0_ExampleListActivity.class);
        intent.putExtra("StoreId", storeId);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_example_list;
    }

    @Override
    protected void initIntent() {
        this.storeId = getIntent().getIntExtra("StoreId", 0);
    }

    @Override
    protected void initData() {
        refresh.setOnRefreshListener(this);
        // Only pull-to-refresh is enabled; nothing here requests pages beyond the first.
        refresh.setEnableLoadMore(false);
        exampleAdapter = new ExampleAdapter(R.layout.item_example_list, dataList, true);
        RecyclerviewUtils.setLinearVertical(recyclerView, exampleAdapter, rootLl, false, null);
        exampleAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ExampleEntity entity = (ExampleEntity) adapter.getItem(position);
                // The comparison is case sensitive: only the exact string Video opens
                // VideoActivity with jumpUrl, and any other value opens the detail screen by eid.
                if(entity.jumpType.equals("Video")){
                    VideoActivity.actionStart(Tab0_ExampleListActivity.this,entity.jumpUrl);
                }else{
                    Tab0_ExampleDetailActivity.actionStart(Tab0_ExampleListActivity.this,entity.eid);
                }


            }
        });
        loadData();
    }

    private void loadData() {
       getPresenter().loadExamples(storeId,pageIndex);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        loadData();
    }


    @Override
    public void loadExamplesSuccess(PageData<ExampleEntity> exampleEntities) {

        // Both finish calls run before the data checks, so the refresh indicator stops even when
        // the page comes back empty.
        refresh.finishRefresh();
        refresh.finishLoadMore();

        // With pageIndex at 1 the old rows are dropped first, so a refresh returning 3 examples
        // leaves exactly 3 rows instead of appending them.
        if (pageIndex == 1) {
            dataList.clear();
        }
        // An empty page adds nothing, so after the clear above the list shows no rows.
        if (exampleEntities.size() > 0) {
            dataList.addAll(exampleEntities.items);
        }
        // Rebinds every row after the list has changed.
        exampleAdapter.notifyDataSetChanged();



    }
}
