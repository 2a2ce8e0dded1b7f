/*
 * Shows the picture grid of a post being published, as square cells three across, each with a
 * delete button. The path list and the id list are counted together against MAX. Below MAX, the
 * last bitmap cell shows the add-picture image without a delete button; at MAX, every cell shows
 * its bitmap.
 */
package com.telderel.artizstudio.ui.adapter;

import android.graphics.Bitmap;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telderel.artizstudio.MyApplication;
import com.telderel.artizstudio.R;
import com.telderel.artizstudio.common.utils.ActivityUtils;

import java.util.List;

public class CommunityPublishPictureAdapter extends BaseQuickAdapter<Bitmap, BaseViewHolder> {
    /**
     * The largest combined count of picture paths and ids.
     */
    public final static int MAX = 9;
    private List<Bitmap> finalDataList;
    private List<String> dataList;
    private List<String> idList;

    public CommunityPublishPictureAdapter(int layoutResId, @Nullable List<Bitmap> data, List<String> picPathList, List<String> idList) {
        super(layoutResId, data);
        this.dataList = picPathList;
        this.finalDataList = data;
        this.idList = idList;
    }

    @Override
    protected void convert(BaseViewHolder helper, Bitmap item) {
        ImageView imageView = helper.getView(R.id.iv);

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
        // Same three-across sizing as the review pictures, with 34dp of margins taken off first.
        layoutParams.width = (ActivityUtils.getScreenWidth() - ActivityUtils.dip2px(MyApplication.getContext(), 34)) / 3;
        layoutParams.height = layoutParams.width;
        imageView.setLayoutParams(layoutParams);

        ImageView ivDelete = helper.getView(R.id.iv_delete);
        // For example, with 4 paths, 0 ids and 5 bitmaps, positions 0–3 show pictures and position
        // 4 shows the add image.
        if (dataList.size() + idList.size() == MAX) {
            imageView.setImageBitmap(item);
            ivDelete.setVisibility(View.VISIBLE);
        } else {
            if (helper.getPosition() != finalDataList.size() - 1) {
                imageView.setImageBitmap(item);
                ivDelete.setVisibility(View.VISIBLE);
            } else {
                imageView.setImageResource(R.drawable.btn_publish);
                ivDelete.setVisibility(View.GONE);
            }
        }

        // Delete taps reach the listener set on the adapter for child clicks.
        helper.addOnClickListener(R.id.iv_delete);
    }
}
