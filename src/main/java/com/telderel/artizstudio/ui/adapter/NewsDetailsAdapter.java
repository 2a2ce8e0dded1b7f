/*
 * Pages through a post's attachments in a ViewPager, building each page from one layout that holds
 * both a zoom-disabled image view and a JzvdStd player. The attachment type picks the page
 * content. Type 2 shows the player, with a thumbnail grabbed off the main thread. Type 1 loads a
 * still bitmap and records the height it needs at screen width, and any other value is loaded as
 * an animated image. Pages given up in destroyItem go into a queue and are reused by later
 * instantiateItem calls, so each bind must reset what the page shows.
 */
package com.telderel.artizstudio.ui.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.telderel.artizstudio.R;
import com.telderel.artizstudio.common.utils.ActivityUtils;
import com.telderel.artizstudio.common.utils.GlideUtils;
import com.telderel.artizstudio.common.utils.VideoUtils;
import com.telderel.artizstudio.model.entity.SysAttachsEntity;
import com.telderel.artizstudio.ui.widget.SmoothImageView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.Callable;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class NewsDetailsAdapter extends PagerAdapter {
    private Activity context;
    private List<SysAttachsEntity> data;
    private LayoutInflater lay;
    /**
     * Per-page display heights in pixels, filled asynchronously as still images load. An entry
     * stays 0 until its image has loaded, and it stays 0 for any page that is not a still image.
     */
    private int[] imgHeights;
    /**
     * Last player bound for each position. An entry is replaced when its position is rebuilt and
     * is never removed.
     */
    private Map<Integer, JzvdStd> map;
    // viewPager填充的View
    private Queue<View> views;


    /**
     * The Activity is used both to create the inflater and as the lifecycle owner for the Glide
     * requests made per page.
     */
    public NewsDetailsAdapter(List<SysAttachsEntity> data, Activity context, boolean isVideo) {
        map = new HashMap<>();
        views = new LinkedList<>();
        this.data = data;
        this.context = context;
        lay = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // The heights array is recreated whenever the data size changes, which clears every stored
        // height. If the size is unchanged, the existing values are kept.
        if (imgHeights == null || imgHeights.length != data.size()) {
            imgHeights = null;
            imgHeights = new int[data.size()];
        }
        return data.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(@NonNull ViewGroup container, final int position) {
        final View pageLayout;
        // A page view handed back by destroyItem is reused when one is queued. The lookups below
        // then return the same children, and their listener and visibility are overwritten for the
        // new position.
        if (views.size() > 0) {
            pageLayout = views.poll();
        } else {
            // Inflated without a parent because the view is attached later by container.addView.
            pageLayout = lay.inflate(R.layout.item_banner_gallery_page, null);
        }
        final SmoothImageView iv = pageLayout.findViewById(R.id.image);
        iv.setZoomable(false);
        final int type = data.get(position).type();
        final JzvdStd videoPlayer = pageLayout.findViewById(R.id.videoplayer);
        // The player is set up with the file path on every page, even when it ends up hidden, so a
        // reused view never keeps a previous page's source.
        videoPlayer.setUp(data.get(position).filePath, "");
        videoPlayer.fullscreenButton.setVisibility(View.GONE);
        map.put(position, videoPlayer);

        // The listener is replaced on every bind and captures this position's type, image view and
        // player. For type 2, a tap swaps the image view out for the player.
        pageLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (type == 2) {
                    iv.setVisibility(View.GONE);
                    videoPlayer.setVisibility(View.VISIBLE);
                } else if (type == 1) {
                    ArrayList<String> list = new ArrayList<>();
                    for (int i = 0; i < data.size(); i++) {
                        list.add(data.get(i).filePath);
                    }
                }
            }
        });

        if (type == 2) {
            videoPlayer.setVisibility(View.VISIBLE);
            // The frame grab from the network video runs on the io scheduler. The resulting bitmap
            // is delivered on the main thread, where it is set on both the image view and the
            // player's thumbnail.
            Observable.fromCallable(new Callable<Bitmap>() {
                @Override
                public Bitmap call() throws Exception {
                    return VideoUtils.getNetVideoBitmap(data.get(position).filePath);
                }
            }).subscribeOn(Schedulers.io()).
                    observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<Bitmap>() {
                        @Override
                        public void call(Bitmap bitmap) {
                            iv.setImageBitmap(bitmap);
                            videoPlayer.thumbImageView.setVisibility(View.VISIBLE);
                            videoPlayer.thumbImageView.setImageBitmap(bitmap);
                        }
                    });
        } else if (type == 1) {
            videoPlayer.setVisibility(View.GONE);
            // Loaded as a Bitmap into a custom target so that its size can be read before it is
            // displayed.
            Glide.with(context).asBitmap().load(data.get(position).filePath).into(new ImageViewTarget<Bitmap>(iv) {
                @Override
                protected void setResource(Bitmap resource) {
                    // A null resource leaves both the previous image and the stored height
                    // untouched.
                    if (null != resource) {
                        // The height scales the image to full screen width while keeping its
                        // aspect ratio. An 800-wide, 600-high bitmap gives a rate of 0.75, so on a
                        // 1080px screen the page needs 810px.
                        float rate = (float) resource.getHeight() / (float) resource.getWidth();
                        imgHeights[position] = (int) ((rate) * (ActivityUtils.getScreenWidth()));
                        iv.setImageBitmap(resource);
                    }
                }
            });
        } else {
            // Any type other than 1 or 2 is treated as animated and finally loaded through Glide's
            // GIF decoder into the image view.
            videoPlayer.setVisibility(View.GONE);
            GlideUtils.loadImg(data.get(position).filePath, iv, 5);
            Glide.with(context).asGif().load(data.get(position).filePath).into(iv);
        }
        // The page view itself is both added to the container and returned as the page key, which
        // is what the identity check in isViewFromObject relies on.
        container.addView(pageLayout);
        return pageLayout;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Detached pages are queued for reuse rather than dropped, and the player for that
        // position stays in the map.
        View view = (View) object;
        views.add(view);
        container.removeView(view);
    }

    public int[] getImgHeights() {
        return imgHeights;
    }

    /**
     * Pauses the player that is currently playing, once any player has been bound.
     */
    public void stopVideos() {
        // The map is only ever added to, so this check passes as soon as any page has been
        // instantiated. The pause call is static and goes through Jzvd's own state, not through a
        // specific map entry.
        Collection<JzvdStd> collection = map.values();
        if (collection != null && collection.size() > 0) {
            Jzvd.goOnPlayOnPause();
        }
    }

    public void destroyVideos() {
        // Static call that releases players through Jzvd's global state. It does not depend on the
        // map and can be called even when no page was built.
        Jzvd.releaseAllVideos();
    }
}
