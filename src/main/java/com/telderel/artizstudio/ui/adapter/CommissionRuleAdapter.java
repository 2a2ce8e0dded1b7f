/*
 * Shows each commission rule as a single picture, loaded through GlideUtils.loadResizeImg with the
 * screen width.
 */
package com.telderel.artizstudio.ui.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telderel.artizstudio.R;
import com.telderel.artizstudio.common.utils.ActivityUtils;
import com.telderel.artizstudio.common.utils.GlideUtils;
import com.telderel.artizstudio.model.entity.CommissionRuleEntity;

import java.util.List;

public class CommissionRuleAdapter extends BaseQuickAdapter<CommissionRuleEntity, BaseViewHolder> {
    public CommissionRuleAdapter(int layoutResId, @Nullable List<CommissionRuleEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommissionRuleEntity item) {
        ImageView imageView = helper.getView(R.id.iv_picture);
        // The screen width is passed as the target size for the loaded picture.
        GlideUtils.loadResizeImg(imageView, item.picture, ActivityUtils.getScreenWidth());
    }
}
