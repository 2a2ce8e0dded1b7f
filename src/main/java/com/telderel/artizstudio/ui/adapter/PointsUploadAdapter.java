/*
 * Binds the picked bitmaps for an upload screen that can be in edit or view mode, sizing each cell
 * as a square for three per row. In edit mode the last cell is an add slot showing a publish
 * drawable with no delete icon, unless the combined count of dataList and idList has reached MAX.
 * Taps on a cell's delete icon go to the base adapter's item child click listener.
 */
package com.telderel.artizstudio.ui.adapter;

import android.graphics.Bitmap;
import android.support.annotation.LayoutRes;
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

public class PointsUploadAdapter extends BaseQuickAdapter<Bitmap, BaseViewHolder> {
    private List<Bitmap> finalDataList;
    private List<String> dataList;
    private List<String> idList;
    /**
     * Upper bound on dataList plus idList; when the sum equals it, no add slot is shown.
     */
    public static final int MAX = 6;
    private boolean isEdit;

    public PointsUploadAdapter(@LayoutRes int layoutResId, @Nullable List<Bitmap> data, List<String> dataList, List<String> idList, boolean isEdit) {
        super(layoutResId, data);
        this.dataList = dataList;
        this.finalDataList = data;
        this.idList = idList;
        this.isEdit = isEdit;
    }

    @Override
    protected void convert(BaseViewHolder helper, Bitmap item) {
        ImageView iv = helper.getView(R.id.iv);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) iv.getLayoutParams();
        // Three columns share the width left after 64dp; for example, a 1080px screen at density 3
        // gives (1080 - 192) / 3 = 296px per side.
        int imageWidth = (ActivityUtils.getScreenWidth() - ActivityUtils.dip2px(MyApplication.getContext(), 64)) / 3;
        layoutParams.width = imageWidth;
        layoutParams.height = imageWidth;
        iv.setLayoutParams(layoutParams);
        ImageView iv_delete = helper.getView(R.id.iv_delete);
        if (!isEdit){//不是编辑 隐藏掉删除按钮
            iv_delete.setVisibility(View.GONE);
        }else {
            if (dataList.size() + idList.size() == MAX) {
                iv_delete.setVisibility(View.VISIBLE);
            } else {
                // Below MAX, the last entry of finalDataList, which is the list the adapter shows,
                // is the add slot and gets no delete icon.
                if (helper.getPosition() != finalDataList.size() - 1) {
                    iv_delete.setVisibility(View.VISIBLE);

                } else {
                    iv_delete.setVisibility(View.GONE);
                }
            }
        }

        if (dataList.size() + idList.size() == MAX) {
            iv.setImageBitmap(item);
        } else {
            if (helper.getPosition() != finalDataList.size() - 1) {
                iv.setImageBitmap(item);
            } else {
                // Only in edit mode does the add slot show the publish drawable; in view mode it
                // shows its own bitmap like any other cell.
                if (isEdit) {
                    iv.setImageResource(R.drawable.btn_publish);
                } else {
                    iv.setImageBitmap(item);
                }
            }
        }
        helper.addOnClickListener(R.id.iv_delete);
    }
}
