/*
 * Binds detail media entries into rows of one layout, each showing a GIF, a still image or a
 * looping video sized to the screen width. As in the media rows of HomeDetailsAdapter, every bind
 * records the row's VideoView, start button and cover in three position-keyed maps. pause,
 * stopVideos and startVideos use those maps to control playback from outside the list. Here the
 * still-image branch also scales the image and the row root from the item's width and height.
 */
package com.telderel.artizstudio.ui.adapter;

import android.app.Activity;
import android.media.MediaPlayer;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telderel.artizstudio.MyApplication;
import com.telderel.artizstudio.R;
import com.telderel.artizstudio.common.utils.ActivityUtils;
import com.telderel.artizstudio.common.utils.GlideUtils;
import com.telderel.artizstudio.model.entity.HomeDetailsMergeEntity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

public class HomeDetailsImgAdapter extends BaseQuickAdapter<HomeDetailsMergeEntity, BaseViewHolder> {
    /**
     * Context for the hidden MediaController and for looking up the caching proxy that wraps video
     * paths.
     */
    private Activity attachActivity;

    /**
     * layoutResId is used for every row and must contain the iv, videoplayer, iv_cover, iv_start,
     * rl and rl_root views that convert looks up.
     */
    public HomeDetailsImgAdapter(int layoutResId, @Nullable List<HomeDetailsMergeEntity> data, Activity attachActivity) {
        super(layoutResId, data);
        this.attachActivity = attachActivity;
    }

    /**
     * Keyed by holder position at bind time; convert writes all three maps together, so every key
     * here also exists in ivStartMap and ivCoverMap.
     */
    private Map<Integer, VideoView> map = new HashMap<>();
    private Map<Integer, ImageView> ivStartMap = new HashMap<>();
    private Map<Integer, ImageView> ivCoverMap = new HashMap<>();

    @Override
    protected void convert(BaseViewHolder helper, HomeDetailsMergeEntity item) {
        ImageView imageView = helper.getView(R.id.iv);
        VideoView videoView = helper.getView(R.id.videoplayer);
        ImageView iv_cover = helper.getView(R.id.iv_cover);
        ImageView iv_start = helper.getView(R.id.iv_start);
        RelativeLayout rl = helper.getView(R.id.rl);
        RelativeLayout rl_root = helper.getView(R.id.rl_root);
        map.put(helper.getPosition(), videoView);
        ivStartMap.put(helper.getPosition(), iv_start);
        ivCoverMap.put(helper.getPosition(), iv_cover);
        videoView.setBackgroundColor(MyApplication.getContext().getResources().getColor(R.color.transparent));

        // GIF is tested before image, both ignoring case, so a type containing both words is shown
        // as a GIF; anything matching neither, including null, is played as video.
        if (StringUtils.containsIgnoreCase(item.fileType, "gif")) {
            //隐藏videoview，显示imageview
            RelativeLayout.LayoutParams layoutParams3 = (RelativeLayout.LayoutParams) videoView.getLayoutParams();
            layoutParams3.width = 0;
            layoutParams3.height = 0;
            videoView.setLayoutParams(layoutParams3);
            RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) iv_cover.getLayoutParams();
            layoutParams1.width = 0;
            layoutParams1.height = 0;
            iv_cover.setLayoutParams(layoutParams1);
            layoutParams1 = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
            layoutParams1.width = ActivityUtils.getScreenWidth();
            if (item.width != 0) {
                // Width-based scaling with integer math: a 720 px screen and a 1200x900 item give
                // 900 * 720 / 1200 = 540; with a zero item width the height is left as the layout
                // had it.
                layoutParams1.height = item.height * layoutParams1.width / item.width;//顶部图片以宽度为基准缩放
            }
            imageView.setLayoutParams(layoutParams1);
            RecyclerView.LayoutParams layoutParams2 = (RecyclerView.LayoutParams) rl_root.getLayoutParams();
            layoutParams2.width = ActivityUtils.getScreenWidth();
            if (item.width != 0) {
                layoutParams2.height = item.height * layoutParams1.width / item.width;//顶部图片以宽度为基准缩放
            }
            rl_root.setLayoutParams(layoutParams2);

            Glide.with(MyApplication.getContext()).asGif().load(item.filePath).into(imageView);
            imageView.setVisibility(View.VISIBLE);
            videoView.setVisibility(View.GONE);
            iv_cover.setVisibility(View.GONE);
            iv_start.setVisibility(View.GONE);

        } else if (StringUtils.containsIgnoreCase(item.fileType, "image")) {// 如果是图片,隐藏视频UI、显示图片UI等
            // Loaded through GlideUtils with the same extra argument the video cover uses; the
            // width-based size is applied to the layout params below, after this call.
            GlideUtils.loadImg(item.filePath, imageView, 5);
            imageView.setVisibility(View.VISIBLE);
            videoView.setVisibility(View.GONE);
            iv_cover.setVisibility(View.GONE);
            iv_start.setVisibility(View.GONE);

            RelativeLayout.LayoutParams layoutParams3 = (RelativeLayout.LayoutParams) videoView.getLayoutParams();
            layoutParams3.width = 0;
            layoutParams3.height = 0;
            videoView.setLayoutParams(layoutParams3);
            RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) iv_cover.getLayoutParams();
            layoutParams1.width = 0;
            layoutParams1.height = 0;
            iv_cover.setLayoutParams(layoutParams1);
            layoutParams1 = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
            // The still image is sized by the same width-based rule as the GIF, and the row root
            // is matched to it.
            layoutParams1.width = ActivityUtils.getScreenWidth();
            if (item.width != 0) {
                layoutParams1.height = item.height * layoutParams1.width / item.width;//顶部图片以宽度为基准缩放
            }
            imageView.setLayoutParams(layoutParams1);
            RecyclerView.LayoutParams layoutParams2 = (RecyclerView.LayoutParams) rl_root.getLayoutParams();
            layoutParams2.width = ActivityUtils.getScreenWidth();
            if (item.width != 0) {
                layoutParams2.height = item.height * layoutParams1.width / item.width;//顶部图片以宽度为基准缩放
            }
            rl_root.setLayoutParams(layoutParams2);
        } else {// 如果是视频,隐藏图片UI、显示视频UI等
            // Tapping the row pauses a playing video and shows the start button again; the cover
            // stays hidden so the paused frame remains.
            rl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (videoView.isPlaying()) {
                        videoView.pause();
                        iv_start.setVisibility(View.VISIBLE);
                    }
                }
            });

            /******** 代理缓存 Start */
            videoView.setVideoPath(MyApplication.getProxy(attachActivity).getProxyUrl(item.filePath));// path为视频播放地址
            /******** 代理缓存 End */

            videoView.setVisibility(View.VISIBLE);
            iv_cover.setVisibility(View.VISIBLE);
            // Cover and start button overlay the video until the start button is tapped.
            GlideUtils.loadImg(item.videoCover, iv_cover, 5);
            iv_start.setVisibility(View.VISIBLE);
            imageView.setVisibility(View.GONE);

            // The controller is attached but kept hidden, so no playback bar is drawn.
            MediaController mc = new MediaController(attachActivity);
            mc.setVisibility(View.GONE);
            videoView.setMediaController(mc);

            RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) videoView.getLayoutParams();
            layoutParams2.width = ActivityUtils.getScreenWidth();
            if (item.width != 0) {
                layoutParams2.height = item.height * layoutParams2.width / item.width;//顶部图片以宽度为基准缩放
            }
            videoView.setLayoutParams(layoutParams2);

            /**
             * 视频封面图高等于视频高
             */
            RelativeLayout.LayoutParams layoutParams4 = (RelativeLayout.LayoutParams) iv_cover.getLayoutParams();
            layoutParams4.width = ActivityUtils.getScreenWidth();
            if (item.width != 0) {
                // Both the cover and the row root use layoutParams2.width, the video's width, so
                // cover, video and row share one height.
                layoutParams4.height = item.height * layoutParams2.width / item.width;//顶部图片以宽度为基准缩放
            }
            iv_cover.setLayoutParams(layoutParams4);


            RelativeLayout.LayoutParams layoutParams3 = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
            layoutParams3.width = 0;
            layoutParams3.height = 0;
            // The still image is collapsed to zero size so it takes no room in a video row.
            imageView.setLayoutParams(layoutParams3);
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) rl_root.getLayoutParams();
            layoutParams.width = ActivityUtils.getScreenWidth();
            if (item.width != 0) {
                layoutParams.height = item.height * layoutParams2.width / item.width;//顶部图片以宽度为基准缩放
            }
            rl_root.setLayoutParams(layoutParams);

            iv_start.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Starts or resumes playback and hides both overlays.
                    videoView.start();
                    iv_start.setVisibility(View.GONE);
                    iv_cover.setVisibility(View.GONE);
                }
            });

            videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                @Override
                public void onCompletion(MediaPlayer mp) {
                    // Restarting on completion loops the video.
                    videoView.start();
                }
            });
        }
    }

    public void pause() {
        // Looks up the integer keys 0 through map.size() - 1, which match the recorded positions
        // when rows 0 to n-1 have been bound.
        for (int i = 0; i < map.size(); i++) {
            if (map.get(i) != null) {
                map.get(i).pause();
                // Only a visible VideoView, one from a video row, gets its start button and cover
                // restored; GIF and image rows keep those overlays hidden.
                if (map.get(i).getVisibility() == View.VISIBLE) {
                    ivStartMap.get(i).setVisibility(View.VISIBLE);
                    ivCoverMap.get(i).setVisibility(View.VISIBLE);
                }
            }
        }
    }

    public void stopVideos() {
        //adapter调用将视频进度条记录清空
        for (int i = 0; i < map.size(); i++) {
            if (map.get(i) != null) {
                // stopPlayback releases the player; the row's next bind calls setVideoPath to open
                // it again.
                map.get(i).stopPlayback();
            }
        }
    }

    /**
     * Starts only the VideoView recorded at that position, if any; the overlays keep their current
     * visibility.
     */
    public void startVideos(int position) {
        VideoView view = map.get(position);
        if (view != null) {
            view.start();
        }
    }
}
