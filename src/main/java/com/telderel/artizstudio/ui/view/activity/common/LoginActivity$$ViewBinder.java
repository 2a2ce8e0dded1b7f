/*
 * Connects a LoginActivity to its layout. It stores the phone and code inputs, the agreement
 * checkbox and the get-code button. Clicks on the get-code button, close, agreement link and login
 * views are all sent to the target's single onClick, which tells them apart by view id. Every
 * lookup is optional, so a missing view leaves its field null or its click unset.
 */
package com.telderel.artizstudio.ui.view.activity.common;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.telderel.artizstudio.R;

public class LoginActivity$$ViewBinder<T extends com.telderel.artizstudio.ui.view.activity.common.LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findOptionalView(source, R.id.edit_phone, null);
    target.editPhone = finder.castView(view, R.id.edit_phone, "field 'editPhone'");
    view = finder.findOptionalView(source, R.id.edit_code, null);
    target.editCode = finder.castView(view, R.id.edit_code, "field 'editCode'");
    view = finder.findOptionalView(source, R.id.checkbox_protocol, null);
    target.checkBox = finder.castView(view, R.id.checkbox_protocol, "field 'checkBox'");
    view = finder.findOptionalView(source, R.id.btn_take_code, null);
    // The get-code button is both stored in btnCode and given a click listener, because the same
    // view variable is reused for both steps.
    target.btnCode = finder.castView(view, R.id.btn_take_code, "field 'btnCode'");
    if (view != null) {
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          // All four listeners call the same onClick, and each is debounced so rapid repeat taps
          // run it only once.
          target.onClick(p0);
        }
      });
    }
    view = finder.findOptionalView(source, R.id.tv_close, null);
    if (view != null) {
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }
    view = finder.findOptionalView(source, R.id.tv_protocol, null);
    if (view != null) {
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }
    view = finder.findOptionalView(source, R.id.btn_login, null);
    if (view != null) {
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }
  }

  /**
   * Only the four stored fields are cleared; click listeners stay on their views.
   */
  @Override public void unbind(T target) {
    target.editPhone = null;
    target.editCode = null;
    target.checkBox = null;
    target.btnCode = null;
  }
}
