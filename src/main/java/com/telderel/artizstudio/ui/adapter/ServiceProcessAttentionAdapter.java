/*
 * Shows attachment images at full screen width, with a height that keeps each attachment's stated
 * aspect ratio.
 */
package com.telderel.artizstudio.ui.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telderel.artizstudio.R;
import com.telderel.artizstudio.common.utils.ActivityUtils;
import com.telderel.artizstudio.common.utils.GlideUtils;
import com.telderel.artizstudio.common.utils.NumberUtils;
import com.telderel.artizstudio.model.entity.ServiceProcessSYSAttachsEntity;

import java.util.List;

public class ServiceProcessAttentionAdapter extends BaseQuickAdapter<ServiceProcessSYSAttachsEntity, BaseViewHolder> {

    public ServiceProcessAttentionAdapter(int layoutResId, @Nullable List<ServiceProcessSYSAttachsEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ServiceProcessSYSAttachsEntity item) {
        ImageView imageView = helper.getView(R.id.iv);
        GlideUtils.loadImg(item.filePath, imageView, 5);

        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) helper.getView(R.id.iv).getLayoutParams();
        lp.width = ActivityUtils.getScreenWidth();
        // The height is the screen width times the attachment height divided by its width.
        // Multiplying first keeps more precision in integer division, e.g. a 1080-pixel screen and
        // a 750 by 1334 attachment give 1080*1334/750 = 1920. A width of zero falls back to wrap
        // content instead of dividing by zero.
        int itemWidth = NumberUtils.parseInteger(item.width);
        lp.height = itemWidth == 0 ? RecyclerView.LayoutParams.WRAP_CONTENT
                : lp.width * NumberUtils.parseInteger(item.height) / itemWidth;
    }
}
