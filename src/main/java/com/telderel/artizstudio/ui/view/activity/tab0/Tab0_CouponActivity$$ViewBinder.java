/*
 * Binds Tab0_CouponActivity for ButterKnife. bind looks up the tab layout and the view pager as
 * optional views and stores them in the target, leaving a field null where the layout lacks the
 * id. unbind clears both.
 */
package com.telderel.artizstudio.ui.view.activity.tab0;

import android.support.design.widget.TabLayout;
import android.view.View;

import butterknife.ButterKnife;

import com.telderel.artizstudio.R;
import com.telderel.artizstudio.ui.widget.CustomViewPager;

public class Tab0_CouponActivity$$ViewBinder<T extends Tab0_CouponActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findOptionalView(source, R.id.tab, null);
    target.tab = finder.castView(view, R.id.tab, "field 'tab'");
    view = finder.findOptionalView(source, R.id.viewpager, null);
    target.viewpager = finder.castView(view, R.id.viewpager, "field 'viewpager'");
  }

  @Override
  public void unbind(T target) {
    target.tab = null;
    target.viewpager = null;
  }
}
