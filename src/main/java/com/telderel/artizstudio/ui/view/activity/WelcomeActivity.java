/*
 * Runs the launch screen: after a one-second splash it shows a stored boot advertisement (video,
 * GIF or image) with a skip countdown, then opens MainActivity. initData asks the presenter for a
 * fresh ad sized to the screen ratio. The success callback only stores that ad, so setupView shows
 * whatever is in storage when the splash ends. One Handler drives both timers: message 11 ends the
 * splash and message 10 ticks the countdown. gotoMainPage and gotoAdPage both clear pending
 * messages, stop video and finish.
 */
package com.telderel.artizstudio.ui.view.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.telderel.artizstudio.MyApplication;
import com.telderel.artizstudio.R;
import com.telderel.artizstudio.common.utils.ActivityUtils;
import com.telderel.artizstudio.common.utils.GlideUtils;
import com.telderel.artizstudio.common.utils.PrefserUtil;
import com.telderel.artizstudio.common.utils.SwitchUtils;
import com.telderel.artizstudio.common.utils.VideoUtils;
import com.telderel.artizstudio.model.entity.WelcomeEntity;
import com.telderel.artizstudio.ui.contract.WelcomeContract;
import com.telderel.artizstudio.ui.present.WelcomePresent;
import com.telderel.artizstudio.ui.widget.CustomerVideoView;

import java.io.IOException;
import java.util.concurrent.Callable;

import nucleus.factory.RequiresPresenter;

import org.apache.commons.lang3.StringUtils;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

@RequiresPresenter(WelcomePresent.class)
public class WelcomeActivity extends MyBaseActivity<WelcomePresent> implements WelcomeContract.View {

	@Nullable @Bind(R.id.iv_logo)       ImageView ivLogo;
	@Nullable @Bind(R.id.tv_countdown)  TextView    tvCountdown;
	@Nullable @Bind(R.id.video_view)    CustomerVideoView videoView;
	@Nullable @Bind(R.id.splash)        ImageView splash;
	@Nullable @Bind(R.id.iv_video_cover)    ImageView ivVideoCover;

	private WelcomeEntity ad;
	/**
	 * These are countdown seconds; for a video, the probe player in initVideoView replaces the
	 * value with the clip length.
	 */
	private int           time       = 6;
	/**
	 * This is the splash length in seconds; with 1, the first message 11 already ends it.
	 */
	private int           splashTime = 1;

	@SuppressWarnings("deprecation")
	private Handler handler = new Handler() {
		@Override public void handleMessage(Message msg) {
			// Each tick decrements first, so with time 6 the label reads 5 after one second and
			// the main page opens on the sixth tick.
			if (msg.what == 10) {
				time--;
				if (time <= 0) gotoMainPage();
				else {
					tvCountdown.setVisibility(View.VISIBLE);
					tvCountdown.setText(String.format("%s秒跳过", time));
					handler.sendEmptyMessageDelayed(10, 1000);
				}
			} else if (msg.what == 11) {
				splashTime--;
				if (splashTime <= 0) {
					setupView();
				} else {
					handler.sendEmptyMessageDelayed(11, 1000);
				}
			}
		}
	};


	@Override protected void initIntent() {

	}

	@Override protected void initData() {
		hideStatus();
		// Until the agreement flag is set, onResume schedules no timer, so nothing advances behind
		// the agreement screen.
		if (!PrefserUtil.getBoolean("is_agree")) {
			AgreementActivity.actionStart(WelcomeActivity.this);
		}

		double screenHeight = ActivityUtils.getScreenHeight();
		double screenWidth = ActivityUtils.getScreenWidth();
		// The height/width ratio is rounded to two places. For example, 2340/1080 = 2.1666, times
		// 100 rounds to 217, passed on as 2.17.
		double ratio= Math.round((screenHeight/screenWidth)*100.0);
		getPresenter().getBootAdvertisement(ratio/100.0);
	}

	private void setupView() {
		// Reads the ad stored by getBootAdvertisementSuccess, which may come from a previous
		// launch; with none stored, the app goes straight to MainActivity.
		ad = PrefserUtil.get("key_boot_ad", WelcomeEntity.class, null);
		if (ad != null) {
			splash.setVisibility(View.GONE);
			// The URL ending picks the display: "mp4" plays video, "gif" animates in ivLogo, and
			// anything else loads as a still image.
			if (StringUtils.endsWithIgnoreCase(ad.picture, "mp4")) {
				ivLogo.setVisibility(View.GONE);
				videoView.setVisibility(View.VISIBLE);
				initVideoView();
			} else if (StringUtils.endsWithIgnoreCase(ad.picture, "gif")) {
				ivLogo.setVisibility(View.VISIBLE);
				videoView.setVisibility(View.GONE);
				Glide.with(this).asGif().load(ad.picture).into(ivLogo);
			} else {
				ivLogo.setVisibility(View.VISIBLE);
				videoView.setVisibility(View.GONE);
				loadAdImage(ad.picture);
			}
			handler.sendEmptyMessageDelayed(10, 1000);
		} else {
			gotoMainPage();
		}
	}

	private void initVideoView(){
		if (ad!=null){
			final String proxyUrl = MyApplication.getProxy(this).getProxyUrl(ad.picture);
			videoView.setVideoPath(proxyUrl);
			ivVideoCover.setVisibility(View.VISIBLE);
			// The cover frame is fetched on an io thread and set on the main thread; it covers the
			// video area until the VideoView is prepared.
			Observable.fromCallable(new Callable<Bitmap>() {
				@Override
				public Bitmap call() throws Exception {
					return VideoUtils.getNetVideoBitmap(ad.picture);
				}
			}).subscribeOn(Schedulers.io())
					.observeOn(AndroidSchedulers.mainThread())
					.subscribe(new Action1<Bitmap>() {
						@Override
						public void call(Bitmap bitmap) {
							ivVideoCover.setImageBitmap(bitmap);
						}
					});
			MediaController mediaController = new MediaController(this);
			mediaController.setVisibility(View.GONE);
			videoView.setMediaController(mediaController);
			// A separate player only measures the clip. Once prepared, its duration in seconds
			// replaces the countdown (15500 ms gives 15), and the player is released. On error or
			// IOException it is released and time stays unchanged.
			final MediaPlayer mp = new MediaPlayer();
			try {
				mp.setDataSource(proxyUrl);
				mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
					@Override
					public void onPrepared(MediaPlayer player) {
						time = player.getDuration()/1000;
						player.release();
					}
				});
				mp.setOnErrorListener(new MediaPlayer.OnErrorListener() {
					@Override
					public boolean onError(MediaPlayer player, int what, int extra) {
						player.release();
						return true;
					}
				});
				mp.prepareAsync();
			} catch (IOException e) {
				e.printStackTrace();
				mp.release();
			}
			videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
				@Override
				public void onPrepared(MediaPlayer mp) {
					ivVideoCover.setVisibility(View.GONE);
					videoView.start();
				}
			});
			// Restarting on completion loops the clip until the countdown ends or a tap leaves the
			// page.
			videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
				@Override
				public void onCompletion(MediaPlayer mp) {
					videoView.start();
				}
			});
			videoView.start();
		}
	}

	private void destroyVideo(){
		if (videoView.isPlaying()){
			videoView.stopPlayback();
		}
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.activity_welcome;
	}

	private void gotoMainPage() {
		startActivity(new Intent(this, MainActivity.class));
		// Clearing all messages keeps a pending tick from calling this again after leaving.
		handler.removeCallbacksAndMessages(null);
		destroyVideo();
		finish();
	}

	private void gotoAdPage() {
		if (ad != null) {
			// MainActivity is started before the ad's jump fields are handed to
			// SwitchUtils.wallSwitch.
			startActivity(new Intent(this, MainActivity.class));
			int productJumpType = ad.productJumpType;
			SwitchUtils.wallSwitch(this,""+ad.jumpType,""+ad.jumpTypeID,ad.link,""+productJumpType,ad.id,null,false,null,null,null);
			handler.removeCallbacksAndMessages(null);
			destroyVideo();
			finish();
		}
	}

	@Nullable @OnClick({R.id.iv_logo,R.id.tv_countdown})
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.iv_logo:
				gotoAdPage();
				break;
			case R.id.tv_countdown:
				gotoMainPage();
				break;
		}
	}

	@Override public void getBootAdvertisementSuccess(WelcomeEntity entity) {
		// The ad is only saved here; it is not displayed until a later setupView.
		PrefserUtil.save("key_boot_ad", entity);
	}

	private void loadAdImage(String url) {
		GlideUtils.loadRoundImg(url,ivLogo, 0, 5, 0,new SimpleTarget<Bitmap>() {
			@Override public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
				if (resource != null) {
					ivLogo.setImageBitmap(resource);
				}
			}
		});
	}

	@Override public boolean onKeyUp(int keyCode, KeyEvent event) {
		// Back cancels pending timers and closes without opening MainActivity.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction()==KeyEvent.ACTION_UP) {//当用户按下手机上的返回按钮
			handler.removeCallbacksAndMessages(null);
			finish();
		}
		return super.onKeyUp(keyCode, event);
	}

	@Override protected void onResume() {
		super.onResume();
		// The hasMessages checks keep a repeated resume from scheduling another splash tick while
		// one is pending or the countdown runs.
		if (PrefserUtil.getBoolean("is_agree") && !handler.hasMessages(10) && !handler.hasMessages(11)){
			handler.sendEmptyMessageDelayed(11, 1000);
		}
	}
}
