/*
 * Shows search results for a keyword passed in the launching intent as a two-column staggered
 * feed, paging through a presenter and letting logged-in users like an item. Every fetch goes
 * through getData, which sends the current keyword and pageIndex; the presenter answers with
 * getGlobalNewsSuccess or getGlobalNewsErr. pageIndex is the shared cursor: a new search,
 * pull-to-refresh and every onResume set it back to 1, and each response with content advances it.
 * Likes remember the tapped item in pendingLikes so the answer can be matched to that item even if
 * the list changed meanwhile.
 */
package com.telderel.artizstudio.ui.view.activity.tab2;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.telderel.artizstudio.MyApplication;
import com.telderel.artizstudio.R;
import com.telderel.artizstudio.common.network.dto.BaseDTO;
import com.telderel.artizstudio.common.utils.ActivityUtils;
import com.telderel.artizstudio.common.utils.ItemDecoration;
import com.telderel.artizstudio.common.utils.NumberUtils;
import com.telderel.artizstudio.common.utils.RecyclerviewUtils;
import com.telderel.artizstudio.common.utils.SwitchUtils;
import com.telderel.artizstudio.model.PageData;
import com.telderel.artizstudio.model.entity.LikeCollectEntity;
import com.telderel.artizstudio.model.entity.NewSearchNewsEntity;
import com.telderel.artizstudio.ui.adapter.SearchNewsAdapter;
import com.telderel.artizstudio.ui.contract.tab2.Tab2_SearchResultContract;
import com.telderel.artizstudio.ui.present.tab2.Tab2_SearchResultPresent;
import com.telderel.artizstudio.ui.view.activity.MyBaseActivity;
import com.telderel.artizstudio.ui.view.activity.common.LoginActivity;
import com.telderel.artizstudio.ui.widget.ClearEditText;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import nucleus.factory.RequiresPresenter;

@RequiresPresenter(Tab2_SearchResultPresent.class)
public class Tab2_SearchResultActivity extends MyBaseActivity<Tab2_SearchResultPresent> implements Tab2_SearchResultContract.View, OnRefreshListener, OnLoadMoreListener {
    @Nullable
    @Bind(R.id.rv)
    RecyclerView recyclerView;
    @Nullable
    @Bind(R.id.refresh_layout)
    SmartRefreshLayout refresh;
    private SearchNewsAdapter mSearchNewsAdapter;
    /**
     * Backing list handed to the adapter in initData, so every change to it must be followed by a
     * notify call on mSearchNewsAdapter.
     */
    private List<NewSearchNewsEntity> list = new ArrayList<>();
    // The item sent with each like request, keyed by the position the response echoes back.
    private final SparseArray<NewSearchNewsEntity> pendingLikes = new SparseArray<>();
    /**
     * Page number the next getData call asks for.
     */
    private int pageIndex = 1;
    @Nullable
    @Bind(R.id.ll_empty)
    LinearLayout llEmpty;
    private String keyWord = "";
    @Nullable
    @Bind(R.id.edit_search)
    ClearEditText editSearch;
    @Nullable
    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Nullable
    @Bind(R.id.tv_cancel)
    TextView tvCancel;

    /**
     * 子类重写这个方法，初始化intent数据
     */
    @Override
    protected void initIntent() {
        // Reads the same extra key that actionStart writes.
        keyWord = getIntent().getStringExtra("keyWord");
    }

    @Override
    protected void initData() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        editSearch.setText(keyWord);
        editSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action starts a new query; the trimmed text becomes
                // the keyword and paging restarts at 1 so the response replaces the list instead
                // of appending to it. Returning false reports the action as not handled.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    //点击后的动作

                    keyWord = editSearch.getText().toString().trim();
                    pageIndex = 1;
                    getData();


                }
                return false;
            }
        });
        // Stays hidden until a response leaves the result list empty.
        llEmpty.setVisibility(View.GONE);
        refresh.setOnLoadMoreListener(this);
        refresh.setOnRefreshListener(this);
        refresh.setEnableRefresh(true);
        refresh.setEnableLoadMore(true);
        mSearchNewsAdapter = new SearchNewsAdapter(R.layout.item_wallerfall, list);
        mSearchNewsAdapter.setHasStableIds(true);
        // Two vertical columns in which items keep their own heights; the decoration spaces them
        // by 5dp converted to pixels for this screen.
        StaggeredGridLayoutManager gridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.addItemDecoration(new ItemDecoration(ActivityUtils.dip2px(this, 5)));
        RecyclerviewUtils.setCustomLayoutManager(recyclerView, mSearchNewsAdapter, gridLayoutManager);
        mSearchNewsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                toDetails(position);
            }
        });
        mSearchNewsAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Liking needs a signed-in user; otherwise the login screen opens, and on return
                // onResume reloads page 1.
                if (MyApplication.isLogin()) {
                    toLike(position);
                } else {
                    LoginActivity.actionStart(Tab2_SearchResultActivity.this);
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the foreground, including the first display after initData, and
        // replaces whatever pages were loaded before.
        pageIndex = 1;
        getData();
    }

    private void toDetails(int postion) {
        // position indexes list directly, which lines up with the adapter because the adapter was
        // built over the same list.
        NewSearchNewsEntity data = list.get(postion);
        SwitchUtils.wallSwitch(this, data.jumpType, data.jumpTypeID, data.url, data.storeStyle, data.id, data.newsTypeID, true, data.title, data.shareCover, data.shareUrl);
    }

    private void toLike(int position) {
        // Stores the item itself rather than relying on the index later: if a refresh rebuilds
        // list before the answer arrives, the same index may point at a different item.
        pendingLikes.put(position, list.get(position));
        getPresenter().userOperation("" + MyApplication.getUserInfoEntity().id, "News", list.get(position).id, "Appreciate", true, position);
    }

    /**
     * Puts the keyword under the key initIntent reads.
     */
    public static void actionStart(Context context, String keyWord) {
        Intent intent = new Intent(context, Tab2_SearchResultActivity.class);
        intent.putExtra("keyWord", keyWord);
        context.startActivity(intent);
    }

    @Override
    public void userOperationSuccess(LikeCollectEntity entity) {
        if (entity != null) {
            // Maps the echoed position back to the item that was sent, then finds where that item
            // sits now; if a reload has removed it, indexOf gives -1 and the answer is dropped.
            int position = list.indexOf(pendingLikes.get(entity.position));
            if (position < 0) return;
            String operationType = entity.operationType.trim();
            if (operationType.equals("Appreciate")) {
                // Toggles the local like state and moves the count by one to match, without
                // refetching: isGive false with giveNum "12" becomes true with "13", and a second
                // like brings it back to false with "12".
                list.get(position).isGive = !list.get(position).isGive;
                if (list.get(position).isGive) {
                    list.get(position).giveNum = (NumberUtils.parseInteger(list.get(position).giveNum) + 1) + "";
                } else {
                    list.get(position).giveNum = (NumberUtils.parseInteger(list.get(position).giveNum) - 1) + "";
                }
                // Redraws only the changed cell.
                mSearchNewsAdapter.notifyItemChanged(position);
            } else if (operationType.equals("Collection")) {
            }
        }
    }

    @Override
    public void getGlobalNewsSuccess(BaseDTO<PageData<NewSearchNewsEntity>> datas) {
        // Both indicators are stopped whatever kind of request this was, because refresh and
        // load-more share this handler.
        refresh.finishRefresh();
        refresh.finishLoadMore();
        PageData<NewSearchNewsEntity> data = datas.getContent();
        if (data != null) {
            // Page 1 means a new search, refresh or resume, so the old results are discarded
            // before the new ones are added.
            if (pageIndex == 1) {
                list.clear();
                mSearchNewsAdapter.notifyDataSetChanged();
            }
            List<NewSearchNewsEntity> items = data.items;
            if (items != null) {
                list.addAll(items);
                if (pageIndex <= 1) {
                    mSearchNewsAdapter.notifyDataSetChanged();
                } else {
                    // New items were appended at the end, so the inserted range starts at the old
                    // size: with 20 items shown and 20 arriving, list reaches 40 and rows 20 to 39
                    // are announced.
                    mSearchNewsAdapter.notifyItemRangeInserted(list.size() - items.size(), items.size());
                }
            }
            // Load-more stays on only while fewer items are held than the server's total: with
            // totalItems 45 and pages of 20, it stays on after 20 and 40 and turns off at 45.
            refresh.setEnableLoadMore(list.size() < data.totalItems);
            // Advances only when content came back, so after a response without content the next
            // load-more asks for the same page again.
            pageIndex++;
        }

        // Checked on every response, even one without content, so an empty result swaps the
        // refresh layout for the empty view.
        if (list.size() == 0) {
            llEmpty.setVisibility(View.VISIBLE);
            refresh.setVisibility(View.GONE);
        } else {
            llEmpty.setVisibility(View.GONE);
            refresh.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void getGlobalNewsErr() {
        // Leaves list and pageIndex untouched, so pulling again retries the same page.
        refresh.finishRefresh();
        refresh.finishLoadMore();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Uses the pageIndex already advanced by the last success, so it fetches the page after
        // the last one received.
        getData();
    }

    private void getData() {
        getPresenter().getGlobalNews(keyWord, pageIndex);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        pageIndex = 1;
        getData();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_search_result;
    }
}
