/*
 * Binds Tab0_AdvertisementActivity for ButterKnife. bind looks up the advertisement view and the
 * close icon as optional views and stores the first in the target's field. It attaches a
 * debouncing listener that calls onClick to the second only when the view exists. unbind clears
 * the field.
 */
package com.telderel.artizstudio.ui.view.activity.tab0;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.telderel.artizstudio.R;
import com.telderel.artizstudio.ui.widget.banner.AdvertisementView;

public class Tab0_AdvertisementActivity$$ViewBinder<T extends Tab0_AdvertisementActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findOptionalView returns null when the id is absent, so advertisementView can end up null.
    view = finder.findOptionalView(source, R.id.advertisement_view, null);
    target.advertisementView = finder.castView(view, R.id.advertisement_view, "field 'advertisementView'");
    view = finder.findOptionalView(source, R.id.iv_close, null);
    if (view != null) {
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }
  }

  @Override
  public void unbind(T target) {
    target.advertisementView = null;
  }
}
