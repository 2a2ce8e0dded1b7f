/*
 * Shows photos as square thumbnails sized so that five fit across the screen. Each is loaded from
 * its file path with rounded corners, or a placeholder background is shown when the path is blank.
 */
package com.telderel.artizstudio.ui.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telderel.artizstudio.MyApplication;
import com.telderel.artizstudio.R;
import com.telderel.artizstudio.common.utils.ActivityUtils;
import com.telderel.artizstudio.common.utils.GlideUtils;
import com.telderel.artizstudio.model.entity.SheetPhotosEntity;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class UserSheetPhotoAdapter extends BaseQuickAdapter<SheetPhotosEntity, BaseViewHolder> {

    public UserSheetPhotoAdapter(int layoutResId, @Nullable List<SheetPhotosEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SheetPhotosEntity item) {
        ImageView imageView = helper.getView(R.id.iv);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
        // Five columns share the screen width minus 42dp. The same value is used for width and
        // height, so each cell is square.
        int widthPx = (ActivityUtils.getScreenWidth() - ActivityUtils.dip2px(MyApplication.getContext(), 42))/5;
        params.width = widthPx;
        params.height = widthPx;
        imageView.setLayoutParams(params);

        if (StringUtils.isNotBlank(item.filePath)) {
            GlideUtils.loadRoundImg(item.filePath, imageView, 5, 5);
        } else {
            // Cancelling any pending Glide load stops a recycled view from later getting an image
            // meant for an earlier row. The drawable is then cleared so only the placeholder
            // background shows.
            Glide.with(imageView.getContext()).clear(imageView);
            imageView.setImageDrawable(null);
            imageView.setBackground(MyApplication.getContext().getResources().getDrawable(R.drawable.shape_corner_5_solide_bg));
        }
    }
}
