/*
 * Binds a two-column grid of collected posts. Each cell shows a cover resized to half the usable
 * screen width, the title, the author's avatar and name, and a like count whose icon reflects
 * isGive. Three views share the like tap, so the host can treat a tap anywhere in the like area
 * the same way.
 */
package com.telderel.artizstudio.ui.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telderel.artizstudio.MyApplication;
import com.telderel.artizstudio.R;
import com.telderel.artizstudio.common.utils.ActivityUtils;
import com.telderel.artizstudio.common.utils.GlideUtils;
import com.telderel.artizstudio.model.entity.MyCollectEntity;

import java.util.List;

public class MyCollectOthersAdapter extends BaseQuickAdapter<MyCollectEntity, BaseViewHolder> {

    public MyCollectOthersAdapter(@LayoutRes int layoutResId, @Nullable List<MyCollectEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyCollectEntity item) {
        // Column width is the screen width minus 30dp of total margins, split in two. On a 1080px
        // screen at density 3, 30dp is 90px, so each cover is (1080 - 90) / 2 = 495px wide.
        int width = (ActivityUtils.getScreenWidth() - ActivityUtils.dip2px(MyApplication.getContext(), 30)) / 2;
        GlideUtils.loadResizeImg((ImageView) helper.getView(R.id.tv_corver), item.picture, width);
        helper.setText(R.id.tv_title, item.title);
        GlideUtils.loadRoundImg(item.adminImage, (ImageView) helper.getView(R.id.iv_head), 50, 5);
        helper.setText(R.id.tv_name, item.adminName);
        // Counts below 10000 print as whole numbers. From 10000 up they are divided by 10000 and
        // shown with one decimal plus the ten-thousand suffix, so 12345 becomes 1.2 and 10000
        // becomes 1.0. String.format uses the default locale, so some locales print a comma as the
        // decimal separator.
        if (item.giveNum < 10000) {
            helper.setText(R.id.tv_like_num, item.giveNum + "");
        } else {
            helper.setText(R.id.tv_like_num, String.format("%.1f", item.giveNum / 10000.) + "万");
        }
        if (item.isGive) {
            helper.setImageResource(R.id.iv_like, R.drawable.support_select);
        } else {
            helper.setImageResource(R.id.iv_like, R.drawable.support_normal);
        }
        helper.addOnClickListener(R.id.tv_like_num);
        helper.addOnClickListener(R.id.iv_like);
        helper.addOnClickListener(R.id.ll_like);
    }
}
