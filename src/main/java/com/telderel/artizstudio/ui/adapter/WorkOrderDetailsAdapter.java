/*
 * Lays out a work order's attachments as square tiles, sized so that three fit across the screen.
 * A video tile shows a placeholder and then its cover from VideoUtils. Any other non-blank path
 * loads as a rounded image, and the delete icon stays hidden, so the tiles are view-only.
 */
package com.telderel.artizstudio.ui.adapter;

import android.graphics.Bitmap;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telderel.artizstudio.MyApplication;
import com.telderel.artizstudio.R;
import com.telderel.artizstudio.common.utils.ActivityUtils;
import com.telderel.artizstudio.common.utils.GlideUtils;
import com.telderel.artizstudio.common.utils.VideoUtils;
import com.telderel.artizstudio.model.entity.WorkOrderListEntity;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class WorkOrderDetailsAdapter extends BaseQuickAdapter<WorkOrderListEntity.SYSAttachsEntity, BaseViewHolder> {
    public WorkOrderDetailsAdapter(@LayoutRes int layoutResId, @Nullable List<WorkOrderListEntity.SYSAttachsEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WorkOrderListEntity.SYSAttachsEntity item) {
        ImageView iv = helper.getView(R.id.iv);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) iv.getLayoutParams();
        // The tile side is one third of the screen width after 34 dp is taken off. On a 1080 px
        // screen where 34 dp is 102 px, each tile is (1080 − 102) / 3 = 326 px.
        params.width = (ActivityUtils.getScreenWidth() - ActivityUtils.dip2px(MyApplication.getContext(), 34)) / 3;
        // Setting the height equal to the width keeps every tile square.
        params.height = params.width;
        iv.setLayoutParams(params);

        String imgUrl = item.filePath;
        if (StringUtils.isNotBlank(imgUrl)) {
            if (item.isVideo()) {
                // The placeholder goes in first so a recycled tile does not go on showing the
                // previous item's picture before the cover is set.
                iv.setImageResource(R.drawable.place_normal_square);
                VideoUtils.takeVideoCover(imgUrl, iv);
            } else {
                GlideUtils.loadRoundImg(imgUrl, iv, 5, 0, 1, new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        // The loaded bitmap is placed into this tile's own view from inside the
                        // callback.
                        iv.setImageBitmap(resource);
                    }
                });
            }
        }

        // The delete icon is hidden on every tile, so attachments here cannot be removed.
        helper.setVisible(R.id.iv_delete, false);
    }
}
