/*
 * Shows each design image at full screen width with a height scaled to the entity's own size. GIFs
 * are loaded through Glide as animations, and other covers go through GlideUtils.
 */
package com.telderel.artizstudio.ui.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telderel.artizstudio.MyApplication;
import com.telderel.artizstudio.R;
import com.telderel.artizstudio.common.utils.ActivityUtils;
import com.telderel.artizstudio.common.utils.GlideUtils;
import com.telderel.artizstudio.model.entity.MainEntity;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class HomeBottomImageAdapter extends BaseQuickAdapter<MainEntity.MainDesigns, BaseViewHolder> {

    public HomeBottomImageAdapter(int layoutResId, @Nullable List<MainEntity.MainDesigns> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MainEntity.MainDesigns entity) {
        ImageView img = helper.getView(R.id.img);

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) img.getLayoutParams();
        layoutParams.width = ActivityUtils.getScreenWidth();

        // A zero Width keeps the current height and avoids dividing by zero.
        if(entity.Width!=0){
            // Integer math, multiplied first: 1080 px for a 750 x 1334 design gives 1080 * 1334 /
            // 750 = 1920.
            layoutParams.height = layoutParams.width * entity.Height / entity.Width;
        }
        img.setLayoutParams(layoutParams);

        // The check looks for the letters "gif" at the end, not ".gif", and ignores case.
        if (StringUtils.endsWithIgnoreCase(entity.Cover, "gif")) { //是gif图
            Glide.with(MyApplication.getContext()).asGif().load(entity.Cover).into(img);
        } else {
            GlideUtils.loadImg(entity.Cover,img,5);
        }
    }
}
