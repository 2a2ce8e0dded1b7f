/*
 * Wires the coupon-details screen's views into the activity's fields. Each id is looked up as
 * optional, so a missing view leaves its field null instead of failing. The exchange view also
 * gets a debounced click handler that calls onViewClicked.
 */
package com.telderel.artizstudio.ui.view.activity.tab0;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.telderel.artizstudio.R;

public class Tab0_NewCouponDetailsActivity$$ViewBinder<T extends Tab0_NewCouponDetailsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findOptionalView(source, R.id.rv, null);
    target.rv = finder.castView(view, R.id.rv, "field 'rv'");
    view = finder.findOptionalView(source, R.id.tv_points, null);
    target.tvPoints = finder.castView(view, R.id.tv_points, "field 'tvPoints'");
    view = finder.findOptionalView(source, R.id.tv_exchange, null);
    target.tvExchange = finder.castView(view, R.id.tv_exchange, "field 'tvExchange'");
    // The listener is attached only when the view exists, because the optional lookup can return
    // null.
    if (view != null) {
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked();
        }
      });
    }
    view = finder.findOptionalView(source, R.id.rl_bottom, null);
    target.rlBottom = finder.castView(view, R.id.rl_bottom, "field 'rlBottom'");
  }

  /**
   * Clears the four bound fields so the activity no longer holds references to its views.
   */
  @Override public void unbind(T target) {
    target.rv = null;
    target.tvPoints = null;
    target.tvExchange = null;
    target.rlBottom = null;
  }
}
