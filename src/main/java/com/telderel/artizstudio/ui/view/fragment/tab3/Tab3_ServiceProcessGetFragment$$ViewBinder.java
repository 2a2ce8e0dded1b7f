/*
 * Finds the pickup-stage widgets (six text fields, the placeholder, the root layout, the bottom
 * strip and its container) by resource id and assigns them to the fragment. unbind nulls exactly
 * the ten fields that bind set. Every lookup is optional, so an id missing from the inflated
 * layout yields a null field instead of an error at bind time. The fragment reads all of these
 * fields in initView without checking them, so the layout it inflates must contain each id.
 */
package com.telderel.artizstudio.ui.view.fragment.tab3;

import android.view.View;

import butterknife.ButterKnife;

import com.telderel.artizstudio.R;

public class Tab3_ServiceProcessGetFragment$$ViewBinder<T extends com.telderel.artizstudio.ui.view.fragment.tab3.Tab3_ServiceProcessGetFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each pair of lines looks up one id, then casts it to the declared field type with a
    // description naming the field.
    view = finder.findOptionalView(source, R.id.place_holder, null);
    target.placeHolder = finder.castView(view, R.id.place_holder, "field 'placeHolder'");
    view = finder.findOptionalView(source, R.id.tv_store, null);
    target.tvStore = finder.castView(view, R.id.tv_store, "field 'tvStore'");
    view = finder.findOptionalView(source, R.id.tv_photo_time, null);
    target.tvPhotoTime = finder.castView(view, R.id.tv_photo_time, "field 'tvPhotoTime'");
    view = finder.findOptionalView(source, R.id.tv_photo_state, null);
    target.tvPhotoState = finder.castView(view, R.id.tv_photo_state, "field 'tvPhotoState'");
    view = finder.findOptionalView(source, R.id.tv_photo_type, null);
    target.tvPhotoType = finder.castView(view, R.id.tv_photo_type, "field 'tvPhotoType'");
    view = finder.findOptionalView(source, R.id.tv_get_place, null);
    target.tvGetPlace = finder.castView(view, R.id.tv_get_place, "field 'tvGetPlace'");
    view = finder.findOptionalView(source, R.id.tv_is_quick, null);
    target.tvIsQuick = finder.castView(view, R.id.tv_is_quick, "field 'tvIsQuick'");
    view = finder.findOptionalView(source, R.id.rl_root, null);
    target.rlRoot = finder.castView(view, R.id.rl_root, "field 'rlRoot'");
    view = finder.findOptionalView(source, R.id.rv_bottom, null);
    target.rvBottom = finder.castView(view, R.id.rv_bottom, "field 'rvBottom'");
    view = finder.findOptionalView(source, R.id.ll, null);
    target.ll = finder.castView(view, R.id.ll, "field 'll'");
  }

  @Override
  public void unbind(T target) {
    // Once these are cleared, calling initView again would hit null views, so a rebind must happen
    // before any further view work.
    target.placeHolder = null;
    target.tvStore = null;
    target.tvPhotoTime = null;
    target.tvPhotoState = null;
    target.tvPhotoType = null;
    target.tvGetPlace = null;
    target.tvIsQuick = null;
    target.rlRoot = null;
    target.rvBottom = null;
    target.ll = null;
  }
}
