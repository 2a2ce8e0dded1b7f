/*
 * Renders review rows with a round avatar, nickname, submit time, star count, text and a divider
 * that is hidden on the last row. Each row also fills a three-column picture grid with a new
 * CommentImgAdapter built from that review's picture list.
 */
package com.telderel.artizstudio.ui.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telderel.artizstudio.MyApplication;
import com.telderel.artizstudio.R;
import com.telderel.artizstudio.common.utils.ActivityUtils;
import com.telderel.artizstudio.common.utils.GlideUtils;
import com.telderel.artizstudio.common.utils.GridSpacingItemDecoration;
import com.telderel.artizstudio.common.utils.NumberUtils;
import com.telderel.artizstudio.common.utils.RecyclerviewUtils;
import com.telderel.artizstudio.model.CommentEntity;

import java.util.List;

public class CommentAdapter extends BaseQuickAdapter<CommentEntity.Data, BaseViewHolder> {
    public static final int TYPE_SIMPLE = 1;
    public static final int TYPE_ALL = 0;
    private List<CommentEntity.Data> data;
    /**
     * Stored from the constructor but not read by convert.
     */
    private int type;

    public CommentAdapter(int layoutResId, @Nullable List<CommentEntity.Data> data, int type) {
        super(layoutResId, data);
        this.data = data;
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, CommentEntity.Data item) {
        GlideUtils.loadRoundImg(item.userFace, (ImageView) helper.getView(R.id.iv_head), 50, 5);
        helper.setText(R.id.tv_name, item.userNickName);
        helper.setText(R.id.tv_date, item.userSubmitTime + " | ");
        // The parsed star value is divided by 10 using integer division, so "45" shows "4星".
        helper.setText(R.id.tv_star, NumberUtils.parseInteger(item.star) / 10 + "星");
        TextView textView = helper.getView(R.id.tv_content);
        textView.setText(item.content);
        // Compares against the kept list's size to hide the divider under the final row.
        if (helper.getPosition() == data.size() - 1) {
            helper.getView(R.id.div_view).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.div_view).setVisibility(View.VISIBLE);
        }

        // A new adapter and layout manager are built on every bind and set on the grid, replacing
        // the ones from the row's previous bind.
        CommentImgAdapter adapter = new CommentImgAdapter(R.layout.item_picture, item.storeEvaluationPicUrls);
        GridLayoutManager manager = new GridLayoutManager(MyApplication.getContext(), 3);
        RecyclerView rvImg = helper.getView(R.id.rv_img);
        // The 4dp three-column spacing is added only once per grid, so recycled rows do not stack
        // it.
        if (rvImg.getItemDecorationCount() == 0) {
            rvImg.addItemDecoration(new GridSpacingItemDecoration(3, ActivityUtils.dip2px(rvImg.getContext(), 4), false));

        }
        RecyclerviewUtils.setCustomLayoutManager((RecyclerView) helper.getView(R.id.rv_img), adapter, manager);
    }
}
