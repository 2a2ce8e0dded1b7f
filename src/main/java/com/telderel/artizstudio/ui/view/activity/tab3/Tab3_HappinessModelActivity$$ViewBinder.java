/*
 * Binds the template category screen's tab strip and pager from the given source view. bind looks
 * up each id as an optional view and casts it into the activity's tab and viewPager fields, so an
 * absent id leaves that field null. unbind clears both fields again.
 */
package com.telderel.artizstudio.ui.view.activity.tab3;

import android.support.design.widget.TabLayout;
import android.view.View;

import butterknife.ButterKnife;

import com.telderel.artizstudio.R;
import com.telderel.artizstudio.ui.widget.CustomViewPager;

// Generated code from Butter Knife. Do not modify!
public class Tab3_HappinessModelActivity$$ViewBinder<T extends com.telderel.artizstudio.ui.view.activity.tab3.Tab3_HappinessModelActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findOptionalView(source, R.id.tab, null);
    target.tab = (TabLayout) finder.castView(view, R.id.tab, "field 'tab'");
    view = finder.findOptionalView(source, R.id.viewpager, null);
    target.viewPager = (CustomViewPager) finder.castView(view, R.id.viewpager, "field 'viewPager'");
  }

  @Override public void unbind(T target) {
    target.tab = null;
    target.viewPager = null;
  }
}
