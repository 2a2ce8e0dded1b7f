/*
 * Binds the template list page's views from the given source. The recycler view and root layout
 * are looked up as optional and may stay null. The refresh layout is required, so a layout without
 * refresh_layout fails at bind time with an error naming the refresh field. unbind nulls all three
 * fields.
 */
package com.telderel.artizstudio.ui.view.activity.tab3;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.telderel.artizstudio.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

// Generated code from Butter Knife. Do not modify!
public class Tab3_HappinessModelFragment$$ViewBinder<T extends com.telderel.artizstudio.ui.view.activity.tab3.Tab3_HappinessModelFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findOptionalView(source, R.id.recycler_view, null);
    target.recyclerView = (RecyclerView) finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
    view = finder.findOptionalView(source, R.id.root_layout, null);
    target.rootView = (RelativeLayout) finder.castView(view, R.id.root_layout, "field 'rootView'");
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'refresh'");
    target.refresh = (SmartRefreshLayout) finder.castView(view, R.id.refresh_layout, "field 'refresh'");
  }

  @Override public void unbind(T target) {
    target.recyclerView = null;
    target.rootView = null;
    target.refresh = null;
  }
}
