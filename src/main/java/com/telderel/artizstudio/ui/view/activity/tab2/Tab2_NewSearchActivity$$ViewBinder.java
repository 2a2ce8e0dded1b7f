/*
 * Binds the search screen's list, search box and cancel text to the activity's fields, and clears
 * them on unbind. Each lookup is optional, so an id missing from the layout leaves that field
 * null. No listeners are attached here, because the activity sets its own.
 */
package com.telderel.artizstudio.ui.view.activity.tab2;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.telderel.artizstudio.R;
import com.telderel.artizstudio.ui.widget.ClearEditText;

public class Tab2_NewSearchActivity$$ViewBinder<T extends Tab2_NewSearchActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findOptionalView(source, R.id.rv, null);
    target.rv = view == null ? null : finder.castView(view, R.id.rv, "field 'rv'");
    view = finder.findOptionalView(source, R.id.edit_search, null);
    target.editSearch = view == null ? null : finder.castView(view, R.id.edit_search, "field 'editSearch'");
    view = finder.findOptionalView(source, R.id.tv_cancel, null);
    target.tvCancel = view == null ? null : finder.castView(view, R.id.tv_cancel, "field 'tvCancel'");
  }

  @Override public void unbind(T target) {
    target.rv = null;
    target.editSearch = null;
    target.tvCancel = null;
  }
}
