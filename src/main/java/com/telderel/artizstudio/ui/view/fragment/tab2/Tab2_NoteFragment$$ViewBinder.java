/*
 * Binds and releases the rv RecyclerView field of a Tab2_NoteFragment for ButterKnife: bind looks
 * the view up optionally by R.id.rv and casts it to the field type, and unbind sets the field back
 * to null.
 */
package com.telderel.artizstudio.ui.view.fragment.tab2;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.telderel.artizstudio.R;

@SuppressWarnings("unchecked")
public class Tab2_NoteFragment$$ViewBinder<T extends Tab2_NoteFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findOptionalView(source, R.id.rv, null);
    target.rv = finder.castView(view, R.id.rv, "field 'rv'");
  }

  @Override public void unbind(T target) {
    target.rv = null;
  }
}
