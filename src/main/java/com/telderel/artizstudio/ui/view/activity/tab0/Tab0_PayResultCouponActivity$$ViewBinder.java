/*
 * Stores the background image and coupon list views on the coupon activity and wires the close
 * icon to onViewClicked through a debounced listener. The close icon is looked up as required,
 * unlike the two optional fields, and unbind clears only ivBg and rv.
 */
package com.telderel.artizstudio.ui.view.activity.tab0;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.telderel.artizstudio.R;

public class Tab0_PayResultCouponActivity$$ViewBinder<T extends Tab0_PayResultCouponActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // ImageView
    view = finder.findOptionalView(source, R.id.iv_bg, null);
    target.ivBg = finder.castView(view, R.id.iv_bg, "field 'ivBg'");
    // RecyclerView
    view = finder.findOptionalView(source, R.id.rv, null);
    target.rv = finder.castView(view, R.id.rv, "field 'rv'");
    // Find and bind OnClick listener #1 for method onViewClicked
    view = finder.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.ivBg = null;
    target.rv = null;
  }
}
