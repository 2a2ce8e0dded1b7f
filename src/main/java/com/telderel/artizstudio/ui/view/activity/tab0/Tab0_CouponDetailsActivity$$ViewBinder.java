/*
 * Binds the coupon detail screen's views into the activity's fields and routes taps on the claim
 * button and the customer-service view to its onViewClicked handler, then clears the fields again
 * on unbind. Each lookup uses findOptionalView, so a view missing from the layout leaves its field
 * null instead of failing.
 */
package com.telderel.artizstudio.ui.view.activity.tab0;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.telderel.artizstudio.R;

public class Tab0_CouponDetailsActivity$$ViewBinder<T extends Tab0_CouponDetailsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findOptionalView(source, R.id.tv_title, null);
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findOptionalView(source, R.id.tv_money, null);
    target.tvMoney = finder.castView(view, R.id.tv_money, "field 'tvMoney'");
    view = finder.findOptionalView(source, R.id.tv_limit, null);
    target.tvLimit = finder.castView(view, R.id.tv_limit, "field 'tvLimit'");
    view = finder.findOptionalView(source, R.id.tv_date, null);
    target.tvDate = finder.castView(view, R.id.tv_date, "field 'tvDate'");
    view = finder.findOptionalView(source, R.id.tv_rule, null);
    target.tvRule = finder.castView(view, R.id.tv_rule, "field 'tvRule'");
    // The view found for tv_btn is reused below, so the button gets both its field and a click
    // listener; the null check skips the listener when the layout lacks the view.
    view = finder.findOptionalView(source, R.id.tv_btn, null);
    target.tvBtn = finder.castView(view, R.id.tv_btn, "field 'tvBtn'");
    if (view != null) {
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    }
    // tv_kf has no field; it is looked up only to attach a debounced listener that forwards to the
    // same onViewClicked as the button, which tells the two apart by view id.
    view = finder.findOptionalView(source, R.id.tv_kf, null);
    if (view != null) {
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    }
  }

  /**
   * Clears the fields bound above; the click listeners set on the views are left in place.
   */
  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.tvMoney = null;
    target.tvLimit = null;
    target.tvDate = null;
    target.tvRule = null;
    target.tvBtn = null;
  }
}
