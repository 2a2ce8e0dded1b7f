/*
 * Lists stores for a post's location, each with a cover image or a fallback icon, the store name
 * and a divider that is hidden on the last row.
 */
package com.telderel.artizstudio.ui.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telderel.artizstudio.R;
import com.telderel.artizstudio.common.utils.GlideUtils;
import com.telderel.artizstudio.model.entity.NewSearchStoreEntity;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class CommunityPublishLocationAdapter extends BaseQuickAdapter<NewSearchStoreEntity, BaseViewHolder> {
    private List<NewSearchStoreEntity> data;

    public CommunityPublishLocationAdapter(int layoutResId, @Nullable List<NewSearchStoreEntity> data) {
        super(layoutResId, data);
        this.data = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, NewSearchStoreEntity item) {
        ImageView ivLocation = helper.getView(R.id.iv_location);
        TextView tvName = helper.getView(R.id.tv_name);
        // A blank cover clears any pending Glide load first, so a recycled row cannot later show
        // another store's image over the fallback icon.
        if (StringUtils.isNotBlank(item.coverPicture)) {
            GlideUtils.loadRoundImg(item.coverPicture, ivLocation, 5, 5);
        } else {
            Glide.with(ivLocation.getContext()).clear(ivLocation);
            ivLocation.setImageResource(R.drawable.locat);
        }
        tvName.setText(item.storeName);
        View view = helper.getView(R.id.view_div);
        // The kept list is compared by size, so the final row's divider becomes invisible but
        // still takes its space.
        if (helper.getPosition() == data.size() - 1) {
            view.setVisibility(View.INVISIBLE);
        } else {
            view.setVisibility(View.VISIBLE);
        }
    }
}
