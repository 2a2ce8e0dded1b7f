/*
 * Plays one video. A caller passes a video URL and an optional thumbnail URL as extras, and
 * initIntent reads them. initData then hides the status bar, may force landscape, sets up the
 * player, loads the thumbnail, and shows a lowered back button that closes the screen. Back
 * presses go to the player first, and all videos are released whenever the activity pauses.
 */
package com.telderel.artizstudio.ui.view.activity.common;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Bind;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.telderel.artizstudio.R;
import com.telderel.artizstudio.common.utils.ActivityUtils;
import com.telderel.artizstudio.common.utils.GlideUtils;
import com.telderel.artizstudio.ui.view.activity.MyBaseActivity;

public class VideoActivity extends MyBaseActivity {
    @Nullable
    @Bind(R.id.videoplayer)
    JzvdStd videoplayer;

    private String url;
    /**
     * Optional; the two-argument actionStart passes null for it.
     */
    private String thumbURl;


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_video;
    }

    @Override
    protected void initIntent() {
        url = getIntent().getStringExtra("url");
        thumbURl = getIntent().getStringExtra("thumbURl");
    }
    @Override
    protected void initData() {
        hideStatus();  //状态栏隐藏
        // isCheckOrientation comes from the base activity. Landscape is requested only when it is
        // not already the requested orientation.
        if (isCheckOrientation) {
            if (this.getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }

        }
        // The player is given an empty title.
        videoplayer.setUp(url
                , "");
        GlideUtils.loadImg(thumbURl, videoplayer.thumbImageView, 5);

        // Moves the back button 30 dp down, converted to pixels. The cast assumes the button sits
        // in a RelativeLayout.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) videoplayer.backButton.getLayoutParams();
        lp.topMargin = ActivityUtils.dip2px(this, 30);
        videoplayer.backButton.setLayoutParams(lp);
        videoplayer.backButton.setVisibility(View.VISIBLE);
        videoplayer.tinyBackImageView.setVisibility(View.GONE);
        videoplayer.batteryTimeLayout.setVisibility(View.GONE);

        videoplayer.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    @Override
    public void onBackPressed() {
        // Jzvd.backPress returns true when the player has handled the press itself, and in that
        // case the activity stays open.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    public static void actionStart(Context context, String url, String thumbURl) {
        Intent intent = new Intent(context, VideoActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("thumbURl", thumbURl);
        context.startActivity(intent);
    }

    /**
     * Starts playback without a thumbnail.
     */
    public static void actionStart(Context context, String url) {
        actionStart(context, url, null);
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Releases all players on pause, so playback does not continue once the screen is no
        // longer in front.
        Jzvd.releaseAllVideos();
    }

}
