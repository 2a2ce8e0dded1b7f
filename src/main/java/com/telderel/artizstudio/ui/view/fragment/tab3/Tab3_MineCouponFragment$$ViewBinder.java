/*
 * Binds four optional views into the fragment's rv, placeHolder, llCouponExchange and etExchange
 * fields. If a tv_exchange view exists, it gets a debounced click listener that calls
 * onViewClicked. Unbind nulls the four fields but does not remove that listener.
 */
package com.telderel.artizstudio.ui.view.fragment.tab3;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.telderel.artizstudio.R;

public class Tab3_MineCouponFragment$$ViewBinder<T extends Tab3_MineCouponFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findOptionalView(source, R.id.rv, null);
    target.rv = finder.castView(view, R.id.rv, "field 'rv'");
    view = finder.findOptionalView(source, R.id.placeHolder, null);
    target.placeHolder = finder.castView(view, R.id.placeHolder, "field 'placeHolder'");
    view = finder.findOptionalView(source, R.id.ll_coupon_exchange, null);
    target.llCouponExchange = finder.castView(view, R.id.ll_coupon_exchange, "field 'llCouponExchange'");
    view = finder.findOptionalView(source, R.id.et_exchange, null);
    target.etExchange = finder.castView(view, R.id.et_exchange, "field 'etExchange'");
    view = finder.findOptionalView(source, R.id.tv_exchange, null);
    // When the layout has no tv_exchange view, no listener is attached, so onViewClicked is never
    // reached through this binder.
    if (view != null) {
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onViewClicked();
        }
      });
    }
  }

  @Override
  public void unbind(T target) {
    target.rv = null;
    target.placeHolder = null;
    target.llCouponExchange = null;
    target.etExchange = null;
  }
}
