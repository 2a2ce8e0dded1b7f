/*
 * Binds the delivery-type screen's tab bar, pager and city label into an activity by id. Each
 * lookup is optional, so a missing id leaves its field null, and unbind clears all three fields.
 */
package com.telderel.artizstudio.ui.view.activity.tab3;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.telderel.artizstudio.R;
import com.telderel.artizstudio.ui.widget.CustomViewPager;

public class Tab3_GoodsSendTypeActivity$$ViewBinder<T extends Tab3_GoodsSendTypeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findOptionalView(source, R.id.tab, null);
    target.tab = (TabLayout) finder.castView(view, R.id.tab, "field 'tab'");
    view = finder.findOptionalView(source, R.id.viewpager, null);
    target.viewpager = (CustomViewPager) finder.castView(view, R.id.viewpager, "field 'viewpager'");
    // castView's label names the field in the error raised when the view has a different type.
    view = finder.findOptionalView(source, R.id.tv_last_city, null);
    target.tvLastCity = (TextView) finder.castView(view, R.id.tv_last_city, "field 'tvLastCity'");
  }

  @Override
  public void unbind(T target) {
    target.tab = null;
    target.viewpager = null;
    target.tvLastCity = null;
  }
}
