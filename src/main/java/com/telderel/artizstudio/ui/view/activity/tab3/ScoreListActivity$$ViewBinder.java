/*
 * Copies the points screen's views into the activity's fields. bind looks up the top bar, list,
 * refresh layout and empty view with findOptionalView, so any absent view leaves its field null.
 * It casts the first three to their declared types.
 */
package com.telderel.artizstudio.ui.view.activity.tab3;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.telderel.artizstudio.R;
import com.telderel.artizstudio.ui.widget.CommonTopBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ScoreListActivity$$ViewBinder<T extends ScoreListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findOptionalView(source, R.id.top_bar, null);
    target.topBar = finder.castView(view, R.id.top_bar, "field 'topBar'");
    view = finder.findOptionalView(source, R.id.recycler_view, null);
    target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
    view = finder.findOptionalView(source, R.id.refresh_layout, null);
    target.refresh = finder.castView(view, R.id.refresh_layout, "field 'refresh'");
    view = finder.findOptionalView(source, R.id.view_empty, null);
    target.emptyView = view;
  }

  /**
   * Sets the four fields that bind filled back to null.
   */
  @Override public void unbind(T target) {
    target.topBar = null;
    target.recyclerView = null;
    target.refresh = null;
    target.emptyView = null;
  }
}
