/*
 * Copies the order screen's views into the activity's fields. bind looks up each id with
 * findOptionalView, so a view missing from the layout leaves its field null instead of failing.
 * castView converts the list and refresh-layout views to their declared types, while the product
 * and empty views stay plain Views.
 */
package com.telderel.artizstudio.ui.view.activity.tab3;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.telderel.artizstudio.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class OrderListActivity$$ViewBinder<T extends OrderListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findOptionalView(source, R.id.recycler_view_order, null);
    target.recyclerView = finder.castView(view, R.id.recycler_view_order, "field 'recyclerView'");
    view = finder.findOptionalView(source, R.id.product_layout_root, null);
    target.productView = view;
    view = finder.findOptionalView(source, R.id.view_empty, null);
    target.emptyView = view;
    view = finder.findOptionalView(source, R.id.refresh_layout, null);
    target.refresh = finder.castView(view, R.id.refresh_layout, "field 'refresh'");
  }

  /**
   * Clears the same four fields that bind set, dropping the activity's references to its views.
   */
  @Override public void unbind(T target) {
    target.recyclerView = null;
    target.productView = null;
    target.emptyView = null;
    target.refresh = null;
  }
}
