/*
 * Extends the resource-choice binder for the attach-products screen. super.bind runs first and
 * sets the parent's fields and listeners, and then three more optional views are bound to fields.
 * Three other ids get debounced click listeners that all call the same onClick(View), which tells
 * them apart by the view it receives. Those three views are not kept in fields.
 */
package com.telderel.artizstudio.ui.view.activity.tab0;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.telderel.artizstudio.R;

public class Tab0_OrderCreateChoiceAttachActivity$$ViewBinder<T extends Tab0_OrderCreateChoiceAttachActivity> extends Tab0_OrderCreateChoiceResourceActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findOptionalView(source, R.id.layout_content, null);
    target.layoutRoot = finder.castView(view, R.id.layout_content, "field 'layoutRoot'");
    view = finder.findOptionalView(source, R.id.tv_next, null);
    target.tvNext = finder.castView(view, R.id.tv_next, "field 'tvNext'");
    view = finder.findOptionalView(source, R.id.tv_total_money, null);
    target.tvTotalMoney = finder.castView(view, R.id.tv_total_money, "field 'tvTotalMoney'");
    view = finder.findOptionalView(source, R.id.view_order_detail, null);
    // Each listener is attached only when its optional view exists.
    if (view != null) {
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }
    view = finder.findOptionalView(source, R.id.tv_contact_service, null);
    if (view != null) {
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }
    view = finder.findOptionalView(source, R.id.ll_next, null);
    if (view != null) {
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }
  }

  @Override public void unbind(T target) {
    // The parent binder clears its own fields; only the three fields added here are nulled below.
    super.unbind(target);

    target.layoutRoot = null;
    target.tvNext = null;
    target.tvTotalMoney = null;
  }
}
