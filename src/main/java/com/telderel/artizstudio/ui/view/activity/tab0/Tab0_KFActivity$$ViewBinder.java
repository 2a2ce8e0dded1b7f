/*
 * Connects the customer service screen's views to its activity. bind finds the message count
 * label, the divider view and the RecyclerView as optional views, leaving a field null when its id
 * is absent, and unbind clears those three fields. Three layout rows are not stored in fields and
 * only get click listeners that forward to onViewClicked.
 */
package com.telderel.artizstudio.ui.view.activity.tab0;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.telderel.artizstudio.R;

public class Tab0_KFActivity$$ViewBinder<T extends Tab0_KFActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findOptionalView(source, R.id.tv_msg_count, null);
    target.tvMsgCount = finder.castView(view, R.id.tv_msg_count, "field 'tvMsgCount'");
    view = finder.findOptionalView(source, R.id.view_div, null);
    // The divider field is already typed as View, so it is assigned without castView.
    target.viewDiv = view;
    view = finder.findOptionalView(source, R.id.rv, null);
    target.rv = finder.castView(view, R.id.rv, "field 'rv'");
    view = finder.findOptionalView(source, R.id.ll_custom, null);
    // Each listener is attached only when its row exists, and the debouncing listener filters
    // rapid repeated clicks.
    if (view != null) {
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    }
    view = finder.findOptionalView(source, R.id.ll_message, null);
    if (view != null) {
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    }
    view = finder.findOptionalView(source, R.id.ll_feedback, null);
    if (view != null) {
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    }
  }

  @Override
  public void unbind(T target) {
    target.tvMsgCount = null;
    target.viewDiv = null;
    target.rv = null;
  }
}
