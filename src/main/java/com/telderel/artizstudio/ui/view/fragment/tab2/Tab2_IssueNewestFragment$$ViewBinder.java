/*
 * Fills the @Bind fields for the list, the refresh container and the empty-state layout from the
 * inflated view, casting each to its field's type. unbind clears all three so no view references
 * outlive the fragment's views.
 */
package com.telderel.artizstudio.ui.view.fragment.tab2;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.telderel.artizstudio.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class Tab2_IssueNewestFragment$$ViewBinder<T extends Tab2_IssueNewestFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is optional, as the fields are @Nullable, so a layout without one of these ids
    // leaves that field null instead of failing.
    view = finder.findOptionalView(source, R.id.rv, null);
    target.recyclerView = (RecyclerView) finder.castView(view, R.id.rv, "field 'recyclerView'");
    view = finder.findOptionalView(source, R.id.refresh_layout, null);
    target.refresh = (SmartRefreshLayout) finder.castView(view, R.id.refresh_layout, "field 'refresh'");
    view = finder.findOptionalView(source, R.id.ll_empty, null);
    target.llEmpty = (LinearLayout) finder.castView(view, R.id.ll_empty, "field 'llEmpty'");
  }

  @Override
  public void unbind(T target) {
    target.recyclerView = null;
    target.refresh = null;
    target.llEmpty = null;
  }
}
