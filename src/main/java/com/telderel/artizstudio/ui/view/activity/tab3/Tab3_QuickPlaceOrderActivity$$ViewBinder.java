/*
 * Wires the quick-order activity's views to their fields and click handling. bind looks up each
 * view by resource id in the source and casts it into the matching field of the target. It gives
 * four views a debouncing click listener that passes the tapped view to target.onViewClicked,
 * which switches on the view's id. Every lookup is optional, so a view missing from the layout
 * leaves its field null and gets no listener.
 */
package com.telderel.artizstudio.ui.view.activity.tab3;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.telderel.artizstudio.R;

public class Tab3_QuickPlaceOrderActivity$$ViewBinder<T extends Tab3_QuickPlaceOrderActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // With an optional lookup the found view may be null, which is why the target declares these
    // fields @Nullable.
    view = finder.findOptionalView(source, R.id.tv_store, null);
    target.tvStore = finder.castView(view, R.id.tv_store, "field 'tvStore'");
    view = finder.findOptionalView(source, R.id.rv, null);
    target.rv = finder.castView(view, R.id.rv, "field 'rv'");
    view = finder.findOptionalView(source, R.id.tv_next, null);
    target.tvNext = finder.castView(view, R.id.tv_next, "field 'tvNext'");
    view = finder.findOptionalView(source, R.id.tv_total_money, null);
    target.tvTotalMoney = finder.castView(view, R.id.tv_total_money, "field 'tvTotalMoney'");
    view = finder.findOptionalView(source, R.id.ll_store, null);
    if (view != null) {
      // The debouncing listener ignores a second tap that arrives before the first one has been
      // handled, so a double tap acts only once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    }
    view = finder.findOptionalView(source, R.id.view_order_detail, null);
    if (view != null) {
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    }
    view = finder.findOptionalView(source, R.id.tv_contact_service, null);
    if (view != null) {
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    }
    view = finder.findOptionalView(source, R.id.ll_next, null);
    if (view != null) {
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    }
  }

  /**
   * Only the four view fields are cleared; the click listeners stay set on their views.
   */
  @Override public void unbind(T target) {
    target.tvStore = null;
    target.rv = null;
    target.tvNext = null;
    target.tvTotalMoney = null;
  }
}
