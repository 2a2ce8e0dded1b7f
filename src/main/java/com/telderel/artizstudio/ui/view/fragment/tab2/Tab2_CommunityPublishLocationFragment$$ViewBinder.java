/*
 * Wires the location fragment's recycler and empty-state view to views found in the inflated
 * source, and sets both back to null in unbind. Both lookups are optional, so an absent id leaves
 * the field null.
 */
package com.telderel.artizstudio.ui.view.fragment.tab2;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.telderel.artizstudio.R;

public class Tab2_CommunityPublishLocationFragment$$ViewBinder<T extends Tab2_CommunityPublishLocationFragment> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findOptionalView(source, R.id.rv, null);
    target.rv = finder.castView(view, R.id.rv, "field 'rv'");
    view = (View) finder.findOptionalView(source, R.id.ll_empty, null);
    target.llEmpty = finder.castView(view, R.id.ll_empty, "field 'llEmpty'");
  }

  @Override
  public void unbind(T target) {
    target.rv = null;
    target.llEmpty = null;
  }
}
