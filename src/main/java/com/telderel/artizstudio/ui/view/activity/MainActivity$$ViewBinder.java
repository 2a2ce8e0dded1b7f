/*
 * Attaches the two views MainActivity needs, found by id in its layout, to its viewPager and
 * viewpagerTab fields, and clears them again. bind uses optional lookup, so an id missing from the
 * layout leaves its field null instead of failing. unbind sets both fields back to null.
 */
package com.telderel.artizstudio.ui.view.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.telderel.artizstudio.R;
import com.telderel.artizstudio.ui.widget.CustomViewPager;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.viewPager = (CustomViewPager) finder.castView((View) finder.findOptionalView(source, R.id.act_main_viewpager, null), R.id.act_main_viewpager, "field 'viewPager'");
    target.viewpagerTab = (SmartTabLayout) finder.castView((View) finder.findOptionalView(source, R.id.act_main_viewpager_tab, null), R.id.act_main_viewpager_tab, "field 'viewpagerTab'");
  }

  @Override public void unbind(T target) {
    target.viewPager = null;
    target.viewpagerTab = null;
  }
}
