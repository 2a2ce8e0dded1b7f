/*
 * Pager adapter for a banner whose pages each hold a video player or a still or animated picture,
 * sized to the screen width minus 30dp at a 345:194 ratio. Pages are reused: destroyItem queues a
 * removed page, and instantiateItem takes from that queue before inflating a new one. Each page's
 * player is recorded by position in a map, which stopVideos walks and callers can read through
 * getMap. Video thumbnails are decoded on an IO thread and applied on the main thread only if the
 * player still serves the same position.
 */
package com.telderel.artizstudio.ui.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.jzvd.JzvdStd;

import com.bumptech.glide.Glide;
import com.telderel.artizstudio.R;
import com.telderel.artizstudio.common.utils.ActivityUtils;
import com.telderel.artizstudio.common.utils.GlideUtils;
import com.telderel.artizstudio.common.utils.VideoUtils;
import com.telderel.artizstudio.model.entity.StoreBannerEntity;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.Callable;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class StoreDetailsBannerAdapter extends PagerAdapter {


    private List<StoreBannerEntity> data;
    private Activity context;
    private LayoutInflater inflater;
    /**
     * Maps a position to its player. Because views are reused, one player can be stored under
     * several positions, and no entry is removed when a page is destroyed.
     */
    private Map<Integer, JzvdStd> map = new HashMap<>();

    /**
     * Holds detached page views waiting to be reused. This FIFO queue is filled by destroyItem and
     * drained by instantiateItem.
     */
    private Queue<View> views = new LinkedList<>();
    private int[] imgHeights;


    public StoreDetailsBannerAdapter(List<StoreBannerEntity> data, Activity context, boolean
            isReplace) {
        this.data = data;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public Map<Integer, JzvdStd> getMap() {
        return map;
    }

    @Override
    public int getCount() {
        return data.size();
    }


    @Override
    public boolean isViewFromObject(View view, Object object) {

        // instantiateItem returns the page view itself as the key object, so an identity
        // comparison is enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {

        // A reused view still carries the previous page's player, tag and sizes. That is why the
        // player source, the tag and both sizes are set again on every call.
        View itemView = views.poll();
        if (itemView == null) {
            // The view is inflated with a null parent, so the root layout params from XML are not
            // applied, and the sizes below are set explicitly.
            itemView = inflater.inflate(R.layout.item_store_details_banner, null);
        }

        final JzvdStd videoplayer = itemView.findViewById(R.id.videoplayer);
        videoplayer.setUp(data.get(position).link, "");
        map.put(position, videoplayer);
        // The tag records which position this player currently serves. The asynchronous thumbnail
        // callback uses it to tell whether the view was reused in the meantime.
        videoplayer.setTag(R.id.videoplayer, position);
        final ImageView image = itemView.findViewById(R.id.image);

        final int jumpType = data.get(position).jumpType;
        RelativeLayout.LayoutParams videoLayoutParams = (RelativeLayout.LayoutParams)
                videoplayer.getLayoutParams();
        // For example, a 1080px screen at 3x density gives 1080 - 90 = 990px wide and 990 * 194 /
        // 345 = 556px high after integer division. The image view uses the same size.
        videoLayoutParams.width = ActivityUtils.getScreenWidth() - ActivityUtils.dip2px(context, 30);
        videoLayoutParams.height = videoLayoutParams.width * 194 / 345;
        videoplayer.setLayoutParams(videoLayoutParams);
        RelativeLayout.LayoutParams imageLayoutParams = (RelativeLayout.LayoutParams)
                image.getLayoutParams();
        imageLayoutParams.width = videoLayoutParams.width;
        imageLayoutParams.height = videoLayoutParams.width * 194 / 345;
        image.setLayoutParams(imageLayoutParams);
        // jumpType 4 shows the player and fetches a thumbnail from the link. Any other value hides
        // the player and shows the picture instead.
        if (jumpType == 4) {
            videoplayer.setVisibility(View.VISIBLE);
            Observable.fromCallable(new Callable<Bitmap>() {
                @Override
                public Bitmap call() throws Exception {
                    return VideoUtils.getNetVideoBitmap(data.get(position).link);
                }
            }).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<Bitmap>() {
                        @Override
                        public void call(Bitmap bitmap) {
                            // If the view now serves another position, the bitmap is dropped so
                            // that a late result cannot overwrite the newer page's thumbnail.
                            if (Integer.valueOf(position).equals(videoplayer.getTag(R.id.videoplayer))) {
                                videoplayer.thumbImageView.setImageBitmap(bitmap);
                            }
                        }
                    });

        } else {
            // A picture URL ending in gif is loaded twice into the same ImageView: first through
            // GlideUtils, then through Glide's asGif.
            if (data.get(position).picture.endsWith("gif")) {
                videoplayer.setVisibility(View.GONE);
                GlideUtils.loadImg(data.get(position).picture, image, 5);
                Glide.with(context).asGif().load(data.get(position).picture).into(image);
            } else {
                videoplayer.setVisibility(View.GONE);
                GlideUtils.loadImg(data.get(position).picture, image, 5);
            }
        }
        container.addView(itemView);
        // The pager container itself is resized to the page size on every instantiation, so its
        // height follows the 345:194 ratio.
        ViewGroup.LayoutParams containerLayoutParams = container.getLayoutParams();
        containerLayoutParams.width = videoLayoutParams.width;
        containerLayoutParams.height = videoLayoutParams.height;
        container.setLayoutParams(containerLayoutParams);
        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        View itemView = (View) object;
        // The view is queued before it is removed and is reused by the next instantiateItem call.
        // Its player stays in map under the old position.
        views.add(itemView);
        container.removeView(itemView);
    }

    public int[] getImgHeights() {
        return imgHeights;
    }

    public void stopVideos() {
        Collection<JzvdStd> jzvdStdCollection = map.values();
        // Copying the values into a set removes the duplicates created when one reused player sits
        // under several positions, so each player is checked once.
        if (jzvdStdCollection != null && jzvdStdCollection.size() > 0) {
            Set<JzvdStd> players = new HashSet<>(jzvdStdCollection);
            for (JzvdStd jzvdStd : players) {
                // Each playing player is sent a start-button click, as if the user had tapped it.
                if (jzvdStd.state == JzvdStd.STATE_PLAYING) {
                    jzvdStd.onClick(jzvdStd.startButton);
                }
            }
        }
    }

}
