/*
 * Binds the fragment's optional views. Each id is looked up so that a missing view gives null
 * instead of an error, typed fields are cast, and unbind clears every field so the fragment keeps
 * no view references afterward.
 */
package com.telderel.artizstudio.ui.view.fragment.tab2;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.telderel.artizstudio.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class Tab2_StoreOrderFragment$$ViewBinder<T extends Tab2_StoreOrderFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findOptionalView(source, R.id.recycler_view_order, null);
    // castView with the field description is used only for typed fields; the plain View fields
    // below are assigned directly.
    target.recyclerView = (RecyclerView) finder.castView(view, R.id.recycler_view_order, "field 'recyclerView'");
    view = finder.findOptionalView(source, R.id.product_layout_root, null);
    target.productView = view;
    view = finder.findOptionalView(source, R.id.view_empty, null);
    target.emptyView = view;
    view = finder.findOptionalView(source, R.id.refresh_layout, null);
    target.refresh = (SmartRefreshLayout) finder.castView(view, R.id.refresh_layout, "field 'refresh'");
  }

  @Override public void unbind(T target) {
    target.recyclerView = null;
    target.productView = null;
    target.emptyView = null;
    target.refresh = null;
  }
}
