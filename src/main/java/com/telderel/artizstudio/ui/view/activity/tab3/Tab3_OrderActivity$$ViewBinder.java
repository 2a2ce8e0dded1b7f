/*
 * Connects the order screen's tab strip, pager and top bar fields to views in its layout, and sets
 * those three fields back to null when unbinding. Each lookup is optional, so an id missing from
 * the layout leaves its field null instead of raising an error.
 */
package com.telderel.artizstudio.ui.view.activity.tab3;

import android.view.View;

import butterknife.ButterKnife;

import com.telderel.artizstudio.R;

public class Tab3_OrderActivity$$ViewBinder<T extends com.telderel.artizstudio.ui.view.activity.tab3.Tab3_OrderActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findOptionalView(source, R.id.viewpager_tab, null);
    target.viewpagerTab = finder.castView(view, R.id.viewpager_tab, "field 'viewpagerTab'");
    view = finder.findOptionalView(source, R.id.viewpager, null);
    target.viewpager = finder.castView(view, R.id.viewpager, "field 'viewpager'");
    view = finder.findOptionalView(source, R.id.topBar, null);
    target.topBar = finder.castView(view, R.id.topBar, "field 'topBar'");
  }

  @Override public void unbind(T target) {
    target.viewpagerTab = null;
    target.viewpager = null;
    target.topBar = null;
  }
}
