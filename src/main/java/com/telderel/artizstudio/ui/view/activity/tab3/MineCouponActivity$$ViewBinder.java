/*
 * Binds the coupon screen's tab strip and pager to the activity's fields, and sends taps on the
 * get-more view to the activity's onViewClicked; unbind clears the two view fields.
 */
package com.telderel.artizstudio.ui.view.activity.tab3;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.telderel.artizstudio.R;
import com.telderel.artizstudio.ui.widget.CustomViewPager;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

public class MineCouponActivity$$ViewBinder<T extends MineCouponActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.viewPagerTab = (SmartTabLayout) finder.castView((View) finder.findOptionalView(source, R.id.viewpager_tab, null), R.id.viewpager_tab, "field 'viewPagerTab'");
    target.viewpager = (CustomViewPager) finder.castView((View) finder.findOptionalView(source, R.id.viewPager, null), R.id.viewPager, "field 'viewpager'");
    View view;
    // The get-more view is optional, so a listener is attached only when the layout contains it;
    // the debouncing listener filters rapid repeated taps.
    view = (View) finder.findOptionalView(source, R.id.tv_get_more, null);
    if (view != null) {
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0) {
          target.onViewClicked();
        }
      });
    }
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared; the click listener stays on the view.
    target.viewPagerTab = null;
    target.viewpager = null;
  }
}
