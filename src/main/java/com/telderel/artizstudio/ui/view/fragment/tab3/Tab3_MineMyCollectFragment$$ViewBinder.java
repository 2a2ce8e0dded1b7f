/*
 * Finds the optional recycler_view, refresh_layout and ll_empty views in the source and casts them
 * into the fragment's recyclerView, refresh and llEmpty fields. Unbind sets all three back to
 * null, so the fragment no longer holds those views.
 */
package com.telderel.artizstudio.ui.view.fragment.tab3;

import android.view.View;

import butterknife.ButterKnife;

import com.telderel.artizstudio.R;

public class Tab3_MineMyCollectFragment$$ViewBinder<T extends Tab3_MineMyCollectFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findOptionalView(source, R.id.recycler_view, null);
    target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
    view = finder.findOptionalView(source, R.id.refresh_layout, null);
    target.refresh = finder.castView(view, R.id.refresh_layout, "field 'refresh'");
    view = finder.findOptionalView(source, R.id.ll_empty, null);
    target.llEmpty = finder.castView(view, R.id.ll_empty, "field 'llEmpty'");
  }

  @Override
  public void unbind(T target) {
    target.recyclerView = null;
    target.refresh = null;
    target.llEmpty = null;
  }
}
