/*
 * Binds the QR code screen's layout views into the target activity's fields and routes three text
 * views' clicks to `target.onViewClicked`. Each id is looked up optionally and cast into its
 * field, and a debounced listener is attached only where the found view is non-null. `unbind`
 * clears the same five fields it set.
 */
package com.telderel.artizstudio.ui.view.activity.tab3;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.telderel.artizstudio.R;

public class Tab3_MyEWMActivity$$ViewBinder<T extends com.telderel.artizstudio.ui.view.activity.tab3.Tab3_MyEWMActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The lookup is optional, so a layout without this id leaves the field null rather than
    // failing the bind.
    view = finder.findOptionalView(source, R.id.iv_ewm, null);
    target.ivEwm = finder.castView(view, R.id.iv_ewm, "field 'ivEwm'");
    view = finder.findOptionalView(source, R.id.iv_head, null);
    target.ivHead = finder.castView(view, R.id.iv_head, "field 'ivHead'");
    view = finder.findOptionalView(source, R.id.tv_name, null);
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findOptionalView(source, R.id.tv_invitation_code, null);
    target.tvInvitationCode = finder.castView(view, R.id.tv_invitation_code, "field 'tvInvitationCode'");
    // `view` still holds the invitation-code view just cast into `tvInvitationCode`, so the
    // listener lands on that same view.
    if (view != null) {
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onViewClicked(clicked);
        }
      });
    }
    view = finder.findOptionalView(source, R.id.topbar, null);
    target.topbar = finder.castView(view, R.id.topbar, "field 'topbar'");
    // `tv_money_in` and `tv_friends_list` get no field; they are looked up only to route their
    // clicks.
    view = finder.findOptionalView(source, R.id.tv_money_in, null);
    if (view != null) {
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onViewClicked(clicked);
        }
      });
    }
    view = finder.findOptionalView(source, R.id.tv_friends_list, null);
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
   * Only the five fields are nulled; the click listeners stay attached to their views.
   */
  @Override
  public void unbind(T target) {
    target.ivEwm = null;
    target.ivHead = null;
    target.tvName = null;
    target.tvInvitationCode = null;
    target.topbar = null;
  }
}
