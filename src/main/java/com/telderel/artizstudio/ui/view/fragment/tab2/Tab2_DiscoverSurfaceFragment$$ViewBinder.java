/*
 * Wires the fragment's @Bind fields to views in the inflated layout. bind looks up the tab strip
 * and the pager by id and casts each to its field's type, and unbind sets both fields back to null
 * so the fragment keeps no views after teardown.
 */
package com.telderel.artizstudio.ui.view.fragment.tab2;

import android.support.design.widget.TabLayout;
import android.view.View;

import butterknife.ButterKnife;

import com.telderel.artizstudio.R;
import com.telderel.artizstudio.ui.widget.CustomViewPager;

public class Tab2_DiscoverSurfaceFragment$$ViewBinder<T extends Tab2_DiscoverSurfaceFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findOptionalView(source, R.id.tab, null);
    target.tab = (TabLayout) finder.castView(view, R.id.tab, "field 'tab'");
    view = finder.findOptionalView(source, R.id.viewpager, null);
    target.viewPager = (CustomViewPager) finder.castView(view, R.id.viewpager, "field 'viewPager'");
  }

  @Override
  public void unbind(T target) {
    target.tab = null;
    target.viewPager = null;
  }
}
