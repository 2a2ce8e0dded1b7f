/*
 * Pages through a note's attachments in a ViewPager, each page holding a video player and a cover
 * image with zoom turned off. Type 2 attachments are treated as videos: the cover is set from a
 * frame fetched off the main thread, and tapping the page swaps the cover for the player. Type 1
 * images record a height based on the screen width in imgHeights as they load, and getImgHeights
 * hands that array out. Removed pages are queued for reuse, and players are kept per position so
 * stopVideos can pause them.
 */
package com.telderel.artizstudio.ui.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.jzvd.JzvdStd;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.telderel.artizstudio.R;
import com.telderel.artizstudio.common.utils.ActivityUtils;
import com.telderel.artizstudio.common.utils.GlideUtils;
import com.telderel.artizstudio.common.utils.VideoUtils;
import com.telderel.artizstudio.model.entity.NoteDetailEntity;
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

/** 
 * 图片查看
 */

public class NoteDetailsAdapter extends PagerAdapter {

	private Activity context;
	private LayoutInflater lay;
	private List<NoteDetailEntity.AttachEntity> data;
	/**
	 * Height in px for each position, 0 until that image has loaded; getCount reallocates the
	 * array when the list size changes, which drops every height measured so far.
	 */
	private int[] imgHeights;
	/**
	 * Last player set up for each position; a reused page overwrites its position's entry, and
	 * nothing here removes entries, so stopVideos can reach players of pages no longer shown.
	 */
	private Map<Integer, JzvdStd> map = new HashMap<>();
	/**
	 * Filled by destroyItem and drained by instantiateItem before any new page is inflated.
	 */
	private Queue<View> views = new LinkedList<>();          //view的复用

	public NoteDetailsAdapter(List<NoteDetailEntity.AttachEntity> data, Activity context, boolean showBtn){
		this.data = data;
		this.context = context;
		lay = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// The size check runs on each count query, so positions the pager instantiates index
		// inside the array.
		if (imgHeights == null || imgHeights.length != data.size()){
			imgHeights = null;
			imgHeights = new int[data.size()];
		}
		return data.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// instantiateItem returns the page root itself as the key object.
		return view == object;
	}


	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View detailsInfoRoot = views.poll();
		if (null == detailsInfoRoot) {
			detailsInfoRoot = lay.inflate(R.layout.item_banner_gallery_page, null);
		}
		final JzvdStd videoPlayer = detailsInfoRoot.findViewById(R.id.videoplayer);
		// A reused page keeps its old player, so setUp runs on every instantiation to point it at
		// this attachment.
		videoPlayer.setUp(data.get(position).FilePath, "");
		videoPlayer.fullscreenButton.setVisibility(View.GONE);
		map.put(position, videoPlayer);

		final SmoothImageView ivCover = detailsInfoRoot.findViewById(R.id.image);
		ivCover.setZoomable(false);
		final ImageView btnPlay = detailsInfoRoot.findViewById(R.id.iv_video);
		final int customType = data.get(position).type();
		if (customType == 2) {
			btnPlay.setVisibility(View.GONE);
		} else {
			btnPlay.setVisibility(View.GONE);
			videoPlayer.setVisibility(View.GONE);
		}
		detailsInfoRoot.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
					if (customType == 2) {
						btnPlay.setVisibility(View.GONE);
						ivCover.setVisibility(View.GONE);
						videoPlayer.setVisibility(View.VISIBLE);
					} else if (customType == 1){
						// 把图片数据换成list集合
						ArrayList<String> list = new ArrayList<>();
						for (int i = 0; i < data.size(); i++) {
							list.add(data.get(i).FilePath);
						}
					}
				}
		});
		if (customType == 2) {
			// The frame is extracted on the io scheduler and applied on the main thread, to both
			// the cover and the player's thumbnail.
			Observable.fromCallable(new Callable<Bitmap>() {
				@Override
				public Bitmap call() throws Exception {
					return VideoUtils.getNetVideoBitmap(data.get(position).FilePath);
				}
			}).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Bitmap>() {
				@Override
				public void call(Bitmap bitmap) {
					ivCover.setImageBitmap(bitmap);
					videoPlayer.thumbImageView.setVisibility(View.VISIBLE);
					videoPlayer.thumbImageView.setImageBitmap(bitmap);
				}
			});
		} else if(customType == 1) {
			Glide.with(context).asBitmap().load(data.get(position).FilePath).into(new ImageViewTarget<Bitmap>(ivCover) {
				@Override
				protected void setResource(Bitmap resource) {
					if(resource == null){
						return;
					}
					float width = resource.getWidth();
					float height = resource.getHeight();
					float h = height / width;
					// The height scales the bitmap's aspect ratio to the screen width: a 1000x1500
					// image on a 1080px screen gives 1080 * 1.5 = 1620.
					imgHeights[position] = (int)(ActivityUtils.getScreenWidth() * h);
					ivCover.setImageBitmap(resource);
				}
			});
		} else {
			GlideUtils.loadImg(data.get(position).FilePath, ivCover, 5);
			Glide.with(context).asGif().load(data.get(position).FilePath).into(ivCover);
		}
		container.addView(detailsInfoRoot);
		return detailsInfoRoot;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		View detailsInfoRoot = (View) object;
		// The page is queued before it is removed, so the next instantiateItem can take it instead
		// of inflating a new one.
		views.add(detailsInfoRoot);
		container.removeView(detailsInfoRoot);
	}

	public int[] getImgHeights() {
		return imgHeights;
	}

	public void stopVideos(){
		Collection<JzvdStd> values = map.values();
		if (values != null && values.size() > 0){
			for (JzvdStd value : values) {
				// Only a playing player gets a start-button click, which pauses it; idle and
				// paused players are left as they are.
				if (value.state == JzvdStd.STATE_PLAYING) {
					value.onClick(value.startButton);
				}
			}
		}
	}


}
