/*
 * Shows attachment photos as tiles, each a third of the screen width less a margin. When an entry
 * has a file path, its image is loaded with rounded corners. When it does not, the tile shows a
 * placeholder background and an eye icon. Only the first tile also shows the head image view.
 */
package com.telderel.artizstudio.ui.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telderel.artizstudio.MyApplication;
import com.telderel.artizstudio.R;
import com.telderel.artizstudio.common.utils.ActivityUtils;
import com.telderel.artizstudio.common.utils.GlideUtils;
import com.telderel.artizstudio.model.entity.SysAttachsEntity;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class SettingPhotoAdapter extends BaseQuickAdapter<SysAttachsEntity, BaseViewHolder> {

    private List<SysAttachsEntity> data;

    public SettingPhotoAdapter(int layoutResId, @Nullable List<SysAttachsEntity> data) {
        super(layoutResId, data);
        this.data = data;
    }

    @Override
    protected void convert(BaseViewHolder holder, SysAttachsEntity item) {
        ImageView iv_eye = holder.getView(R.id.iv_eye);
        ImageView iv_cover = holder.getView(R.id.iv_cover);
        ImageView iv_head = holder.getView(R.id.iv_head);
        // Visibility is set in both branches so that a view recycled from position 0 does not keep
        // the head image.
        if (holder.getPosition() == 0) {
            iv_head.setVisibility(View.VISIBLE);
        } else {
            iv_head.setVisibility(View.GONE);
        }
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) iv_cover.getLayoutParams();
        // The width is the screen width minus 16dp, split three ways, and the height keeps a
        // 119:178 ratio. For example, a 1080px screen at 3x density gives (1080 - 48) / 3 = 344px
        // wide and 344 * 178 / 119 = 514px high after integer division.
        layoutParams.width = (ActivityUtils.getScreenWidth() - ActivityUtils.dip2px(MyApplication.getContext(), 16)) / 3;
        layoutParams.height = layoutParams.width * 178 / 119;
        iv_cover.setLayoutParams(layoutParams);
        // isNotBlank treats null, empty and whitespace-only paths alike as missing, so all of them
        // get the placeholder. The loaded branch sets a transparent background so that a
        // placeholder left from a recycled tile does not show through.
        if (StringUtils.isNotBlank(item.filePath)) {
            iv_eye.setVisibility(View.GONE);
            iv_cover.setBackgroundColor(
                    MyApplication.getContext().getResources().getColor(R.color.transparent));
            GlideUtils.loadRoundImg(item.filePath,iv_cover,5,5);
        } else {
            iv_eye.setVisibility(View.VISIBLE);
            iv_cover.setBackground(MyApplication.getContext().getResources().getDrawable
                    (R.drawable.shape_corner_5_solide_bg));
        }
    }
}
