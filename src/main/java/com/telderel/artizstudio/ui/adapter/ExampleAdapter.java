/*
 * Shows example entries in two view types, chosen by each entity's item type. Type 1 is a picture
 * card with title, subtitle and a play icon for Video jumps, and type 0 is a narrow more cell.
 * Card size depends on isFillWidth: a full-width card spans the screen minus 30 dp, a fixed card
 * is 200 dp wide, and both keep a width-to-height ratio of 100:49. The more cell is sized to match
 * the picture height of a fixed card.
 */
package com.telderel.artizstudio.ui.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telderel.artizstudio.MyApplication;
import com.telderel.artizstudio.R;
import com.telderel.artizstudio.common.utils.ActivityUtils;
import com.telderel.artizstudio.common.utils.GlideUtils;
import com.telderel.artizstudio.common.utils.LayoutParamsUtils;
import com.telderel.artizstudio.model.entity.ExampleEntity;

import java.util.List;

public class ExampleAdapter  extends BaseMultiItemQuickAdapter<ExampleEntity, BaseViewHolder> {
    private boolean isFillWidth;

    /**
     * @param layoutResId   未使用，布局由 item 类型决定
     * @param data          数据列表
     * @param isFillWidth   布局宽度是否铺满
     */
    public ExampleAdapter(@LayoutRes int layoutResId, @Nullable List<ExampleEntity> data, boolean isFillWidth) {
        super( data);
        this.isFillWidth = isFillWidth;
        addItemType(1, R.layout.item_example_list);
        addItemType(0, R.layout.item_example_more);
    }

    @Override
    protected void convert(BaseViewHolder holder, ExampleEntity item) {
        // Item types other than 0 and 1 fall through the switch and bind nothing.
        switch (holder.getItemViewType()) {
            case 0:
                buildMore(holder, item);
                break;
            case 1:
                buildExample(holder, item);
                break;
        }
    }


    private void buildExample(BaseViewHolder holder, ExampleEntity item) {
        ImageView ivPicture = holder.getView(R.id.iv_picture);
        ImageView ivVideo = holder.getView(R.id.iv_video);
        // equals is called on jumpType, so a null value throws; only the exact text Video shows
        // the play icon.
        if(item.jumpType.equals("Video")){
            ivVideo.setVisibility(View.VISIBLE);
        }else{
            ivVideo.setVisibility(View.GONE);
        }

        holder.setText(R.id.tv_title, item.title);
        holder.setText(R.id.tv_sub_title, item.subheading);

        if(isFillWidth){
            GlideUtils.loadRoundImg(item.picture, ivPicture, 5, 1);
            int width = ActivityUtils.getScreenWidth() - ActivityUtils.dip2px(MyApplication.getContext(), 30);
            // On a 1080 px screen at 3x density, width is 1080 − 90 = 990 and height is 990 × 49 /
            // 100 = 485 by integer division.
            int height = width*49/100;
            LayoutParamsUtils.setRelativeLayoutParams(ivPicture, width, height);
            // The play icon is 50 dp square on full-width cards and 20 dp on fixed cards.
            LayoutParamsUtils.setRelativeLayoutParams(ivVideo, ActivityUtils.dip2px(MyApplication.getContext(), 50), ActivityUtils.dip2px(MyApplication.getContext(), 50));
        }else{
            GlideUtils.loadRoundImg(item.picture, ivPicture, 5, 1);
            int width = ActivityUtils.dip2px(MyApplication.getContext(), 200);
            int height = width*49/100;
            LayoutParamsUtils.setRelativeLayoutParams(ivPicture, width, height);
            View rootLayout = holder.getView(R.id.root_layout);
            ViewGroup.LayoutParams rootLayoutParams = rootLayout.getLayoutParams();
            // Root width is the picture width plus a twentieth of it plus 10 dp, so at 3x density
            // it is 600 + 30 + 30 = 660 px.
            rootLayoutParams.width = width + width / 20 + ActivityUtils.dip2px(MyApplication.getContext(), 10);
            LayoutParamsUtils.setRelativeLayoutParams(ivVideo, ActivityUtils.dip2px(MyApplication.getContext(), 20), ActivityUtils.dip2px(MyApplication.getContext(), 20));
        }

    }

    private void buildMore(BaseViewHolder holder, ExampleEntity item) {
        View rootLayout = holder.getView(R.id.root_layout);
        ViewGroup.LayoutParams layoutParams = rootLayout.getLayoutParams();
        layoutParams.width =  ActivityUtils.dip2px(MyApplication.getContext(), 50);
        // The cell is 50 dp wide and width × 4 × 49 / 100 tall. At 3x density that is 150 × 196 /
        // 100 = 294 px, the same height as the picture on a 200 dp fixed card.
        layoutParams.height = layoutParams.width * 4 * 49 / 100;
    }


}
