/*
 * Binds VideoActivity's videoplayer view by id as an optional lookup, leaving the field null when
 * the layout lacks it, and clears the field on unbind.
 */
package com.telderel.artizstudio.ui.view.activity.common;

import android.view.View;

import butterknife.ButterKnife;

import com.telderel.artizstudio.R;

public class VideoActivity$$ViewBinder<T extends VideoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findOptionalView(source, R.id.videoplayer, null);
    target.videoplayer = finder.castView(view, R.id.videoplayer, "field 'videoplayer'");
  }

  @Override
  public void unbind(T target) {
    target.videoplayer = null;
  }
}
