/*
 * Shows a review's pictures as rounded square images, sized so that three fit across the screen.
 */
package com.telderel.artizstudio.ui.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telderel.artizstudio.MyApplication;
import com.telderel.artizstudio.R;
import com.telderel.artizstudio.common.utils.ActivityUtils;
import com.telderel.artizstudio.common.utils.GlideUtils;
import com.telderel.artizstudio.model.CommentEntity;

import java.util.List;

public class CommentImgAdapter extends BaseQuickAdapter<CommentEntity.StoreEvaluationPicUrls, BaseViewHolder> {
    public CommentImgAdapter(int layoutResId, @Nullable List<CommentEntity.StoreEvaluationPicUrls> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommentEntity.StoreEvaluationPicUrls item) {
        ImageView imageView = helper.getView(R.id.iv_picture);

        // The cast requires the image's parent to be a RelativeLayout.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
        // Screen width minus 38dp, split three ways. For example, 1080px with 38dp = 114px gives
        // (1080 - 114) / 3 = 322px.
        layoutParams.width = (ActivityUtils.getScreenWidth() - ActivityUtils.dip2px(MyApplication.getContext(), 38)) / 3;
        // The height matches the width, which keeps each cell square.
        layoutParams.height = layoutParams.width;
        imageView.setLayoutParams(layoutParams);

        GlideUtils.loadRoundImg(item.picUrl, imageView, 5, 4);


    }
}
