/*
 * Looks up the optional view with id rv in the source and casts it into the fragment's rv field.
 * On unbind the field is set back to null, so the fragment stops holding that view.
 */
package com.telderel.artizstudio.ui.view.fragment.tab3;

import android.view.View;

import butterknife.ButterKnife;

import com.telderel.artizstudio.R;

public class Tab3_GetSelfFragment$$ViewBinder<T extends Tab3_GetSelfFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findOptionalView(source, R.id.rv, null);
    target.rv = finder.castView(view, R.id.rv, "field 'rv'");
  }

  @Override
  public void unbind(T target) {
    target.rv = null;
  }
}
