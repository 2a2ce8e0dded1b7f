/*
 * Shows picture slots in a three-column grid of square cells. Each Bitmap becomes a thumbnail with
 * a delete button, and while fewer than MAX images are held, the last entry in finalDataList is
 * drawn as an add button. The count that decides this is the size of dataList plus idList, not the
 * bitmap list, so the owner must keep all three lists in step and rebind after changing them.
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

public class ImportOrderAdapter extends BaseQuickAdapter<Bitmap, BaseViewHolder> {

    /**
     * When dataList and idList together hold exactly this many entries, no slot is turned into the
     * add button.
     */
    public static final int MAX = 6;
    private List<String> dataList;
    private List<Bitmap> finalDataList;
    private List<String> idList;

    public ImportOrderAdapter(@LayoutRes int layoutResId, @Nullable List<Bitmap> finalDataList, List<String> dataList, List<String> idList) {
        super(layoutResId, finalDataList);
        this.dataList = dataList;
        this.finalDataList = finalDataList;
        this.idList = idList;
    }

    @Override
    protected void convert(BaseViewHolder helper, Bitmap item) {
        ImageView imageView = helper.getView(R.id.iv);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
        // Each cell is (screen width - 64dp) / 3 on both sides, which makes the thumbnails square.
        params.width = (ActivityUtils.getScreenWidth() - ActivityUtils.dip2px(MyApplication.getContext(), 64)) / 3;
        params.height = params.width;
        imageView.setLayoutParams(params);
        ImageView ivDelete = helper.getView(R.id.iv_delete);
        if (dataList.size() + idList.size() == MAX) {
            imageView.setImageBitmap(item);
            ivDelete.setVisibility(View.VISIBLE);
        } else {
            // Below the limit, the last bitmap in the list is not displayed and btn_publish is
            // shown in its place. For example, if dataList and idList hold 2 entries and
            // finalDataList has 3, positions 0 and 1 show images and position 2 shows the add
            // button.
            if (helper.getPosition() != finalDataList.size() - 1) {
                imageView.setImageBitmap(item);
                ivDelete.setVisibility(View.VISIBLE);
            } else {
                imageView.setImageResource(R.drawable.btn_publish);
                ivDelete.setVisibility(View.GONE);
            }
        }
        // Delete taps reach the owner's child-click listener. The button is GONE on the add slot,
        // so only image slots offer it.
        helper.addOnClickListener(R.id.iv_delete);
    }
}
