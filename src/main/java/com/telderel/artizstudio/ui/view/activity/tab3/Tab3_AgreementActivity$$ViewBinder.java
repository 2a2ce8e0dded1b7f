/*
 * Attaches the agreement list screen's empty-state layout and RecyclerView to the activity's
 * fields by id, and clears both references on unbind.
 */
package com.telderel.artizstudio.ui.view.activity.tab3;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.telderel.artizstudio.R;

public class Tab3_AgreementActivity$$ViewBinder<T extends Tab3_AgreementActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Both lookups are optional, which matches the @Nullable fields declared in the activity.
    view = finder.findOptionalView(source, R.id.ll_empty, null);
    target.llEmpty = (LinearLayout) finder.castView(view, R.id.ll_empty, "field 'llEmpty'");
    view = finder.findOptionalView(source, R.id.rv, null);
    target.rv = (RecyclerView) finder.castView(view, R.id.rv, "field 'rv'");
  }

  @Override
  public void unbind(T target) {
    target.llEmpty = null;
    target.rv = null;
  }
}
