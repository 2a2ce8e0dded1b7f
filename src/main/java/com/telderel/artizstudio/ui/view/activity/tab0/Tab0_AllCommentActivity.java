/*
 * Paged comment list for one merchant id. initData connects the refresh layout's pull-to-refresh
 * and load-more to this activity, builds the adapter over the comments list, and asks for the
 * first page. Each request asks the presenter for 10 comments at commentIndex. getCommentsSuccess
 * appends the page, clearing the list first when the index is 0, turns load-more off once the list
 * reaches recordsFiltered, and advances the index. A refresh resets the index to 0, and both
 * outcomes stop the spinners.
 */
package com.telderel.artizstudio.ui.view.activity.tab0;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;

import butterknife.Bind;

import com.telderel.artizstudio.R;
import com.telderel.artizstudio.common.network.dto.BaseDTO;
import com.telderel.artizstudio.common.utils.NumberUtils;
import com.telderel.artizstudio.common.utils.RecyclerviewUtils;
import com.telderel.artizstudio.common.utils.WrapContentLinearLayoutManager;
import com.telderel.artizstudio.model.CommentEntity;
import com.telderel.artizstudio.ui.adapter.CommentAdapter;
import com.telderel.artizstudio.ui.contract.tab0.Tab0_AllCommentContract;
import com.telderel.artizstudio.ui.present.tab0.Tab0_AllCommentPresent;
import com.telderel.artizstudio.ui.view.activity.MyBaseActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import nucleus.factory.RequiresPresenter;

/**
 * 全部评论
 */
@RequiresPresenter(Tab0_AllCommentPresent.class)
public class Tab0_AllCommentActivity extends MyBaseActivity<Tab0_AllCommentPresent> implements Tab0_AllCommentContract.View, OnRefreshListener, OnRefreshLoadMoreListener {
    @Nullable
    @Bind(R.id.refresh_layout)
    SmartRefreshLayout refresh;
    @Nullable
    @Bind(R.id.rv_comment)
    RecyclerView rvComment;
    private CommentAdapter commentAdapter;
    /**
     * The adapter holds this same list, so every change to it must be followed by an adapter
     * notify call.
     */
    private List<CommentEntity.Data> comments = new ArrayList<>();
    //艺术家ID
    private String publicMerchantID;
    //评论Index
    private int commentIndex = 0;

    @Override
    protected int getLayoutResId() {
        return R.layout.act_all_comment;
    }

    @Override
    protected void initIntent() {
        Intent intent = getIntent();
        publicMerchantID = intent.getStringExtra("publicMerchantID");
    }

    @Override
    protected void initData() {
        refresh.setOnRefreshListener(this);
        refresh.setOnLoadMoreListener(this);
        refresh.setEnableLoadMore(true);
        // The adapter receives the live comments list rather than a copy, which is why later
        // updates change that list in place.
        commentAdapter = new CommentAdapter(R.layout.item_all_comment, comments,0);
        RecyclerviewUtils.setCustomLayoutManager(rvComment,commentAdapter,new WrapContentLinearLayoutManager(Tab0_AllCommentActivity.this));
        getData();
    }

    public static void actionStart(Context context, String publicMerchantID) {
        Intent intent = new Intent(context, Tab0_AllCommentActivity.class);
        intent.putExtra("publicMerchantID",publicMerchantID);
        context.startActivity(intent);
    }

    @Override
    public void getCommentsSuccess(BaseDTO<CommentEntity> dto) {
        refresh.finishRefresh();
        refresh.finishLoadMore();

        // A response for index 0 replaces the list, so a refresh drops the old comments before the
        // new page is added.
        if (commentIndex==0){
            comments.clear();
            commentAdapter.notifyDataSetChanged();
        }
        List<CommentEntity.Data> data = dto.getContent().data;
        if (data!=null){
            comments.addAll(data);
            // Later pages are announced as an insertion at the old end. For example, with 10 items
            // shown and 10 arriving, the list becomes 20 and the inserted range starts at 20 - 10
            // = 10 with 10 items.
            if (commentIndex<=0){
                commentAdapter.notifyDataSetChanged();
            }else {
                commentAdapter.notifyItemRangeInserted(comments.size()-data.size(),data.size());
            }

        }
        int recordsFiltered = NumberUtils.parseInteger(dto.getContent().recordsFiltered);
        // For example, with recordsFiltered 25, pages of 10, 10 and 5 leave sizes 10, 20 and 25.
        // Load-more is switched off once 25 < 25 is false.
        refresh.setEnableLoadMore(comments.size()<recordsFiltered);
        // The index advances even when the page had no data list.
        commentIndex++;
    }

    @Override
    public void getCommentsErr() {
        refresh.finishRefresh();
        refresh.finishLoadMore();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        getData();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Resetting before the request makes the matching response take the clear-and-replace
        // path.
        commentIndex = 0;
        getData();
    }
    private void getData(){
        // The page size "10" and the index are both sent as strings.
        getPresenter().getComments("10",commentIndex+"",publicMerchantID);
    }
}
