/*
 * Binds the fans-list screen's recycler view, refresh layout, empty placeholder and top bar into
 * the target's fields. Lookups are optional, so any id missing from the layout leaves its field
 * null. No click listeners are attached here, and `unbind` clears the same four fields.
 */
package com.telderel.artizstudio.ui.view.activity.tab3;

import android.view.View;

import butterknife.ButterKnife;

import com.telderel.artizstudio.R;

public class Tab3_MyFansActivity$$ViewBinder<T extends com.telderel.artizstudio.ui.view.activity.tab3.Tab3_MyFansActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findOptionalView(source, R.id.recycler_view, null);
    target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
    view = finder.findOptionalView(source, R.id.refresh_layout, null);
    // The `refresh_layout` id is stored in the field named `refresh`.
    target.refresh = finder.castView(view, R.id.refresh_layout, "field 'refresh'");
    view = finder.findOptionalView(source, R.id.ll_empty, null);
    target.llEmpty = finder.castView(view, R.id.ll_empty, "field 'llEmpty'");
    view = finder.findOptionalView(source, R.id.topBar, null);
    target.topBar = finder.castView(view, R.id.topBar, "field 'topBar'");
  }

  @Override
  public void unbind(T target) {
    target.recyclerView = null;
    target.refresh = null;
    target.llEmpty = null;
    target.topBar = null;
  }
}
