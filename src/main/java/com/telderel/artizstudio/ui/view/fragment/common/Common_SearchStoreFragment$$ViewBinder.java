/*
 * Copies the search list, its refresh layout and its placeholder from the inflated source into the
 * fragment's fields on bind, and clears them on unbind. Each lookup is optional, which matches the
 * @Nullable fields. Each cast names its field so that a type mismatch can be reported.
 */
package com.telderel.artizstudio.ui.view.fragment.common;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.telderel.artizstudio.R;
import com.telderel.artizstudio.ui.widget.PlaceHolderLinearLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class Common_SearchStoreFragment$$ViewBinder<T extends Common_SearchStoreFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findOptionalView(source, R.id.recycler_view, null);
    target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
    view = finder.findOptionalView(source, R.id.refresh_layout, null);
    target.refresh = finder.castView(view, R.id.refresh_layout, "field 'refresh'");
    view = finder.findOptionalView(source, R.id.place_holder, null);
    target.placeHolder = finder.castView(view, R.id.place_holder, "field 'placeHolder'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields drops the fragment's references to the views once they are unbound.
    target.recyclerView = null;
    target.refresh = null;
    target.placeHolder = null;
  }
}
