/*
 * Binds a flat list of goods with an optional label, name, whole-yuan price, rounded cover and
 * single-choice mark. The chosen row is held in position and compared with each row's adapter
 * position during convert. setPosition does not rebind, so callers refresh the list after changing
 * it.
 */
package com.telderel.artizstudio.ui.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telderel.artizstudio.R;
import com.telderel.artizstudio.common.utils.GlideUtils;
import com.telderel.artizstudio.model.entity.GoodsEntity;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * 资源列表适配器
 */
public class ProductResourceAdapter extends BaseQuickAdapter<GoodsEntity, BaseViewHolder> {

    /**
     * -1 marks no row as chosen.
     */
    private int position = -1;

    public ProductResourceAdapter(@LayoutRes int layoutResId, @Nullable List<GoodsEntity> data) {
        super(layoutResId, data);
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsEntity item) {
        String popularWord = item.popularWord;
        TextView tvLabel = helper.getView(R.id.tv_label);
        // The label is shown only for a non-blank popularWord and hidden otherwise, so a recycled
        // row does not keep an old label.
        if (StringUtils.isNotBlank(popularWord)) {
            tvLabel.setVisibility(View.VISIBLE);
            tvLabel.setText(popularWord);
        } else {
            tvLabel.setVisibility(View.GONE);
        }
        helper.setText(R.id.tv_title, item.name);
        helper.setText(R.id.tv_price, String.format("¥%.0f", item.price));
        ImageView ivPicture = helper.getView(R.id.iv_picture);
        GlideUtils.loadRoundImg(item.coverPicture, ivPicture, 3, 3);
        if (position == helper.getAdapterPosition()) {
            helper.setImageResource(R.id.iv_choice_flag, R.drawable.check_selected);
        } else {
            helper.setImageResource(R.id.iv_choice_flag, R.drawable.check_normal);
        }

        // displayType must be non-null because trim is called on it. Menu rows make the title
        // clickable; all other rows make the picture clickable.
        if (item.displayType.trim().equals("Menu")) {
            helper.addOnClickListener(R.id.tv_title);
        } else {
            helper.addOnClickListener(R.id.iv_picture);
        }

    }
}
