/*
 * Routes clicks on the close icon, the email and save options, and the outer layout of the send
 * dialog to the activity's single onViewClicked handler. That handler tells the sources apart by
 * view id.
 */
package com.telderel.artizstudio.ui.view.activity.tab3;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.telderel.artizstudio.R;

public class Tab3_AgreementDetailsSendActivity$$ViewBinder<T extends Tab3_AgreementDetailsSendActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findOptionalView(source, R.id.iv_close, null);
    if (view != null) {
      // DebouncingOnClickListener drops a repeated tap that arrives before the previous one has
      // been handled, so one quick double tap does not fire the action twice.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onViewClicked(clicked);
        }
      });
    }
    // Each id is looked up optionally, so a layout that lacks one of these views simply gets no
    // listener for it.
    view = finder.findOptionalView(source, R.id.tv_email, null);
    if (view != null) {
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onViewClicked(clicked);
        }
      });
    }
    view = finder.findOptionalView(source, R.id.tv_phone, null);
    if (view != null) {
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onViewClicked(clicked);
        }
      });
    }
    view = finder.findOptionalView(source, R.id.layout_parent, null);
    if (view != null) {
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onViewClicked(clicked);
        }
      });
    }
  }

  /**
   * There is nothing to clear here, because bind stores no views in fields and only sets listeners
   * on the views themselves.
   */
  @Override
  public void unbind(T target) {
  }
}
