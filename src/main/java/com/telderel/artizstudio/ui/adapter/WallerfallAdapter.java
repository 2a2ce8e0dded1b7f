/*
 * Binds cards for a two-column waterfall feed in which each image's height follows its cover's
 * aspect ratio. GIF URLs load as animations and all other URLs as still images. Like counts of ten
 * thousand or more are shortened with the 万 unit, and stateValue and jumpType decide which status
 * label is shown. getItemId derives each row's id from the entity id, not from its position.
 */
package com.telderel.artizstudio.ui.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telderel.artizstudio.MyApplication;
import com.telderel.artizstudio.R;
import com.telderel.artizstudio.common.utils.ActivityUtils;
import com.telderel.artizstudio.common.utils.GlideUtils;
import com.telderel.artizstudio.model.HomeStrategyEntity;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class WallerfallAdapter extends BaseQuickAdapter<HomeStrategyEntity, BaseViewHolder> {

    private List<HomeStrategyEntity> data;
    public WallerfallAdapter(@LayoutRes int layoutResId, @Nullable List<HomeStrategyEntity> data) {
        super(layoutResId, data);
        this.data = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeStrategyEntity item) {

        ImageView imageView = helper.getView(R.id.tv_corver);
        //图片链接
        String imgUrl = item.picture;

        //获取每个图片的宽度
        int width = (ActivityUtils.getScreenWidth() - ActivityUtils.dip2px(MyApplication.getContext(), 30)) / 2;

        // Matched on the end of the URL, ignoring case, so both gif and GIF endings load as
        // animations.
        if (StringUtils.endsWithIgnoreCase(imgUrl, "gif")) {
            //gif格式，加载为gif
            Glide.with( mContext )
                    .asGif().load(imgUrl).into(imageView);
        } else {
            Glide.with(mContext).load(imgUrl).into(imageView);
        }

        // Both sizes must be positive, which also avoids dividing by zero. Otherwise the layout's
        // 200dp height is restored.
        if (item.coverWide > 0 && item.coverHigh > 0) {
            //根据封面的宽高比例，算出需要显示图片的高度。
            int height = width * item.coverHigh / item.coverWide;
            // With a 525px column, a 600x800 cover gets a height of 525 * 800 / 600 = 700px;
            // integer division drops any fraction.
            ViewGroup.LayoutParams lp = imageView.getLayoutParams();
            lp.height = height;
        } else {
            imageView.getLayoutParams().height = ActivityUtils.dip2px(MyApplication.getContext(), 200);
        }
        helper.setText(R.id.tv_title, item.title );
        GlideUtils.loadRoundImg(item.adminImage, (ImageView) helper.getView(R.id.iv_head), 50, 5);
        helper.setText(R.id.tv_name, item.adminName);

        // Counts below 10000 are shown as they are. Larger counts are divided by 10000 and shown
        // to one decimal with 万, so 12345 becomes 1.2万.
        if (item.giveNum < 10000) {
            helper.setText(R.id.tv_like_num, item.giveNum+ "");
        } else {
            double b =  item.giveNum;
            helper.setText(R.id.tv_like_num, String.format("%.1f", b/10000)+"万");
        }
        //给赞了么
        if (item.isGive) {
            helper.setImageResource(R.id.iv_like, R.drawable.support_select);
        } else {
            helper.setImageResource(R.id.iv_like, R.drawable.support_normal);
        }
        LinearLayout llVideo = helper.getView(R.id.ll_video);
        TextView tvSad = helper.getView(R.id.tv_sad);
        // stateValue 2 takes precedence and shows tv_sad alone. Otherwise the video badge shows
        // only when jumpType is "5", and any other case hides both views.
        if (item.stateValue == 2) {
            llVideo.setVisibility(View.GONE);
            tvSad.setVisibility(View.VISIBLE);
        } else {
            if ("5".equals(item.jumpType)) {
                llVideo.setVisibility(View.VISIBLE);
                tvSad.setVisibility(View.GONE);
            } else {
                llVideo.setVisibility(View.GONE);
                tvSad.setVisibility(View.GONE);
            }
        }

        helper.addOnClickListener(R.id.tv_like_num);
        helper.addOnClickListener(R.id.iv_like);
        helper.addOnClickListener(R.id.ll_like);
    }

    @Override
    public long getItemId(int position) {
        // Uses the hash of the entity's id string, so every row needs a non-null id.
        return data.get(position).id.hashCode();
    }
}
