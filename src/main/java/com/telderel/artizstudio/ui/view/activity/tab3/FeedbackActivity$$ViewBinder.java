/*
 * Binds the feedback screen's contact and content inputs by id. Clicks on the back and submit
 * views, when present, go through debouncing listeners to the single onClick(View), which tells
 * them apart by id. Unbind nulls both inputs.
 */
package com.telderel.artizstudio.ui.view.activity.tab3;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.telderel.artizstudio.R;

public class FeedbackActivity$$ViewBinder<T extends FeedbackActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findOptionalView(source, R.id.edit_contact, null);
    target.editContact = finder.castView(view, R.id.edit_contact, "field 'editContact'");
    view = finder.findOptionalView(source, R.id.edit_content, null);
    target.editContent = finder.castView(view, R.id.edit_content, "field 'editContent'");
    view = finder.findOptionalView(source, R.id.iv_back, null);
    // A missing view simply gets no listener.
    if (view != null) {
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }
    view = finder.findOptionalView(source, R.id.tv_post_feedback, null);
    if (view != null) {
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }
  }

  @Override public void unbind(T target) {
    target.editContact = null;
    target.editContent = null;
  }
}
