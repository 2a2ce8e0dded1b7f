/*
 * Lists products to attach to a post, each with a rounded cover image, the product name and a
 * divider that is hidden on the last row.
 */
package com.telderel.artizstudio.ui.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telderel.artizstudio.R;
import com.telderel.artizstudio.common.utils.GlideUtils;
import com.telderel.artizstudio.model.entity.NewSearchProductEntity;

import java.util.List;

public class CommunityPublishProductsAdapter extends BaseQuickAdapter<NewSearchProductEntity, BaseViewHolder> {
    private List<NewSearchProductEntity> data;

    public CommunityPublishProductsAdapter(int layoutResId, @Nullable List<NewSearchProductEntity> data) {
        super(layoutResId, data);
        this.data = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, NewSearchProductEntity item) {
        ImageView ivLocation = helper.getView(R.id.iv_location);
        TextView tvName = helper.getView(R.id.tv_name);
        // Unlike the location list, there is no fallback image when the cover URL is blank.
        GlideUtils.loadRoundImg(item.coverPicture, ivLocation, 5, 5);
        tvName.setText(item.name);
        View view = helper.getView(R.id.view_div);
        // Compares against the kept list's size, so the last row's divider is invisible but still
        // takes its space.
        if (helper.getPosition() == data.size() - 1) {
            view.setVisibility(View.INVISIBLE);
        } else {
            view.setVisibility(View.VISIBLE);
        }
    }
}
