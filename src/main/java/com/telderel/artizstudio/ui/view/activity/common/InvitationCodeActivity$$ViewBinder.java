/*
 * Connects an InvitationCodeActivity to its layout. It stores the code input field and sends
 * clicks on the close, skip and confirm views to the target's onViewClicked. Each lookup is
 * optional, so a view missing from the layout leaves its listener unset. unbind clears only the
 * stored field.
 */
package com.telderel.artizstudio.ui.view.activity.common;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.telderel.artizstudio.R;

public class InvitationCodeActivity$$ViewBinder<T extends com.telderel.artizstudio.ui.view.activity.common.InvitationCodeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findOptionalView(source, R.id.edit_phone, null);
    // The result is stored whether or not the view was found, so editPhone can be null when the
    // layout lacks edit_phone.
    target.editPhone = finder.castView(view, R.id.edit_phone, "field 'editPhone'");
    view = finder.findOptionalView(source, R.id.tv_close, null);
    if (view != null) {
      // The debouncing listener drops clicks that come in quick succession, so a double tap does
      // not run onViewClicked twice.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    }
    view = finder.findOptionalView(source, R.id.tv_skip, null);
    if (view != null) {
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    }
    view = finder.findOptionalView(source, R.id.tv_confirm, null);
    if (view != null) {
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    }
  }

  @Override public void unbind(T target) {
    // The click listeners stay attached to their views; only the field reference is dropped here.
    target.editPhone = null;
  }
}
