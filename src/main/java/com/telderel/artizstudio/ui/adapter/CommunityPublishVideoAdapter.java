/*
 * Binds Bitmap thumbnails as square cells, three across, and turns the last cell into an add
 * button with the btn_publish image and no delete icon. This happens unless the sizes of the two
 * string lists add up to MAX. The constructor stores those lists by reference, and they are read
 * on every bind, so changes to them show only after the rows are rebound. Taps on the delete icon
 * are forwarded through the base adapter's child-click listener.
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

public class CommunityPublishVideoAdapter extends BaseQuickAdapter<Bitmap, BaseViewHolder> {

    /**
     * This is the combined count of both string lists at which the add cell is dropped; with 1, a
     * single entry in either list makes every cell a thumbnail.
     */
    public static final int MAX = 1;
    private List<String> dataList;
    private List<String> idList;
    private List<Bitmap> finalDataList;

    public CommunityPublishVideoAdapter(int layoutResId, @Nullable List<Bitmap> data, List<String> dataList, List<String> idList) {
        super(layoutResId, data);
        this.dataList = dataList;
        // The same list object is passed to the base adapter, so its size follows the rows shown
        // and marks which position is last.
        this.finalDataList = data;
        this.idList = idList;
    }

    @Override
    protected void convert(BaseViewHolder holder, Bitmap item) {

        ImageView imageView = holder.getView(R.id.iv);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
        // Cell side is (screen width − 34 dp) / 3; on a 1080 px screen at 3x density that is (1080
        // − 102) / 3 = 326 px, and the height copies it to keep the cell square.
        params.width = (ActivityUtils.getScreenWidth() - ActivityUtils.dip2px(MyApplication.getContext(), 34)) / 3;
        params.height = params.width;
        imageView.setLayoutParams(params);

        ImageView imageView1 = holder.getView(R.id.iv_delete);

        /*
         * 已达到 MAX 个时所有项都显示图片；
         * 否则最后一项（finalDataList.size() - 1）显示加号，其余显示图片
         */
        if (dataList.size() + idList.size() == MAX) {
            imageView.setImageBitmap(item);
            imageView1.setVisibility(View.VISIBLE);
        } else {
            // With three bitmaps, position 2 is drawn as the add button, and the bitmap bound
            // there is not shown.
            if (holder.getPosition() != finalDataList.size() - 1) {
                imageView.setImageBitmap(item);
                imageView1.setVisibility(View.VISIBLE);
            } else {
                imageView.setImageResource(R.drawable.btn_publish);
                imageView1.setVisibility(View.GONE);
            }
        }

        holder.addOnClickListener(R.id.iv_delete);
    }

}
