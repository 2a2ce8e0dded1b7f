/*
 * Binds shared-order cards for a two-column list. Each card loads its cover with Glide, sets the
 * cover height from the image's stored dimensions, and fills in the title, avatar, name, like
 * count, like icon and video badge. Like taps on three views go to the child-click listener, and
 * item ids come from the entity id.
 */
package com.telderel.artizstudio.ui.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telderel.artizstudio.MyApplication;
import com.telderel.artizstudio.R;
import com.telderel.artizstudio.common.utils.ActivityUtils;
import com.telderel.artizstudio.common.utils.GlideUtils;
import com.telderel.artizstudio.model.entity.OrderShareEntity;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class OrderShareAdapter extends BaseQuickAdapter<OrderShareEntity,BaseViewHolder> {
    /**
     * This is the same list reference passed to super; getItemId reads from it by position.
     */
    private List<OrderShareEntity> data;

    public OrderShareAdapter(@LayoutRes int layoutResId, @Nullable List<OrderShareEntity> data) {
        super(layoutResId, data);
        this.data = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderShareEntity item) {
         ImageView ivCover = (ImageView) helper.getView(R.id.tv_corver);

        //加载图片封面
        String adapterImgPath = item.picture;
        // One column of two: half of what remains after 30dp is taken from the screen width.
        int imageVideoWidth = (ActivityUtils.getScreenWidth() - ActivityUtils.dip2px(MyApplication.getContext(), 30)) / 2;
        int imageVideoHeight;
        // Paths ending in gif in any letter case, such as a.GIF, load through asGif so the
        // animation plays.
        boolean isGif = StringUtils.endsWithIgnoreCase(adapterImgPath, "gif");
        // 如果为gif
        if (isGif) {
            Glide.with(mContext).asGif().load(adapterImgPath).into(ivCover);
        } else {
            Glide.with(mContext).load(adapterImgPath).into(ivCover);
        }
        // Height follows the cover's aspect ratio only when both dimensions are positive, which
        // avoids division by zero. For example, 495 * 800 / 600 = 660. Otherwise the layout's
        // original height is restored.
        if (ivCover.getTag(R.id.tv_corver) == null) {
            // Saved only on the first bind of a view, before any ratio-based height replaces it,
            // so recycled cards without dimensions can go back to it.
            ivCover.setTag(R.id.tv_corver, ivCover.getLayoutParams().height);
        }
        if (item.coverWide > 0 && item.coverHigh > 0) {
            imageVideoHeight = imageVideoWidth * item.coverHigh / item.coverWide;
            ivCover.getLayoutParams().height = imageVideoHeight;
        } else {
            ivCover.getLayoutParams().height = (Integer) ivCover.getTag(R.id.tv_corver);
        }
        helper.setText(R.id.tv_title, item.title);

        //头像
        GlideUtils.loadRoundImg(item.adminImage, (ImageView) helper.getView(R.id.iv_head), 50, 5);
        //姓名
        helper.setText(R.id.tv_name, item.adminName);

        // Counts of 10000 and above show in units of 万 with one decimal, so 12345 becomes 1.2万.
        if (item.giveNum < 10000) {
            helper.setText(R.id.tv_like_num, item.giveNum + "");
        } else {
            helper.setText(R.id.tv_like_num, (String.format("%.1f", ((double) item.giveNum) / 10000.0)) + "万");
        }

        if (item.isGive) {//已点赞
            helper.setImageResource(R.id.iv_like, R.drawable.icon_love_on);
        } else {
            helper.setImageResource(R.id.iv_like, R.drawable.icon_love_sel);
        }

        LinearLayout llVideo = (LinearLayout) helper.getView(R.id.ll_video);
        // The video badge shows only for jumpType "5"; calling equals on the literal keeps a null
        // jumpType from throwing.
        if ("5".equals(item.jumpType)) {
            llVideo.setVisibility(View.VISIBLE);
        } else {
            llVideo.setVisibility(View.GONE);
        }

        helper.addOnClickListener(R.id.tv_like_num);
        helper.addOnClickListener(R.id.iv_like);
        helper.addOnClickListener(R.id.ll_like);
    }

    @Override
    public long getItemId(int position) {
        // Ids come from the hash of the entity id, so two different ids can share a value, and a
        // null id throws.
        return data.get(position).id.hashCode();
    }
}
