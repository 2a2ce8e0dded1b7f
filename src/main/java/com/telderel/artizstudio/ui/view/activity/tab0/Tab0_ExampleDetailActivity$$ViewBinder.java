/*
 * Binds the example detail screen's RecyclerView and routes taps on three action views
 * (tv_53_service, tv_call_400, tv_create_order) to the activity's onClick, which picks the action
 * by view id.
 */
package com.telderel.artizstudio.ui.view.activity.tab0;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.telderel.artizstudio.R;

public class Tab0_ExampleDetailActivity$$ViewBinder<T extends Tab0_ExampleDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findOptionalView(source, R.id.recycler_view, null);
    target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
    // The three action views get no fields, only debounced click listeners, and each one is
    // skipped when findOptionalView returns null.
    view = finder.findOptionalView(source, R.id.tv_53_service, null);
    if (view != null) {
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }
    view = finder.findOptionalView(source, R.id.tv_call_400, null);
    if (view != null) {
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }
    view = finder.findOptionalView(source, R.id.tv_create_order, null);
    if (view != null) {
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }
  }

  /**
   * Only recyclerView is cleared, as it is the one field this binder sets.
   */
  @Override public void unbind(T target) {
    target.recyclerView = null;
  }
}
