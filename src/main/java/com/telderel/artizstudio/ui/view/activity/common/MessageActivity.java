/*
 * Shows a paged list of messages with pull-to-refresh and load-more. pageIndex is the next page to
 * request: getData asks the presenter for it, and getMessageSuc replaces the list on page 1 or
 * appends to it otherwise. getMessageSuc then enables load-more while fewer items than the total
 * are loaded, shows the empty view when the list is empty, and moves pageIndex on. Tapping an item
 * reports it as seen; after success, seeMessageSuc marks that row as read and opens its target
 * through SwitchUtils.
 */
package com.telderel.artizstudio.ui.view.activity.common;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.telderel.artizstudio.R;
import com.telderel.artizstudio.common.network.dto.BaseDTO;
import com.telderel.artizstudio.common.utils.RecyclerviewUtils;
import com.telderel.artizstudio.common.utils.SwitchUtils;
import com.telderel.artizstudio.common.utils.ToastHelper;
import com.telderel.artizstudio.model.PageData;
import com.telderel.artizstudio.model.entity.MessageEntity;
import com.telderel.artizstudio.ui.adapter.MessageListAdapter;
import com.telderel.artizstudio.ui.contract.MessageContract;
import com.telderel.artizstudio.ui.present.MessagePresent;
import com.telderel.artizstudio.ui.view.activity.MyBaseActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import nucleus.factory.RequiresPresenter;

/**
 * @Description: MessageActivity---消息
 */
@RequiresPresenter(MessagePresent.class)
public class MessageActivity extends MyBaseActivity<MessagePresent> implements MessageContract.View, OnRefreshListener, OnLoadMoreListener {
    @Nullable
    @Bind(R.id.layout_empty)
    View viewEmpty;
    @Nullable
    @Bind(R.id.layout_root)
    ViewGroup rootView;
    @Nullable
    @Bind(R.id.refresh_layout)
    SmartRefreshLayout refresh;
    @Nullable
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;

    /**
     * Reset to 1 by a refresh and increased by one after each response that has content, so a
     * load-more asks for the page after the last one loaded.
     */
    private int pageIndex = 1;
    /**
     * The adapter is built on this same list, so changes made here appear in the list view after
     * the matching notify call.
     */
    private List<MessageEntity> list = new ArrayList<>();
    private MessageListAdapter adapter;
    /**
     * Reused for each tap and always holds exactly one id: the one for the tapped message.
     */
    private List<String> seeMsgIds = new ArrayList<>();
    private MessageEntity entity;
    /**
     * entity and readPosition record the last tapped item so that seeMessageSuc can update that
     * row when the response arrives.
     */
    private int readPosition = 0;

    public static void actionStart(Context context) {
        Intent intent = new Intent(context, MessageActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initIntent() {

    }

    @Override
    protected void initData() {
        refresh.setOnRefreshListener(this);
        refresh.setOnLoadMoreListener(this);
        refresh.setEnableLoadMore(true);

        adapter = new MessageListAdapter(R.layout.item_message, list);
        RecyclerviewUtils.setLinearVertical(recyclerView, adapter, rootView, false, null);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                readPosition = position;
                entity = (MessageEntity) adapter.getItem(position);
                seeMsgIds.clear();
                seeMsgIds.add(entity.id);
                // The message is not marked read here; the row changes only in seeMessageSuc,
                // after the server confirms.
                getPresenter().seeMessage(seeMsgIds);
            }
        });

        getData();
    }

    @Nullable
    @OnClick({R.id.tv_go_home})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_go_home:
                EventBus.getDefault().post("event_goto_home_page");
                finish();
                break;
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Setting pageIndex to 1 makes getMessageSuc clear the list before adding the new page.
        pageIndex = 1;
        getData();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // No change to pageIndex is needed here, because it already points to the next page after
        // the last successful load.
        getData();
    }

    @Override
    public void getMessageSuc(BaseDTO<PageData<MessageEntity>> dto) {
        // Both calls run whichever gesture started the request, so either spinner stops.
        refresh.finishRefresh();
        refresh.finishLoadMore();

        if (dto != null && dto.getContent() != null) {
            PageData pageData = dto.getContent();

            if (pageIndex == 1) {
                // Clearing and notifying before adding means the old rows are gone even if this
                // page returns no items.
                list.clear();
                adapter.notifyDataSetChanged();
            }

            List<MessageEntity> listTemp = pageData.items;
            if (listTemp != null) {
                list.addAll(listTemp);
                if (pageIndex <= 1) {
                    adapter.notifyDataSetChanged();
                } else {
                    // With 10 rows already present and 10 arriving, the list grows to 20 and the
                    // range inserted starts at 20 - 10 = 10 with a count of 10.
                    adapter.notifyItemRangeInserted(list.size() - listTemp.size(), listTemp.size());
                }
            }

            // For example, 20 loaded of 25 in total keeps load-more on, while 25 of 25 turns it
            // off.
            refresh.setEnableLoadMore(list.size() < pageData.totalItems);
        }

        // This runs even when dto or its content is null, so a failed first load still shows the
        // empty view.
        if (list.size() == 0) {
            viewEmpty.setVisibility(View.VISIBLE);
        } else {
            viewEmpty.setVisibility(View.GONE);
        }

        // This advances only when the callback carried content.
        if (dto != null && dto.getContent() != null) {
            // After page 1 loads, pageIndex becomes 2, which the next load-more then requests.
            pageIndex++;
        }
    }

    @Override
    public void getMessageErr(BaseDTO<PageData<MessageEntity>> dto) {
        refresh.finishRefresh();
        refresh.finishLoadMore();
        // Stops the spinners but leaves the list and pageIndex unchanged, so the same page is
        // asked for again next time.
        ToastHelper.showToast(dto.getMessage());
    }

    @Override
    public void seeMessageSuc(BaseDTO<Boolean> dto) {
        // The list may have been refreshed between the tap and this response. The position and
        // identity checks make sure the same object is still in that row before it is marked.
        if (readPosition < list.size() && list.get(readPosition) == entity) {
            list.get(readPosition).isSee = true;
            adapter.notifyItemChanged(readPosition);
        }

        // Navigation uses the stored entity and goes ahead even when the row could not be marked.
        SwitchUtils.msgSwitch(this, entity.jumpType, entity.jumpTypeID, entity.url, entity.storeStyle, entity.id);
    }

    private void getData() {
        // Always requests whatever page pageIndex currently names.
        getPresenter().getMessage(pageIndex);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_message;
    }

}
