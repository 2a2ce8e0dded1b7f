/*
 * Fills a Tab1_CategoryFragment's view fields from a source view and clears them again. bind looks
 * up each id through the Finder and casts the view to the field's type. Five of the six lookups
 * are optional and may leave their field null. unbind nulls all six fields so the fragment keeps
 * no references to views once its layout is gone.
 */
package com.telderel.artizstudio.ui.view.fragment.tab1;

import android.view.View;

import butterknife.ButterKnife;

import com.telderel.artizstudio.R;

public class Tab1_CategoryFragment$$ViewBinder<T extends com.telderel.artizstudio.ui.view.fragment.tab1.Tab1_CategoryFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findOptionalView(source, R.id.category_recycler_view, null);
    target.categoryRecyclerView = finder.castView(view, R.id.category_recycler_view, "field 'categoryRecyclerView'");
    view = finder.findOptionalView(source, R.id.product_recycler_view, null);
    target.productRecyclerView = finder.castView(view, R.id.product_recycler_view, "field 'productRecyclerView'");
    view = finder.findOptionalView(source, R.id.root_layout, null);
    target.rootView = finder.castView(view, R.id.root_layout, "field 'rootView'");
    // refresh_layout is the only required lookup, so ButterKnife's findRequiredView throws here if
    // the layout lacks that id instead of leaving the field null.
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'refresh'");
    target.refresh = finder.castView(view, R.id.refresh_layout, "field 'refresh'");
    view = finder.findOptionalView(source, R.id.menu_bar, null);
    target.menuBar = finder.castView(view, R.id.menu_bar, "field 'menuBar'");
    view = finder.findOptionalView(source, R.id.tv_empty, null);
    target.tvEmpty = finder.castView(view, R.id.tv_empty, "field 'tvEmpty'");
  }

  /**
   * Clears exactly the six fields set in bind; any field added to bind needs a matching line here.
   */
  @Override public void unbind(T target) {
    target.categoryRecyclerView = null;
    target.productRecyclerView = null;
    target.rootView = null;
    target.refresh = null;
    target.menuBar = null;
    target.tvEmpty = null;
  }
}
