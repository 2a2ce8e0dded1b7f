/*
 * Wires VersionActivity's layout views into its fields and routes button clicks back to it. bind
 * looks up each view by id as optional and casts it to the field's type. The cancel and update
 * buttons get a debouncing listener that forwards to the activity's onClick. unbind nulls every
 * field so the activity no longer holds the views.
 */
package com.telderel.artizstudio.ui.view.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.telderel.artizstudio.R;

public class VersionActivity$$ViewBinder<T extends VersionActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The lookup is optional: a missing view leaves the field null instead of failing.
    view = finder.findOptionalView(source, R.id.tv_version_name, null);
    target.tvVersionName = finder.castView(view, R.id.tv_version_name, "field 'tvVersionName'");
    view = finder.findOptionalView(source, R.id.tv_version_content, null);
    target.tvVersionContent = finder.castView(view, R.id.tv_version_content, "field 'tvVersionContent'");
    view = finder.findOptionalView(source, R.id.tv_cancel, null);
    target.btnCancel = finder.castView(view, R.id.tv_cancel, "field 'btnCancel'");
    // A listener is attached only when the view exists, so a missing button simply gets no click
    // handling.
    if (view != null) {
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onClick(clicked);
        }
      });
    }
    view = finder.findOptionalView(source, R.id.tv_update, null);
    target.btnUpdate = finder.castView(view, R.id.tv_update, "field 'btnUpdate'");
    if (view != null) {
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onClick(clicked);
        }
      });
    }
    view = finder.findOptionalView(source, R.id.seek_bar_progress, null);
    target.seekBar = finder.castView(view, R.id.seek_bar_progress, "field 'seekBar'");
    view = finder.findOptionalView(source, R.id.tv_download_progress, null);
    target.tvProgress = finder.castView(view, R.id.tv_download_progress, "field 'tvProgress'");
  }

  @Override
  public void unbind(T target) {
    target.tvVersionName = null;
    target.tvVersionContent = null;
    target.btnCancel = null;
    target.btnUpdate = null;
    target.seekBar = null;
    target.tvProgress = null;
  }
}
