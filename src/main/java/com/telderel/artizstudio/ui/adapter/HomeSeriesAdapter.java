/*
 * Binds photography series into two item kinds: type 0 items are series cards with an image and a
 * name, and type 1 is a narrow footer tile whose image height follows the screen width. Each
 * card's width is a fixed share of the screen width, and its image keeps a 110:165 width-to-height
 * ratio.
 */
package com.telderel.artizstudio.ui.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telderel.artizstudio.MyApplication;
import com.telderel.artizstudio.R;
import com.telderel.artizstudio.common.utils.ActivityUtils;
import com.telderel.artizstudio.common.utils.GlideUtils;
import com.telderel.artizstudio.model.entity.MainEntity;

import java.util.List;

public class HomeSeriesAdapter extends BaseMultiItemQuickAdapter<MainEntity.NewPhotographys, BaseViewHolder> {
    public HomeSeriesAdapter(int layoutResId, @Nullable List<MainEntity.NewPhotographys> data) {
        super(data);
        // The entity's item type selects the layout: 1 for the footer and 0 for a series card;
        // convert switches on the same view type.
        addItemType(1, R.layout.footer_home_series);
        addItemType(0, R.layout.item_home_series);
    }

    @Override
    protected void convert(BaseViewHolder helper, MainEntity.NewPhotographys item) {
        switch (helper.getItemViewType()) {
            case 0:
                LinearLayout ll = helper.getView(R.id.root);
                RecyclerView.LayoutParams layoutParams1 = (RecyclerView.LayoutParams) ll.getLayoutParams();
                // Card width is 110/375 of the screen: 1080 * 110 / 375 = 316 px after truncation.
                layoutParams1.width = ActivityUtils.getScreenWidth() * 110 / 375;
                ll.setLayoutParams(layoutParams1);
                ImageView imageView = helper.getView(R.id.iv);
                LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) imageView.getLayoutParams();
                layoutParams2.width = LinearLayout.LayoutParams.WRAP_CONTENT;
                // Image height keeps the 110:165 ratio of the card width: 316 * 165 / 110 = 474
                // px.
                layoutParams2.height = layoutParams1.width * 165 / 110;
                imageView.setLayoutParams(layoutParams2);
                GlideUtils.loadImg(item.DesignPicture, imageView, 5);
                helper.setText(R.id.tv, item.Name);
                break;
            case 1:
                RelativeLayout rl = helper.getView(R.id.root);
                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) rl.getLayoutParams();
                layoutParams.width = ActivityUtils.dip2px(MyApplication.getContext(), 70);
                rl.setLayoutParams(layoutParams);

                ImageView  imageView1= helper.getView(R.id.iv);
                RelativeLayout.LayoutParams layoutParams3 = (RelativeLayout.LayoutParams) imageView1.getLayoutParams();
                layoutParams3.width = ActivityUtils.dip2px(MyApplication.getContext(), 70);
                // Footer image height is 165/375 of the screen: 1080 * 165 / 375 = 475 px, one
                // more than the card image's 474 on the same screen.
                layoutParams3.height = ActivityUtils.getScreenWidth() * 165 /375;
                imageView1.setLayoutParams(layoutParams3);
                break;
        }
    }
}
