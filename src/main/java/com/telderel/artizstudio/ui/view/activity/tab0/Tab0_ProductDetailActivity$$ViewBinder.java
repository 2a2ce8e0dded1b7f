/*
 * Generated ButterKnife binder that fills the activity's view fields from a layout and wires its
 * click targets. bind looks up each id with findOptionalView, so any missing view simply leaves
 * its field null instead of failing. castView casts the found view to the field's type. The three
 * click targets all route to the activity's single onClick handler through debouncing listeners.
 * unbind clears only the fields and leaves the listeners attached.
 */
package com.telderel.artizstudio.ui.view.activity.tab0;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.telderel.artizstudio.R;

public class Tab0_ProductDetailActivity$$ViewBinder<T extends com.telderel.artizstudio.ui.view.activity.tab0.Tab0_ProductDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findOptionalView(source, R.id.top_bar, null);
    target.topBar = finder.castView(view, R.id.top_bar, "field 'topBar'");
    // Each lookup overwrites the shared view variable, so any listener must be attached right
    // after its own lookup.
    view = finder.findOptionalView(source, R.id.recycler_view, null);
    target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
    view = finder.findOptionalView(source, R.id.view_line, null);
    target.viewLine = view;
    view = finder.findOptionalView(source, R.id.ll_bottom, null);
    target.llBottom = finder.castView(view, R.id.ll_bottom, "field 'llBottom'");
    view = finder.findOptionalView(source, R.id.view_line_bottom, null);
    target.viewLineBottom = view;
    view = finder.findOptionalView(source, R.id.rl_root, null);
    target.rlRoot = finder.castView(view, R.id.rl_root, "field 'rlRoot'");
    view = finder.findOptionalView(source, R.id.iv_close, null);
    target.ivClose = finder.castView(view, R.id.iv_close, "field 'ivClose'");
    view = finder.findOptionalView(source, R.id.view_space, null);
    target.viewSpace = view;
    view = finder.findOptionalView(source, R.id.tv_create_order, null);
    target.tvCreateOrder = finder.castView(view, R.id.tv_create_order, "field 'tvCreateOrder'");
    // The null check lets layouts without this button bind; the debouncing listener suppresses
    // rapid repeated clicks before forwarding.
    if (view != null) {
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onClick(clicked);
        }
      });
    }
    // This view and tv_call_400 are not kept in fields; they only get a click listener.
    view = finder.findOptionalView(source, R.id.tv_53_service, null);
    if (view != null) {
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onClick(clicked);
        }
      });
    }
    view = finder.findOptionalView(source, R.id.tv_call_400, null);
    if (view != null) {
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onClick(clicked);
        }
      });
    }
  }

  /**
   * Nulls every bound field so the activity drops its view references after unbinding.
   */
  @Override public void unbind(T target) {
    target.topBar = null;
    target.recyclerView = null;
    target.viewLine = null;
    target.llBottom = null;
    target.viewLineBottom = null;
    target.rlRoot = null;
    target.ivClose = null;
    target.viewSpace = null;
    target.tvCreateOrder = null;
  }
}
