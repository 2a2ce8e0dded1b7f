/*
 * Binds the wedding place screen's top bar and list by id from the given source and casts each to
 * its field type. A view that is not found leaves its field null, and unbind clears both fields.
 */
package com.telderel.artizstudio.ui.view.activity.tab2;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.telderel.artizstudio.R;
import com.telderel.artizstudio.ui.widget.CommonTopBar;

public class Tab2_WeddingPlaceActivity$$ViewBinder<T extends Tab2_WeddingPlaceActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findOptionalView(source, R.id.topBar, null);
    target.topBar = finder.castView(view, R.id.topBar, "field 'topBar'");
    view = finder.findOptionalView(source, R.id.rv, null);
    target.rv = finder.castView(view, R.id.rv, "field 'rv'");
  }

  @Override public void unbind(T target) {
    target.topBar = null;
    target.rv = null;
  }
}
