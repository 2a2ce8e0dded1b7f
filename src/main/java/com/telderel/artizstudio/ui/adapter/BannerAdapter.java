/*
 * Drives a looping banner by reporting Integer.MAX_VALUE items and mapping every position back
 * into the real list with position % size. Each page shows either a video player or an image: GIFs
 * load through Glide, other images through GlideUtils. Video players are remembered by their real
 * index, so startVideos can start the one for a given page, while stopVideos releases all players.
 * BannerAdapterHelper receives each created view, and each bind with the raw position and the
 * reported count.
 */
package com.telderel.artizstudio.ui.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.jzvd.JzvdStd;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telderel.artizstudio.R;
import com.telderel.artizstudio.common.utils.GlideUtils;
import com.telderel.artizstudio.common.utils.VideoUtils;
import com.telderel.artizstudio.model.entity.BannerEntity;
import com.telderel.artizstudio.ui.widget.banner.BannerAdapterHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BannerAdapter extends BaseQuickAdapter<BannerEntity, BaseViewHolder> {
    private Context context;

    /**
     * Keyed by real index; binding the same index again replaces the stored player.
     */
    private Map<Integer, JzvdStd> map = new HashMap<>();


    private List<BannerEntity> data;
    private BannerAdapterHelper adapterHelper = new BannerAdapterHelper();

    public BannerAdapter(Context context, @Nullable List<BannerEntity> data) {
        super(R.layout.item_banner, data);
        this.context = context;
        this.data = data;
    }

    /**
     * Every position mapping divides by this value, so the list must be non-empty before any
     * binding or lookup.
     */
    public int getRealCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position % getRealCount());
    }

    @Override
    @Nullable
    public BannerEntity getItem(int position) {
        // With 3 banners, position 7 returns item 7 % 3 = 1.
        return super.getItem(position % getRealCount());
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder baseViewHolder = super.onCreateDefViewHolder(parent, viewType);
        adapterHelper.onCreateViewHolder(parent, baseViewHolder.itemView);
        return baseViewHolder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // The helper sees the raw position and the huge count, but the base class binds the
        // wrapped position.
        adapterHelper.onBindViewHolder(holder.itemView, position, getItemCount());
        super.onBindViewHolder(holder, position % getRealCount());
    }

    @Override
    protected void convert(BaseViewHolder helper, BannerEntity item) {
        String url = item.getUrl();
        ImageView imageView = helper.getView(R.id.iv_cover);
        JzvdStd videoPlayer = helper.getView(R.id.video_player);
        if (item.isVideo()) {
            videoPlayer.fullscreenButton.setVisibility(View.INVISIBLE);
            videoPlayer.setUp(url, "");
            videoPlayer.setVisibility(View.VISIBLE);
            // Reduced to the real index so that it matches the index startVideos receives.
            int adapterPosition = helper.getAdapterPosition() % getRealCount();
            map.put(adapterPosition,videoPlayer);
            // Takes a frame of the video as the player's thumbnail.
            VideoUtils.takeVideoCover(url, videoPlayer.thumbImageView);
        } else {
            videoPlayer.setVisibility(View.GONE);
            // URLs ending in "gif" load as animated GIFs.
            if (url.endsWith("gif")) {
                Glide.with(context).asGif().load(url).into(imageView);
            } else {
                GlideUtils.loadImg(url, imageView, 0);
            }
        }
    }

    @Override
    public int getItemCount() {
        return Integer.MAX_VALUE;
    }
    public void stopVideos() {
        JzvdStd.releaseAllVideos();
    }


    /**
     * Expects the real index; image pages and unknown indexes do nothing.
     */
    public void startVideos(int position) {
        JzvdStd videoPlayer = map.get(position);
        if (videoPlayer != null) {
            videoPlayer.startVideo();
        }

    }
}
