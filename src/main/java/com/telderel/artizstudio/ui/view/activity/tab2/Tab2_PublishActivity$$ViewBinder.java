/*
 * Binds the publish screen's tab strip and pager to the activity's fields, leaving either one null
 * if its id is absent from the layout. unbind nulls both, and no click handlers are set here.
 */
package com.telderel.artizstudio.ui.view.activity.tab2;

import android.view.View;

import butterknife.ButterKnife;

import com.telderel.artizstudio.R;
import com.telderel.artizstudio.ui.widget.CustomViewPager;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

public class Tab2_PublishActivity$$ViewBinder<T extends Tab2_PublishActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findOptionalView(source, R.id.viewpager_tab, null);
    target.viewpagerTab = view == null ? null : finder.castView(view, R.id.viewpager_tab, "field 'viewpagerTab'");
    view = finder.findOptionalView(source, R.id.viewpager, null);
    target.viewpager = view == null ? null : finder.castView(view, R.id.viewpager, "field 'viewpager'");
  }

  @Override public void unbind(T target) {
    target.viewpagerTab = null;
    target.viewpager = null;
  }
}
