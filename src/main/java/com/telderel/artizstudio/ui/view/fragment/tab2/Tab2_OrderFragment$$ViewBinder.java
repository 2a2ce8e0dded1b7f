/*
 * Wires the tab strip, pager and top bar fields of a Tab2_OrderFragment for ButterKnife. bind
 * looks each id up with findOptionalView, so a missing view yields null rather than an error, and
 * casts it to the field type. unbind clears all three fields so the fragment holds no views after
 * its view is destroyed.
 */
package com.telderel.artizstudio.ui.view.fragment.tab2;

import android.view.View;

import butterknife.ButterKnife;

import com.telderel.artizstudio.R;
import com.telderel.artizstudio.ui.widget.CommonTopBar;
import com.telderel.artizstudio.ui.widget.CustomViewPager;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

public class Tab2_OrderFragment$$ViewBinder<T extends Tab2_OrderFragment> implements ButterKnife.ViewBinder<T> {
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
