/*
 * Binds the collected-store fragment's list, refresh layout and placeholder onto its fields from a
 * layout source, and unbind sets the same three fields back to null.
 */
package com.telderel.artizstudio.ui.view.fragment.tab3;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.telderel.artizstudio.R;
import com.telderel.artizstudio.ui.widget.PlaceHolderLinearLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class Tab3_MyCollectStoreFragment$$ViewBinder<T extends Tab3_MyCollectStoreFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // Each lookup is optional, so an id missing from the layout leaves its field null. castView
    // checks the type of the view that was found and puts the quoted field name in its error.
    target.recyclerView = (RecyclerView) finder.castView((View) finder.findOptionalView(source, R.id.recycler_view, null), R.id.recycler_view, "field 'recyclerView'");
    target.refresh = (SmartRefreshLayout) finder.castView((View) finder.findOptionalView(source, R.id.refresh_layout, null), R.id.refresh_layout, "field 'refresh'");
    target.placeHolder = (PlaceHolderLinearLayout) finder.castView((View) finder.findOptionalView(source, R.id.place_holder, null), R.id.place_holder, "field 'placeHolder'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields on unbind means the fragment keeps no views from a torn-down layout.
    target.recyclerView = null;
    target.refresh = null;
    target.placeHolder = null;
  }
}
