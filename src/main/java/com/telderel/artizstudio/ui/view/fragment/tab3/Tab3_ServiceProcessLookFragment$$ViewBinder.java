/*
 * Copies the views of the photo-record layout into the fragment's fields by id, and clears them
 * again. bind looks up each id with findOptionalView, so an id missing from the layout leaves its
 * field null instead of throwing. castView then converts the view to the field's declared type,
 * and the quoted field name goes into its error message. unbind nulls every field that bind set,
 * so the fragment keeps no view references once its view is gone.
 */
package com.telderel.artizstudio.ui.view.fragment.tab3;

import android.view.View;

import butterknife.ButterKnife;

import com.telderel.artizstudio.R;

/**
 * Generic over the fragment type, so the same binder serves any subclass that inherits these
 * package-visible fields.
 */
public class Tab3_ServiceProcessLookFragment$$ViewBinder<T extends com.telderel.artizstudio.ui.view.fragment.tab3.Tab3_ServiceProcessLookFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The null third argument is the optional-lookup form that matches the fields' @Nullable
    // marks.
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
    view = finder.findOptionalView(source, R.id.rl_root, null);
    target.rlRoot = finder.castView(view, R.id.rl_root, "field 'rlRoot'");
    view = finder.findOptionalView(source, R.id.rv_bottom, null);
    target.rvBottom = finder.castView(view, R.id.rv_bottom, "field 'rvBottom'");
    view = finder.findOptionalView(source, R.id.ll, null);
    target.ll = finder.castView(view, R.id.ll, "field 'll'");
  }

  @Override
  public void unbind(T target) {
    // Must clear the same eight fields bind sets; a field added to bind but left out here would
    // keep its view alive after unbind.
    target.placeHolder = null;
    target.tvStore = null;
    target.tvPhotoTime = null;
    target.tvPhotoState = null;
    target.tvPhotoType = null;
    target.rlRoot = null;
    target.rvBottom = null;
    target.ll = null;
  }
}
