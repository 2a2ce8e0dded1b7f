/*
 * Binds one row per folder in a gallery picker list. Each File is treated as a directory and
 * listed through the filter that the owning gallery fragment supplies. The row shows a thumbnail
 * of the first matching entry and a label with the folder name and the match count. The fragment
 * is kept only to reach that filter, and the list is kept to find the last row.
 */
package com.telderel.artizstudio.ui.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telderel.artizstudio.MyApplication;
import com.telderel.artizstudio.R;
import com.telderel.artizstudio.common.utils.ActivityUtils;
import com.telderel.artizstudio.common.utils.GlideUtils;
import com.telderel.artizstudio.ui.view.fragment.tab2.Tab2_PublishGalleryFragment;

import java.io.File;
import java.util.Arrays;
import java.util.List;

public class PublishTypeAdapter extends BaseQuickAdapter<File, BaseViewHolder> {

    /**
     * Supplies the filename filter for each directory listing, so it must be non-null by the time
     * rows bind.
     */
    private Tab2_PublishGalleryFragment mTab2_PublishGalleryFragment;
    private List<File> data;

    public PublishTypeAdapter(int layoutResId, @Nullable List<File> data, Tab2_PublishGalleryFragment mTab2_PublishGalleryFragment) {
        super(layoutResId, data);
        this.mTab2_PublishGalleryFragment = mTab2_PublishGalleryFragment;
        this.data = data;
    }

    @Override
    protected void convert(final BaseViewHolder helper, File item) {
        ImageView iv = helper.getView(R.id.iv);
        TextView tvName = helper.getView(R.id.tv_name);
        View view = helper.getView(R.id.view_div);

        // The divider under the final row is hidden. Every other row sets it back to visible
        // because row views are reused.
        if (helper.getPosition() == this.data.size() - 1)
            view.setVisibility(View.INVISIBLE);
        else
            view.setVisibility(View.VISIBLE);

        // File.list returns null when the item is not a readable directory, and its order is not
        // guaranteed, so the thumbnail is whichever accepted entry comes first.
        String[] names = item.list(mTab2_PublishGalleryFragment.getFileterImage());
        List<String> images = names == null ? null : Arrays.asList(names);
        if (images != null && images.size() != 0) {
            GlideUtils.loadRoundImg(item.getAbsolutePath() + "/" + images.get(0), iv,
                    ActivityUtils.dip2px(MyApplication.getContext(), 2), 5);
        } else {
            // Cancels any pending load and clears the image, so a reused row does not keep another
            // folder's picture.
            Glide.with(iv.getContext()).clear(iv);
            iv.setImageDrawable(null);
        }
        if (images != null && images.size() != 0) {
            // The count follows four spaces, e.g. a folder "Camera" with 12 accepted files shows
            // "Camera    12".
            tvName.setText(item.getName() + "    " + images.size());
        } else {
            tvName.setText(item.getName());
        }
    }
}
