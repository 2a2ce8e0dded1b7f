/*
 * Binds note cards for a BaseQuickAdapter list: each OrderShareEntity fills a cover image sized to
 * its own aspect ratio, a title, the author's round avatar and name, a like count with its icon,
 * and a video marker. Like taps are only registered as child clicks here, so the listener set on
 * the adapter decides what they do. getItemId turns each entity's id into a row id.
 */
package com.telderel.artizstudio.ui.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telderel.artizstudio.MyApplication;
import com.telderel.artizstudio.R;
import com.telderel.artizstudio.common.utils.ActivityUtils;
import com.telderel.artizstudio.common.utils.GlideUtils;
import com.telderel.artizstudio.model.entity.OrderShareEntity;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * 笔记adapter
 */
public class NoteAdapter extends BaseQuickAdapter<OrderShareEntity, BaseViewHolder> {
    /**
     * Same list the base adapter was given; getItemId reads from it by position.
     */
    private List<OrderShareEntity> data;

    public NoteAdapter(int layoutResId, @Nullable List<OrderShareEntity> data) {
        super(layoutResId, data);
        this.data = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderShareEntity item) {
        ImageView ivCorver = helper.getView(R.id.tv_corver);
        final String str = item.cover;
        // Cover width in px is the screen width less 30dp, halved; on a 1080px screen at density 3
        // this is (1080 - 90) / 2 = 495.
        int width = (ActivityUtils.getScreenWidth() - ActivityUtils.dip2px(MyApplication.getContext(), 30)) / 2;
        if (StringUtils.endsWithIgnoreCase(str, "gif")) {
            Glide.with(mContext).asGif().load(str).into(ivCorver);
        } else {
            Glide.with(mContext).load(str).into(ivCorver);
        }
        // Both sizes must be positive, which also keeps the division below from dividing by zero.
        // Otherwise the layout's 200dp height is restored.
        if (item.coverWide > 0 && item.coverHigh > 0) {
            ViewGroup.LayoutParams lp = ivCorver.getLayoutParams();
            // Keeps the cover's aspect ratio in integer math; an 800x1200 cover at width 495 gets
            // 1200 * 495 / 800 = 742.
            lp.height = item.coverHigh * width / item.coverWide;
        } else {
            ivCorver.getLayoutParams().height = ActivityUtils.dip2px(MyApplication.getContext(), 200);
        }

        helper.setText(R.id.tv_title, item.title);

        ImageView ivHead = helper.getView(R.id.iv_head);
        GlideUtils.loadRoundImg(item.adminImage, ivHead, 50, 5);
        helper.setText(R.id.tv_name, item.adminName);
        // Counts from 10000 up are shown in units of 万 with one decimal, so 12345 becomes 1.2万.
        if (item.giveNum < 10000) {
            helper.setText(R.id.tv_like_num, item.giveNum + "");
        } else {
            helper.setText(R.id.tv_like_num,
                    String.format("%.1f", (double) item.giveNum / 10000) + "万");
        }
        if (item.isGive) {
            helper.setImageResource(R.id.iv_like, R.drawable.support_select);
        } else {
            helper.setImageResource(R.id.iv_like, R.drawable.support_normal);
        }

        LinearLayout ll_video = helper.getView(R.id.ll_video);
        // Only jumpType "5" shows the video marker; any other value, null included, hides it.
        if ("5".equals(item.jumpType)) {
            ll_video.setVisibility(View.VISIBLE);
        } else {
            ll_video.setVisibility(View.GONE);
        }

        helper.addOnClickListener(R.id.tv_like_num);
        helper.addOnClickListener(R.id.iv_like);
        helper.addOnClickListener(R.id.ll_like);
    }

    @Override
    public long getItemId(int position) {
        // Row id is the hash of the entity id, so the id must not be null for any row.
        return data.get(position).id.hashCode();
    }
}
