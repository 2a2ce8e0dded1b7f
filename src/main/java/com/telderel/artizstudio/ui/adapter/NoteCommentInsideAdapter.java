/*
 * Binds the replies nested under one comment, showing only the first reply until the row is
 * expanded. While collapsed, getItemCount reports a single row, and that row shows a more link
 * when other replies exist. Tapping the link switches the adapter to its full list and posts a
 * CommentExpandEvent with the parent index. Each reply shows its avatar, name, author badge, like
 * count and a styled text that names the replied-to user when one is set.
 */
package com.telderel.artizstudio.ui.adapter;

import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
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
import com.telderel.artizstudio.common.utils.NumberUtils;
import com.telderel.artizstudio.common.utils.WidgetUtils;
import com.telderel.artizstudio.model.entity.NoteCommentAgainEntity;
import com.telderel.artizstudio.model.event.CommentExpandEvent;

import de.greenrobot.event.EventBus;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * 笔记评论adapter
 */
public class NoteCommentInsideAdapter extends BaseQuickAdapter<NoteCommentAgainEntity, BaseViewHolder> {
    /**
     * Starts from the parent item's isExpand; the parent builds a new adapter on every bind, so an
     * expansion made here lasts only until the row is bound again unless that flag is updated.
     */
    private boolean isExpand;
    /**
     * Index of the owning comment as the parent computes it, sent back in the expand event.
     */
    private int parentPosition;
    private List<NoteCommentAgainEntity> data;

    public NoteCommentInsideAdapter(int layoutResId, @Nullable List<NoteCommentAgainEntity> data, boolean isExpand, int parentPosition) {
        super(layoutResId, data);
        this.data = data;
        this.isExpand = isExpand;
        this.parentPosition = parentPosition;
    }

    /**
     * Reached only through the more link's click; a full refresh is needed because the item count
     * itself changes.
     */
    private void setIsExpand(boolean isExpand) {
        this.isExpand = isExpand;
        this.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // While collapsed, the count is fixed at 1 whatever the list size, so only the first reply
        // is bound.
        return this.isExpand ? data.size() : 1;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final NoteCommentAgainEntity item) {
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
        // Same icons and 16.5dp size as the outer comment rows, with an 8dp gap instead of 10dp.
        if (item.isGive) {
            Drawable drawable = MyApplication.getContext().getResources().getDrawable(R.drawable.icon_love_on);
            WidgetUtils.setDrawableWithPadding(drawable,
                    ActivityUtils.dip2px(MyApplication.getContext(), 16.5f), ActivityUtils.dip2px(MyApplication.getContext(), 16.5f),
                    tvLike, 2, ActivityUtils.dip2px(MyApplication.getContext(), 8));
        } else {
            Drawable drawable = MyApplication.getContext().getResources().getDrawable(R.drawable.icon_love_sel);
            WidgetUtils.setDrawableWithPadding(drawable,
                    ActivityUtils.dip2px(MyApplication.getContext(), 16.5f), ActivityUtils.dip2px(MyApplication.getContext(), 16.5f),
                    tvLike, 2, ActivityUtils.dip2px(MyApplication.getContext(), 8));
        }

        tvLike.setText(item.giveNum + "");

        TextView tvContent = helper.getView(R.id.tv_content);
        SpannableString spannableString;
        // A reply target counts only when replyUserID is not blank and parses to a non-zero
        // number; a blank or "0" id falls through to the plain layout.
        if (StringUtils.isNotBlank(item.replyUserID) && NumberUtils.parseInteger(item.replyUserID) != 0) {
            // In the text, "回复" takes 0 to 2, a space sits at 2, the nickname starts at 3, then a
            // space and the content; with nickname "Ann" and content "hi" the spans cover 0-2, 3-6
            // and 7-9, and the trailing time stays unstyled.
            String content = "回复 " + item.replyNickname + " " + item.content + " " + item.commentTime;
            spannableString = new SpannableString(content);
            // The "回复" prefix gets gray_3 while the nickname and the content get gray_1, all at
            // 14sp.
            spannableString.setSpan(new ForegroundColorSpan(
                    MyApplication.getContext().getResources().getColor(R.color.gray_3)), 0, 2,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new AbsoluteSizeSpan(14, true), 0, 2,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(
                    MyApplication.getContext().getResources().getColor(R.color.gray_1)), 3, 3 + item.replyNickname.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new AbsoluteSizeSpan(14, true), 3, 3 + item.replyNickname.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(
                            MyApplication.getContext().getResources().getColor(R.color.gray_1)), 3 + item.replyNickname.length() + 1,
                    3 + item.replyNickname.length() + 1 + item.content.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new AbsoluteSizeSpan(14, true),
                    3 + item.replyNickname.length() + 1, 3 + item.replyNickname.length() + 1 + item.content.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            String content = item.content + " " + item.commentTime;
            spannableString = new SpannableString(content);
            spannableString.setSpan(new ForegroundColorSpan(
                    MyApplication.getContext().getResources().getColor(R.color.gray_3)), 0, item.content.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new AbsoluteSizeSpan(14, true), 0, item.content.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        tvContent.setText(spannableString);

        TextView tvMore = helper.getView(R.id.tv_more);
        // Shown only while collapsed with more than one reply; since just one row is bound then,
        // the link appears under the first reply only.
        if (!isExpand && data.size() > 1) {
            tvMore.setVisibility(View.VISIBLE);
        } else {
            tvMore.setVisibility(View.GONE);
        }

        tvMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Expands this adapter at once, then posts the expansion with the parent index for
                // listeners outside the adapter.
                setIsExpand(true);
                EventBus.getDefault().post(new CommentExpandEvent(true, parentPosition));
            }
        });

        // Like and avatar taps go to the child-click listener that the parent adapter installs.
        helper.addOnClickListener(R.id.tv_like);
        helper.addOnClickListener(R.id.iv_head);
    }
}
