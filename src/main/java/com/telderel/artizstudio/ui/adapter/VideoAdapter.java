/*
 * Turns each bound row into a video card that plays on its own and loops. convert points the
 * VideoView at a proxied URL, attaches a hidden MediaController, restarts playback on completion
 * and starts it at once. A tap on the overlay view toggles pause and play. The cover image is
 * shown while the player reports buffering start and hidden on its other info events. The rest of
 * the card shows the title, remarks, author avatar and name, and like state and count.
 */
package com.telderel.artizstudio.ui.adapter;

import android.media.MediaPlayer;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telderel.artizstudio.MyApplication;
import com.telderel.artizstudio.R;
import com.telderel.artizstudio.common.utils.GlideUtils;
import com.telderel.artizstudio.model.entity.AliVideoEntity;
import com.telderel.artizstudio.ui.view.activity.tab0.Tab0_VideoListActivity;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class VideoAdapter extends BaseQuickAdapter<AliVideoEntity, BaseViewHolder> {

    /**
     * The hosting activity, used as the Context for each row's MediaController.
     */
    private Tab0_VideoListActivity context;
    
    public VideoAdapter(int layoutResId, @Nullable List<AliVideoEntity> data, Tab0_VideoListActivity context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, AliVideoEntity item) {
        final VideoView videoView = helper.getView(R.id.video_view);

        if (StringUtils.isNotBlank(item.videoUrl)) {
            // Playback goes through the app's proxy URL rather than the raw address. A blank URL
            // clears the previous row's path.
            videoView.setVideoPath(MyApplication.getProxy(MyApplication.getContext()).getProxyUrl(item.videoUrl));
        } else {
            videoView.stopPlayback();
            videoView.setVideoURI(null);
        }

        // A new controller is made on every bind and set to GONE, so the playback controls stay
        // hidden over the video.
        MediaController mediaController = new MediaController(context);
        mediaController.setVisibility(View.GONE);
        videoView.setMediaController(mediaController);

        // Restarting on completion makes each video loop.
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                videoView.start();
            }
        });
        // Playback starts as soon as a row is bound, without waiting for a tap.
        videoView.start();

        View pauseView = helper.getView(R.id.view_pause);
        pauseView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (videoView.isPlaying()) {
                    videoView.pause();
                } else {
                    videoView.start();
                }
            }
        });

        //显示封面
        final ImageView ivCover = helper.getView(R.id.iv_cover);
        GlideUtils.loadImg(item.cover, ivCover, 5);
        // Any info event other than buffering start hides the cover, including buffering end and
        // rendering start. Returning true marks the event as handled.
        videoView.setOnInfoListener(new MediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(MediaPlayer mediaPlayer, int what, int extra) {
                if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
                    ivCover.setVisibility(View.VISIBLE);
                } else {
                    ivCover.setVisibility(View.INVISIBLE);
                }
                return true;
            }
        });

        helper.setText(R.id.tv_title, item.title);
        helper.setText(R.id.tv_content, item.remarks);

        //头像
        ImageView ivLogo = helper.getView(R.id.iv_logo);
        GlideUtils.loadRoundImg(item.adminImage, ivLogo, 50, 5);

        TextView tvIntoStore = helper.getView(R.id.tv_into_store);
        // The into-store link appears only when newsVideoType is exactly "1"; a null type hides
        // it.
        if ("1".equals(item.newsVideoType)) {
            tvIntoStore.setVisibility(View.VISIBLE);
        } else {
            tvIntoStore.setVisibility(View.GONE);
        }



        helper.setText(R.id.tv_name, item.adminName);
        ImageView ivLike = helper.getView(R.id.iv_like);
        if (item.isGive) {
            ivLike.setImageResource(R.drawable.icon_giv_on);
        } else {
            ivLike.setImageResource(R.drawable.support_normal);
        }
        helper.setText(R.id.tv_like_num, item.giveNum+"");
        
        
        // Taps on these two views reach the owner through the adapter's item-child click listener.
        helper.addOnClickListener(R.id.ll_like);
        helper.addOnClickListener(R.id.tv_into_store);
    }
}
