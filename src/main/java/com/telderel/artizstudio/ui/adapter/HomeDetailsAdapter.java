/*
 * Binds a list of merged detail entries into two row kinds: media rows (type 1) that show a GIF, a
 * still image or a looping video, and product rows (type 2) that hold a nested two-column product
 * grid. Each media bind records its VideoView, start button and cover in three maps keyed by
 * adapter position. pause, stopVideos and startVideos then use those maps to control playback from
 * outside the list. Media views fill the screen width, with height scaled by the item's aspect
 * ratio.
 */
package com.telderel.artizstudio.ui.adapter;

import android.app.Activity;
import android.media.MediaPlayer;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telderel.artizstudio.MyApplication;
import com.telderel.artizstudio.R;
import com.telderel.artizstudio.common.utils.ActivityUtils;
import com.telderel.artizstudio.common.utils.GlideUtils;
import com.telderel.artizstudio.common.utils.ItemDecoration;
import com.telderel.artizstudio.common.utils.NumberUtils;
import com.telderel.artizstudio.common.utils.RecyclerviewUtils;
import com.telderel.artizstudio.model.entity.HomeDetailsMergeEntity;
import com.telderel.artizstudio.ui.view.activity.tab0.Tab0_ProductDetailActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

public class HomeDetailsAdapter extends BaseMultiItemQuickAdapter<HomeDetailsMergeEntity, BaseViewHolder> {
    /**
     * Used as the context for the hidden MediaController, for looking up the caching proxy that
     * wraps video paths, and as the starting activity for product detail.
     */
    private Activity attachActivity;
    /**
     * VideoView of each bound media row, keyed by the holder position at bind time; an entry is
     * overwritten when its position is bound again and is never removed.
     */
    private Map<Integer, VideoView> map = new HashMap<>();
    /**
     * Start buttons and covers share the keys of map, since convert puts into all three together;
     * pause depends on this when it calls setVisibility on their lookups.
     */
    private Map<Integer, ImageView> ivStartMap = new HashMap<>();
    private Map<Integer, ImageView> ivCoverMap = new HashMap<>();

    public HomeDetailsAdapter(List<HomeDetailsMergeEntity> data, Activity attachActivity) {
        super(data);
        this.attachActivity = attachActivity;
        // Keeps the same list handed to the base adapter, so the product-row branch can read
        // productsList by holder position.
        this.data = data;

        // Type 1 is a media row and type 2 a product row; convert binds nothing for any other item
        // type because its switch has no default.
        addItemType(1, R.layout.item_home_details_img);
        addItemType(2, R.layout.item_home_details_products);
    }

    private List<HomeDetailsMergeEntity> data;

    @Override
    protected void convert(BaseViewHolder helper, HomeDetailsMergeEntity item) {
        switch (item.getItemType()) {
            case 1:
                ImageView imageView = helper.getView(R.id.iv);
                VideoView videoView = helper.getView(R.id.videoplayer);
                ImageView iv_cover = helper.getView(R.id.iv_cover);
                ImageView iv_start = helper.getView(R.id.iv_start);
                RelativeLayout rl = helper.getView(R.id.rl);
                RelativeLayout rl_root = helper.getView(R.id.rl_root);
                // Recorded before the branch below, so GIF and image rows are stored too, with
                // their hidden VideoView.
                map.put(helper.getPosition(), videoView);
                ivStartMap.put(helper.getPosition(), iv_start);
                ivCoverMap.put(helper.getPosition(), iv_cover);
                videoView.setBackgroundColor(MyApplication.getContext().getResources().getColor(R.color.transparent));

                // The GIF check runs first and both checks ignore case, so a type such as
                // image/gif takes the GIF branch; a null fileType fails both contains checks and
                // falls through to the video branch.
                if (StringUtils.containsIgnoreCase(item.fileType, "gif")) {
                    //隐藏videoview，显示imageview
                    RelativeLayout.LayoutParams layoutParams3 = (RelativeLayout.LayoutParams) videoView.getLayoutParams();
                    // Video and cover are collapsed to zero size so they take no room in the row,
                    // in addition to being set GONE below.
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
                        // Integer math multiplies before dividing: with a 1080 px screen and an
                        // 800x600 item the height is 600 * 1080 / 800 = 810; a zero item width
                        // skips this and keeps the layout's height.
                        layoutParams1.height = item.height * layoutParams1.width / item.width;//顶部图片以宽度为基准缩放
                    }
                    imageView.setLayoutParams(layoutParams1);
                    RecyclerView.LayoutParams layoutParams2 = (RecyclerView.LayoutParams) rl_root.getLayoutParams();
                    layoutParams2.width = ActivityUtils.getScreenWidth();
                    if (item.width != 0) {
                        // The row root gets the same height as the image, so the RecyclerView row
                        // matches it exactly.
                        layoutParams2.height = item.height * layoutParams1.width / item.width;//顶部图片以宽度为基准缩放
                    }
                    rl_root.setLayoutParams(layoutParams2);

                    Glide.with(MyApplication.getContext()).asGif().load(item.filePath).into(imageView);
                    imageView.setVisibility(View.VISIBLE);
                    videoView.setVisibility(View.GONE);
                    iv_cover.setVisibility(View.GONE);
                    iv_start.setVisibility(View.GONE);

                } else if (StringUtils.containsIgnoreCase(item.fileType, "image")) {// 如果是图片,隐藏视频UI、显示图片UI等
                    // Unlike the GIF branch, no height is derived from item.width or item.height
                    // here; the screen width is the only size passed to the loader.
                    GlideUtils.loadResizeImg(imageView, item.filePath, ActivityUtils.getScreenWidth());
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
                } else {// 如果是视频,隐藏图片UI、显示视频UI等
                    // Tapping the row area pauses a playing video and brings back the start
                    // button; the cover stays hidden, so the paused frame remains visible.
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
                    // Cover and start button are shown over the video until the start button is
                    // tapped.
                    GlideUtils.loadImg(item.videoCover, iv_cover, 5);
                    iv_start.setVisibility(View.VISIBLE);
                    imageView.setVisibility(View.GONE);

                    // The controller is attached but hidden, so no playback bar appears over the
                    // video.
                    MediaController mc = new MediaController(attachActivity);
                    mc.setVisibility(View.GONE);
                    videoView.setMediaController(mc);

                    RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) videoView.getLayoutParams();
                    layoutParams2.width = ActivityUtils.getScreenWidth();
                    if (item.width != 0) {
                        // Uses the same width-based scaling as the GIF branch; the video, its
                        // cover and the row root below all reuse layoutParams2.width, so all three
                        // end up the same size.
                        layoutParams2.height = item.height * layoutParams2.width / item.width;//顶部图片以宽度为基准缩放
                    }
                    videoView.setLayoutParams(layoutParams2);

                    /**
                     * 视频封面图高等于视频高
                     */
                    RelativeLayout.LayoutParams layoutParams4 = (RelativeLayout.LayoutParams) iv_cover.getLayoutParams();
                    layoutParams4.width = ActivityUtils.getScreenWidth();
                    if (item.width != 0) {
                        layoutParams4.height = item.height * layoutParams2.width / item.width;//顶部图片以宽度为基准缩放
                    }
                    iv_cover.setLayoutParams(layoutParams4);


                    // The still image is collapsed to zero size so it takes no room in a video
                    // row.
                    RelativeLayout.LayoutParams layoutParams3 = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
                    layoutParams3.width = 0;
                    layoutParams3.height = 0;
                    imageView.setLayoutParams(layoutParams3);
                    RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) rl_root.getLayoutParams();
                    layoutParams.width = ActivityUtils.getScreenWidth();
                    if (item.width != 0) {
                        layoutParams.height = item.height * layoutParams2.width / item.width;//顶部图片以宽度为基准缩放
                    }
                    rl_root.setLayoutParams(layoutParams);

                    // Starts playback and hides both overlays; after a pause from rl or from
                    // pause(), the same button resumes.
                    iv_start.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            videoView.start();
                            iv_start.setVisibility(View.GONE);
                            iv_cover.setVisibility(View.GONE);
                        }
                    });

                    // Restarting on completion makes each video loop until it is paused or
                    // stopped.
                    videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            videoView.start();
                        }
                    });
                }

                break;
            case 2:
                RecyclerView rv = helper.getView(R.id.rv);
                // A new inner adapter is built on every bind from the productsList of the entry at
                // the holder position in data, so the grid reflects the row being bound.
                final HomeDetailsProductAdapter mHomeDetailsProductAdapter = new HomeDetailsProductAdapter(R.layout.item_home_details_product, data.get(helper.getPosition()).productsList);
                GridLayoutManager manager = new GridLayoutManager(MyApplication.getContext(), 2);
                // The tag under R.id.rv marks that the spacing decoration has been added, so a
                // recycled holder bound again does not stack a second decoration and double the
                // gaps.
                if (rv.getTag(R.id.rv) == null) {
                    rv.addItemDecoration(new ItemDecoration(ActivityUtils.dip2px(MyApplication.getContext(), 1.5f)));
                    rv.setTag(R.id.rv, Boolean.TRUE);
                }
                RecyclerviewUtils.setCustomLayoutManager(rv, mHomeDetailsProductAdapter, manager);
                mHomeDetailsProductAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // position is the index within the inner adapter's own data; the product's
                        // string ID is parsed to a long before the detail screen opens.
                        Tab0_ProductDetailActivity.actionStart(attachActivity, NumberUtils.parseLong(mHomeDetailsProductAdapter.getData().get(position).productID));
                    }
                });
                break;
        }
    }

    /**
     * Visits every recorded key. Pausing shows the start button and cover again, so a tap
     * on iv_start resumes playback.
     */
    public void pause() {
        for (Integer i : map.keySet()) {
            if (map.get(i) != null) {
                map.get(i).pause();
                ivStartMap.get(i).setVisibility(View.VISIBLE);
                ivCoverMap.get(i).setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Calls stopPlayback on every recorded video.
     */
    public void stopVideos() {
        //adapter调用将视频进度条记录清空
        for (Integer i : map.keySet()) {
            if (map.get(i) != null) {
                // stopPlayback releases each view's player; convert's setVideoPath opens it again
                // when the row is bound anew.
                map.get(i).stopPlayback();
            }
        }
    }

    /**
     * position must be an adapter position recorded by convert; an unknown position is ignored,
     * and only the VideoView is started, so the start button and cover keep their current
     * visibility.
     */
    public void startVideos(int position) {
        VideoView view = map.get(position);
        if (view != null) {
            view.start();
        }
    }
}
