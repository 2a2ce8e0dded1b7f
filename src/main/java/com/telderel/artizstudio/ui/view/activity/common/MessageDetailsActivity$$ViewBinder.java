/*
 * Wires the three text views of the message-details screen into the target activity's fields and
 * clears them again. Each id is looked up as optional and then cast, so an id missing from the
 * layout leaves its field null instead of failing.
 */
package com.telderel.artizstudio.ui.view.activity.common;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.telderel.artizstudio.R;

public class MessageDetailsActivity$$ViewBinder<T extends MessageDetailsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findOptionalView(source, R.id.tv_title, null);
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findOptionalView(source, R.id.tv_time, null);
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findOptionalView(source, R.id.tv_content, null);
    target.tvContent = finder.castView(view, R.id.tv_content, "field 'tvContent'");
  }

  /**
   * Only the field references are dropped here; the views themselves are left as they are.
   */
  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.tvTime = null;
    target.tvContent = null;
  }
}
