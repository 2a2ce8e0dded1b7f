/*
 * Wires the recycler view, refresh layout, placeholder and top bar of the work order list screen,
 * by id, into Tab3_WorkOrderListActivity, and nulls them on unbind.
 */
package com.telderel.artizstudio.ui.view.activity.tab3;

import android.view.View;

import butterknife.ButterKnife;

import com.telderel.artizstudio.R;

public class Tab3_WorkOrderListActivity$$ViewBinder<T extends Tab3_WorkOrderListActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Optional lookups leave a field null when its id is absent, and castView converts each found
   * view to the field's type.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findOptionalView(source, R.id.recycler_view, null);
    target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
    view = finder.findOptionalView(source, R.id.refresh_layout, null);
    target.refresh = finder.castView(view, R.id.refresh_layout, "field 'refresh'");
    view = finder.findOptionalView(source, R.id.place_holder, null);
    target.placeHolder = finder.castView(view, R.id.place_holder, "field 'placeHolder'");
    view = finder.findOptionalView(source, R.id.topbar, null);
    target.topbar = finder.castView(view, R.id.topbar, "field 'topbar'");
  }

  /**
   * Clears the same four fields that bind set.
   */
  @Override
  public void unbind(T target) {
    target.recyclerView = null;
    target.refresh = null;
    target.placeHolder = null;
    target.topbar = null;
  }
}
