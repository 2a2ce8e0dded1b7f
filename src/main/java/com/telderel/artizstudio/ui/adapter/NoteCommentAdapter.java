/*
 * Binds top-level comments for the Tab0_NewsDetailsActivity screen, each row holding its own
 * nested RecyclerView of replies that is driven by a new NoteCommentInsideAdapter on every bind. A
 * tap on a reply sends that reply's id and a prefilled reply prompt to the host activity. A tap on
 * a reply's like flips the reply entity in place and posts a NoteCommentInsideLikeEvent. The
 * nested adapters and layout managers of the bound rows are tracked in two lists, and a row's old
 * pair is removed whenever its RecyclerView is bound again.
 */
package com.telderel.artizstudio.ui.adapter;

import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telderel.artizstudio.MyApplication;
import com.telderel.artizstudio.R;
import com.telderel.artizstudio.common.utils.ActivityUtils;
import com.telderel.artizstudio.common.utils.GlideUtils;
import com.telderel.artizstudio.common.utils.RecyclerviewUtils;
import com.telderel.artizstudio.common.utils.WidgetUtils;
import com.telderel.artizstudio.model.entity.NoteCommentAgainEntity;
import com.telderel.artizstudio.model.entity.NoteCommentEntity;
import com.telderel.artizstudio.model.event.NoteCommentInsideLikeEvent;
import com.telderel.artizstudio.ui.view.activity.tab0.Tab0_NewsDetailsActivity;
import com.telderel.artizstudio.ui.view.activity.tab2.Tab2_UserInfoActivity;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 笔记评论adapter
 */
public class NoteCommentAdapter extends BaseQuickAdapter<NoteCommentEntity, BaseViewHolder> {
    /**
     * Host screen that takes reply input; its commentId and edit box are set from taps on nested
     * replies.
     */
    private Tab0_NewsDetailsActivity activity;
    /**
     * One entry is kept per bound row; a rebind replaces the entry the row held before.
     */
    private List<RecyclerView.LayoutManager> lmList = new ArrayList<>();
    /**
     * Nested adapters of the bound rows, one per row, kept in step with lmList and open to other
     * classes.
     */
    public List<NoteCommentInsideAdapter> insideAdapterList = new ArrayList<>();

    public NoteCommentAdapter(int layoutResId, @Nullable List<NoteCommentEntity> data, Tab0_NewsDetailsActivity activity) {
        super(layoutResId, data);
        this.activity = activity;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final NoteCommentEntity item) {
        ImageView ivHead = helper.getView(R.id.iv_head);
        GlideUtils.loadRoundImg(item.avatar, ivHead, 50, 5);
        helper.setText(R.id.tv_name, item.nickname);

        TextView tvAuthor = helper.getView(R.id.tv_author);
        if (item.isAuthor) {
            tvAuthor.setVisibility(View.VISIBLE);
        } else {
            tvAuthor.setVisibility(View.GONE);
        }

        TextView tvLike = helper.getView(R.id.tv_like);
        if (item.isGive) {
            // Liked rows use icon_love_on and the rest use icon_love_sel, both drawn 16.5dp square
            // with a 10dp gap; only the drawable differs between the branches.
            Drawable drawable = MyApplication.getContext().getResources().getDrawable(R.drawable.icon_love_on);
            WidgetUtils.setDrawableWithPadding(drawable,
                    ActivityUtils.dip2px(MyApplication.getContext(), 16.5f), ActivityUtils.dip2px(MyApplication.getContext(), 16.5f),
                    tvLike, 2, ActivityUtils.dip2px(MyApplication.getContext(), 10));
        } else {
            Drawable drawable = MyApplication.getContext().getResources().getDrawable(R.drawable.icon_love_sel);
            WidgetUtils.setDrawableWithPadding(drawable,
                    ActivityUtils.dip2px(MyApplication.getContext(), 16.5f), ActivityUtils.dip2px(MyApplication.getContext(), 16.5f),
                    tvLike, 2, ActivityUtils.dip2px(MyApplication.getContext(), 10));
        }

        tvLike.setText(item.giveNum + "");

        TextView tvContent = helper.getView(R.id.tv_content);
        // Text and time share one TextView, and only the first content.length() chars get gray_3
        // at 14sp, so with content "nice" and time "2h" only "nice" is styled and " 2h" keeps the
        // view's default look.
        String content = item.content + " " + item.commentTime;
        SpannableString spannableString = new SpannableString(content);
        spannableString.setSpan(new ForegroundColorSpan(
                MyApplication.getContext().getResources().getColor(R.color.gray_3)), 0, item.content.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new AbsoluteSizeSpan(14, true), 0, item.content.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvContent.setText(spannableString);

        RecyclerView rv = helper.getView(R.id.rv);
        // A recycled row still holds the adapter and layout manager of its previous bind; removing
        // them first keeps one entry per bound row in each list.
        if (rv.getAdapter() != null) {
            insideAdapterList.remove(rv.getAdapter());
            lmList.remove(rv.getLayoutManager());
        }
        // A fresh list of the same reply objects, so the like toggle below changes the entities
        // the item holds; with no comments the list is empty and the RecyclerView is hidden.
        final List<NoteCommentAgainEntity> dataList = new ArrayList<>();
        if (item.comments != null) {
            dataList.addAll(item.comments.items);
        }
        if (dataList.size() == 0) {
            rv.setVisibility(View.GONE);
        } else {
            rv.setVisibility(View.VISIBLE);
        }

        final NoteCommentInsideAdapter mNoteCommentInsideAdapter = new NoteCommentInsideAdapter(R.layout.item_comment_inside,
                dataList, item.isExpand, helper.getPosition() - 1);
        insideAdapterList.add(mNoteCommentInsideAdapter);
        final LinearLayoutManager lm = new LinearLayoutManager(MyApplication.getContext());
        lmList.add(lm);
        RecyclerviewUtils.setCustomLayoutManager(rv, mNoteCommentInsideAdapter, lm);
        // Tapping a reply stores its id as the comment being answered and prefills the input with
        // "回复 @" plus the replier's nickname before showing it.
        mNoteCommentInsideAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                activity.commentId = dataList.get(position).id;
                activity.setEditText("回复 @" + dataList.get(position).nickname);
                activity.showEditText();
            }
        });
        mNoteCommentInsideAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.tv_like: {
                        // The like toggles locally before the event is posted: a reply with 3
                        // likes that is not liked becomes liked with 4, and a second tap returns
                        // it to 3.
                        dataList.get(position).isGive = !dataList.get(position).isGive;
                        dataList.get(position).giveNum = dataList.get(position).isGive ?
                                dataList.get(position).giveNum + 1 : dataList.get(position).giveNum - 1;
                        mNoteCommentInsideAdapter.notifyDataSetChanged();
                        // The event carries the reply's position inside the nested list first and
                        // the parent index second.
                        EventBus.getDefault().post(new NoteCommentInsideLikeEvent(position, helper.getPosition() - 1));
                        break;
                    }
                    case R.id.iv_head: {
                        Tab2_UserInfoActivity.actionStart(activity, dataList.get(position).userID);
                    }
                }
            }
        });

        // Like and avatar taps on the outer row go to the adapter's own child-click listener,
        // separate from the nested listeners set above.
        helper.addOnClickListener(R.id.tv_like);
        helper.addOnClickListener(R.id.iv_head);
    }
}
