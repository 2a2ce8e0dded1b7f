/*
 * Finds the points-order list, its refresh layout, the empty-state view and the product area by id
 * and stores them on the fragment, clearing all four on unbind. The last two views are stored as
 * plain View without a cast, and every lookup is optional, so a missing id yields a null field.
 */
package com.telderel.artizstudio.ui.view.fragment.tab2;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.telderel.artizstudio.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class Tab2_PointsOrderFragment$$ViewBinder<T extends Tab2_PointsOrderFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findOptionalView(source, R.id.rv, null);
    target.rv = finder.castView(view, R.id.rv, "field 'rv'");
    view = finder.findOptionalView(source, R.id.smart_refresh, null);
    target.smartRefresh = finder.castView(view, R.id.smart_refresh, "field 'smartRefresh'");
    view = finder.findOptionalView(source, R.id.view_empty, null);
    target.emptyView = view;
    view = finder.findOptionalView(source, R.id.product_layout_root, null);
    target.productView = view;
  }

  @Override
  public void unbind(T target) {
    target.rv = null;
    target.smartRefresh = null;
    target.emptyView = null;
    target.productView = null;
  }
}
