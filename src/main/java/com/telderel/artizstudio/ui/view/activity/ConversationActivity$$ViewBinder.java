/*
 * Binds the optional view_empty view to ConversationActivity.viewEmpty, leaving it null if the
 * layout lacks that id, and clears the field on unbind.
 */
package com.telderel.artizstudio.ui.view.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.telderel.artizstudio.R;

public class ConversationActivity$$ViewBinder<T extends com.telderel.artizstudio.ui.view.activity.ConversationActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findOptionalView(source, R.id.view_empty, null);
    target.viewEmpty = view;
  }

  @Override
  public void unbind(T target) {
    target.viewEmpty = null;
  }
}
