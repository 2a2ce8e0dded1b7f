/*
 * Shows picked images in a three-column grid of square cells, each with a delete button whose
 * clicks go to the adapter's child-click listener. The count of entries in dataList plus idList
 * decides the last cell: at MAX (6) every cell shows its bitmap, below it the last cell shows the
 * add button instead. Both lists are held by reference, so the owner must change them before
 * asking for a redraw.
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

public class AccountPicAddAdapter extends BaseQuickAdapter<Bitmap, BaseViewHolder> {


    private List<String> dataList;
    /**
     * Cap on the combined size of dataList and idList; reaching it turns the last cell from an add
     * button into an ordinary image.
     */
    public final static int MAX = 6;

    private List<String> idList;

    private List<Bitmap> finalDataList;

    public AccountPicAddAdapter(@LayoutRes int layoutResId, @Nullable List<Bitmap> data, List<String> dataList, List<String> idList) {
        super(layoutResId, data);
        this.dataList = dataList;
        finalDataList = data;
        this.idList = idList;
    }

    @Override
    protected void convert(BaseViewHolder helper, Bitmap item) {


        ImageView mIv = helper.getView(R.id.iv);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mIv.getLayoutParams();
        // Three square cells share the screen width minus 64dp; for example, 1080px at density 3
        // gives (1080 - 192) / 3 = 296px per side.
        params.width = (ActivityUtils.getScreenWidth() - ActivityUtils.dip2px(MyApplication.getContext(), 64)) / 3;
        params.height = params.width;
        mIv.setLayoutParams(params);

        ImageView mIvDelete = helper.getView(R.id.iv_delete);
        // With 6 entries across both lists, every cell, the last included, shows its bitmap with a
        // delete button.
        if ((dataList.size() + idList.size()) == MAX) {
            mIv.setImageBitmap(item);
            mIvDelete.setVisibility(View.VISIBLE);
        } else {
            // Below the cap, the last position in the bitmap list shows btn_publish without a
            // delete button; for 3 entries, only that final cell changes.
            if (helper.getPosition() != finalDataList.size() - 1) {
                mIv.setImageBitmap(item);
                mIvDelete.setVisibility(View.VISIBLE);
            } else {
                mIv.setImageResource(R.drawable.btn_publish);
                mIvDelete.setVisibility(View.GONE);
            }
        }

        helper.addOnClickListener(R.id.iv_delete);
    }
}
