/*
 * Binds each needed-matters entry to a single image view by loading its icon.
 */
package com.telderel.artizstudio.ui.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telderel.artizstudio.R;
import com.telderel.artizstudio.common.utils.GlideUtils;
import com.telderel.artizstudio.model.entity.ServiceProcessMattersNeedsEntity;

import java.util.List;

public class ServiceProcessBottomAdapter extends BaseQuickAdapter<ServiceProcessMattersNeedsEntity, BaseViewHolder> {
    public ServiceProcessBottomAdapter(int layoutResId, @Nullable List<ServiceProcessMattersNeedsEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ServiceProcessMattersNeedsEntity item) {
        ImageView iv = helper.getView(R.id.iv);
        // The icon path and the third argument go straight to GlideUtils, and nothing else in the
        // row is bound.
        GlideUtils.loadImg(item.icon, iv, 5);

    }
}
