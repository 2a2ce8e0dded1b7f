/*
 * Wires the city-note fragment's recycler, refresh layout and empty-state fields to views found in
 * the inflated source, and clears them again. Each lookup is optional, so an absent id leaves its
 * field null rather than failing bind.
 */
package com.telderel.artizstudio.ui.view.fragment.tab2;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.telderel.artizstudio.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class Tab2_CityNoteFragment$$ViewBinder<T extends Tab2_CityNoteFragment> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findOptionalView(source, R.id.rv, null);
    target.recyclerView = finder.castView(view, R.id.rv, "field 'recyclerView'");
    view = (View) finder.findOptionalView(source, R.id.refresh_layout, null);
    target.refresh = finder.castView(view, R.id.refresh_layout, "field 'refresh'");
    view = (View) finder.findOptionalView(source, R.id.ll_empty, null);
    target.llEmpty = finder.castView(view, R.id.ll_empty, "field 'llEmpty'");
  }

  /**
   * Nulling the fields lets the fragment drop its view references, so code running after unbind
   * must expect null.
   */
  @Override
  public void unbind(T target) {
    target.recyclerView = null;
    target.refresh = null;
    target.llEmpty = null;
  }
}
