/*
 * Copies three views found by id in the given source into the activity's rv, viewPager and topBar
 * fields, and unbind sets those same three fields back to null.
 */
package com.telderel.artizstudio.ui.view.activity.tab3;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.telderel.artizstudio.R;
import com.telderel.artizstudio.ui.widget.CommonTopBar;
import com.telderel.artizstudio.ui.widget.CustomViewPager;

public class Tab3_ServiceProcessActivity$$ViewBinder<T extends Tab3_ServiceProcessActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is optional, so a layout without that id leaves the field null instead of
    // failing the bind.
    view = (View) finder.findOptionalView(source, R.id.rv, null);
    target.rv = (RecyclerView) finder.castView(view, R.id.rv, "field 'rv'");
    view = (View) finder.findOptionalView(source, R.id.viewpager, null);
    target.viewPager = (CustomViewPager) finder.castView(view, R.id.viewpager, "field 'viewPager'");
    view = (View) finder.findOptionalView(source, R.id.topBar, null);
    target.topBar = (CommonTopBar) finder.castView(view, R.id.topBar, "field 'topBar'");
  }

  /**
   * Clearing the fields drops the activity's references to the views.
   */
  @Override public void unbind(T target) {
    target.rv = null;
    target.viewPager = null;
    target.topBar = null;
  }
}
