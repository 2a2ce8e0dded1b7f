/*
 * Connects WelcomeActivity's layout views to its fields and sends taps on the logo and the
 * countdown label to the activity's onClick. Every lookup is optional, so a missing view leaves
 * its field null. The video view, splash image and video cover get no click handling. unbind
 * clears all five fields so the activity stops referencing the views.
 */
package com.telderel.artizstudio.ui.view.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.telderel.artizstudio.R;

public class WelcomeActivity$$ViewBinder<T extends WelcomeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findOptionalView(source, R.id.iv_logo, null);
    target.ivLogo = finder.castView(view, R.id.iv_logo, "field 'ivLogo'");
    // Taps on the logo and on the countdown reach the same onClick, which tells them apart by view
    // id.
    if (view != null) {
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onClick(clicked);
        }
      });
    }
    view = finder.findOptionalView(source, R.id.tv_countdown, null);
    target.tvCountdown = finder.castView(view, R.id.tv_countdown, "field 'tvCountdown'");
    if (view != null) {
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onClick(clicked);
        }
      });
    }
    view = finder.findOptionalView(source, R.id.video_view, null);
    target.videoView = finder.castView(view, R.id.video_view, "field 'videoView'");
    view = finder.findOptionalView(source, R.id.splash, null);
    target.splash = finder.castView(view, R.id.splash, "field 'splash'");
    view = finder.findOptionalView(source, R.id.iv_video_cover, null);
    target.ivVideoCover = finder.castView(view, R.id.iv_video_cover, "field 'ivVideoCover'");
  }

  @Override
  public void unbind(T target) {
    target.ivLogo = null;
    target.tvCountdown = null;
    target.videoView = null;
    target.splash = null;
    target.ivVideoCover = null;
  }
}
