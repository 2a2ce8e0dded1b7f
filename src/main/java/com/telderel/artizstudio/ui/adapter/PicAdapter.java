/*
 * Binds attachment images for a BaseQuickAdapter list, loading each filePath into iv_picture
 * through GlideUtils.loadResizeImg with a target width.
 */
package com.telderel.artizstudio.ui.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telderel.artizstudio.MyApplication;
import com.telderel.artizstudio.R;
import com.telderel.artizstudio.common.utils.ActivityUtils;
import com.telderel.artizstudio.common.utils.GlideUtils;
import com.telderel.artizstudio.model.entity.SysAttachsEntity;

import java.util.List;

public class PicAdapter extends BaseQuickAdapter<SysAttachsEntity, BaseViewHolder> {

    public PicAdapter(int layoutResId, @Nullable List<SysAttachsEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SysAttachsEntity item) {
        // The target width is the screen width minus 16dp on each side, and it is recomputed on
        // every bind; for example, 1080px with 16dp as 48px gives 984.
        GlideUtils.loadResizeImg((ImageView) helper.getView(R.id.iv_picture), item.filePath, ActivityUtils.getScreenWidth() - ActivityUtils.dip2px(MyApplication.getContext(), 16) * 2);

    }
}
