/*
 * Looks up the activity's list, refresh layout, empty view and product view by id and assigns them
 * to its fields. The lookups are optional, matching the fields' nullable annotations, and
 * unbinding clears all four fields so the target no longer holds those views.
 */
package com.telderel.artizstudio.ui.view.activity.tab3;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.telderel.artizstudio.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class Tab3_PointsOrderListActivity$$ViewBinder<T extends Tab3_PointsOrderListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findOptionalView(source, R.id.rv, null);
    target.rv = finder.castView(view, R.id.rv, "field 'rv'");
    view = finder.findOptionalView(source, R.id.smart_refresh, null);
    target.smartRefresh = finder.castView(view, R.id.smart_refresh, "field 'smartRefresh'");
    view = finder.findOptionalView(source, R.id.view_empty, null);
    // Plain View fields take the found view directly, with no cast step.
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
