/*
 * Binds advertisement cards, each with a cover image and a join button whose clicks go to the
 * adapter's child-click listener. A URL ending in "gif" loads as an animated GIF through Glide;
 * any other URL goes through GlideUtils. A jumpType of 5 gives the button the "立即领取" label in red
 * on white, and any other value gives "立即参加" in white on red.
 */
package com.telderel.artizstudio.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telderel.artizstudio.R;
import com.telderel.artizstudio.common.utils.GlideUtils;
import com.telderel.artizstudio.model.entity.AdvertisementEntity;

import java.util.List;

public class AdvertisementAdapter extends BaseQuickAdapter<AdvertisementEntity, BaseViewHolder> {

    private Context context;
    private List<AdvertisementEntity> data;
    public AdvertisementAdapter(Context context, @Nullable List<AdvertisementEntity> data)
    {
        super(R.layout.item_advertisement,data);
        this.context = context;
        this.data    = data;
    }
    @Override
    protected void convert(BaseViewHolder helper, AdvertisementEntity item) {
        String url=item.getUrl();
        ImageView iv_cover=helper.getView(R.id.iv_cover);
        // The check only looks at the URL's ending, so a GIF served under another extension loads
        // as a still image.
        if (url.endsWith("gif")){//gif
            Glide.with(context).asGif().load(url).into(iv_cover);
        }else{
            GlideUtils.loadImg(url,iv_cover,0);
        }
        TextView tv_join=helper.getView(R.id.tv_join);
        // Every branch sets the text, color and background, so a recycled card never keeps another
        // card's button style.
        if(item.jumpType==5){
            tv_join.setText("立即领取");
            tv_join.setTextColor(ContextCompat.getColor(context,R.color.red));
            tv_join.setBackgroundResource(R.drawable.btn_white_fill_circle_selector);
        }else {
            tv_join.setText("立即参加");
            tv_join.setTextColor(Color.WHITE);
            tv_join.setBackgroundResource(R.drawable.btn_red_fill_circle_selector);
        }
        helper.addOnClickListener(R.id.tv_join);
    }
}
