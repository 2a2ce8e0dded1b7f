/*
 * Binds plain image URL strings into a list, passing each one to GlideUtils.loadResizeImg with the
 * full screen width.
 */
package com.telderel.artizstudio.ui.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telderel.artizstudio.R;
import com.telderel.artizstudio.common.utils.ActivityUtils;
import com.telderel.artizstudio.common.utils.GlideUtils;

import java.util.List;

public class PictureAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * Read once when the adapter is created, so a later change in screen width is not picked up.
     */
    private int width = ActivityUtils.getScreenWidth();

    public PictureAdapter(@LayoutRes int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
            GlideUtils.loadResizeImg((ImageView) helper.getView(R.id.iv_picture), item, width);
    }
}
