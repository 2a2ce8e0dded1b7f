/*
 * Binds article cards in a news search grid. Each card has a cover sized to half the available
 * width, the title, the author's avatar and name, and a like count shortened above ten thousand.
 * The like icon shows whether the user already liked the article.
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
import com.telderel.artizstudio.common.utils.NumberUtils;
import com.telderel.artizstudio.model.entity.NewSearchNewsEntity;

import java.util.List;

public class SearchNewsAdapter extends BaseQuickAdapter<NewSearchNewsEntity, BaseViewHolder> {

    public SearchNewsAdapter(@LayoutRes int layoutResId, @Nullable List<NewSearchNewsEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewSearchNewsEntity item) {
        //内容的封面
        ImageView imgC = (ImageView) helper.getView(R.id.tv_corver);
        // The target width is the screen width less dip2px(30), halved, which gives two cards per
        // row.
        GlideUtils.loadResizeImg(imgC, item.picture, (ActivityUtils.getScreenWidth() - ActivityUtils.dip2px(MyApplication.getContext(), 30)) / 2);
        //内容的标题
        helper.setText(R.id.tv_title, item.title);
        //写文章的达人的头像
        ImageView imgH = (ImageView) helper.getView(R.id.iv_head);
        GlideUtils.loadRoundImg(item.adminImage, imgH, 50, 5);
        //写文章的达人的名称
        helper.setText(R.id.tv_name, item.adminName);
        //文章的点赞的数量
        if (NumberUtils.parseInteger(item.giveNum) < 10000) {
            helper.setText(R.id.tv_like_num, item.giveNum + "");
        } else {
            helper.setText(R.id.tv_like_num, String.format("%.1f", (NumberUtils.parseInteger(item.giveNum) / 10000.0)) + "万");
        }
        if (item.isGive == true) {
            helper.setImageResource(R.id.iv_like, R.drawable.support_select);
        } else {
            helper.setImageResource(R.id.iv_like, R.drawable.support_normal);
        }


        // The count, the icon and their container all report through the adapter's child-click
        // listener, which tells them apart by view id.
        helper.addOnClickListener(R.id.tv_like_num);
        helper.addOnClickListener(R.id.iv_like);
        helper.addOnClickListener(R.id.ll_like);

    }
}
