/*
 * Binds the photo viewer's optional `ViewPager` (`R.id.vp`) to the target's `vp` field, leaving it
 * null if absent, and clears the field on unbind.
 */
package com.telderel.artizstudio.ui.view.activity.tab2;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.telderel.artizstudio.R;

public class Tab2_UserSheetVpActivity$$ViewBinder<T extends Tab2_UserSheetVpActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findOptionalView(source, R.id.vp, null);
    target.vp = finder.castView(view, R.id.vp, "field 'vp'");
  }

  @Override public void unbind(T target) {
    target.vp = null;
  }
}
