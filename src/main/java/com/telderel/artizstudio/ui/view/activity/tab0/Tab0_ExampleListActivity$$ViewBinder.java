/*
 * Binds the example list screen's RecyclerView, root LinearLayout and SmartRefreshLayout into the
 * activity's fields, each through findOptionalView so a missing view leaves its field null, and
 * clears all three on unbind.
 */
package com.telderel.artizstudio.ui.view.activity.tab0;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.telderel.artizstudio.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class Tab0_ExampleListActivity$$ViewBinder<T extends Tab0_ExampleListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findOptionalView(source, R.id.recycler_view, null);
    target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
    // rootLl is bound because the activity passes it to RecyclerviewUtils.setLinearVertical
    // together with the list and its adapter.
    view = finder.findOptionalView(source, R.id.root_ll, null);
    target.rootLl = finder.castView(view, R.id.root_ll, "field 'rootLl'");
    view = finder.findOptionalView(source, R.id.refresh, null);
    target.refresh = finder.castView(view, R.id.refresh, "field 'refresh'");
  }

  @Override public void unbind(T target) {
    target.recyclerView = null;
    target.rootLl = null;
    target.refresh = null;
  }
}
