/*
 * Connects the photo fragment's view fields to views found in a given source, and later clears
 * them. bind looks up each id with findOptionalView, so an absent view gives a null field instead
 * of an error. castView then converts the view to the field's type and uses the quoted field name
 * in its message if the cast fails. unbind sets the same thirteen fields back to null, so the
 * fragment stops holding views once its layout is released.
 */
package com.telderel.artizstudio.ui.view.fragment.tab3;

import android.view.View;

import com.telderel.artizstudio.R;

public class Tab3_ServiceProcessPhotoFragment$$ViewBinder<T extends com.telderel.artizstudio.ui.view.fragment.tab3.Tab3_ServiceProcessPhotoFragment>
    implements butterknife.ButterKnife.ViewBinder<T> {
    @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The null description passed here is what makes the lookup optional. Each pair below
        // repeats this find-then-cast step for one id and one field of the target.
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
        view = finder.findOptionalView(source, R.id.tv_photo_person, null);
        target.tvPhotoPerson = finder.castView(view, R.id.tv_photo_person, "field 'tvPhotoPerson'");
        view = finder.findOptionalView(source, R.id.tv_photo_zl, null);
        target.tvPhotoZl = finder.castView(view, R.id.tv_photo_zl, "field 'tvPhotoZl'");
        view = finder.findOptionalView(source, R.id.tv_hzs, null);
        target.tvHzs = finder.castView(view, R.id.tv_hzs, "field 'tvHzs'");
        view = finder.findOptionalView(source, R.id.tv_zxs, null);
        target.tvZxs = finder.castView(view, R.id.tv_zxs, "field 'tvZxs'");
        view = finder.findOptionalView(source, R.id.tv_zx_zl, null);
        target.tvZxZl = finder.castView(view, R.id.tv_zx_zl, "field 'tvZxZl'");
        view = finder.findOptionalView(source, R.id.rl_root, null);
        target.rlRoot = finder.castView(view, R.id.rl_root, "field 'rlRoot'");
        view = finder.findOptionalView(source, R.id.rv_bottom, null);
        target.rvBottom = finder.castView(view, R.id.rv_bottom, "field 'rvBottom'");
        view = finder.findOptionalView(source, R.id.ll, null);
        target.ll = finder.castView(view, R.id.ll, "field 'll'");
    }

    /**
     * This must clear every field that bind assigned; a field added to bind but left out here
     * keeps its view alive after unbinding.
     */
    @Override public void unbind(T target) {
        target.placeHolder = null;
        target.tvStore = null;
        target.tvPhotoTime = null;
        target.tvPhotoState = null;
        target.tvPhotoType = null;
        target.tvPhotoPerson = null;
        target.tvPhotoZl = null;
        target.tvHzs = null;
        target.tvZxs = null;
        target.tvZxZl = null;
        target.rlRoot = null;
        target.rvBottom = null;
        target.ll = null;
    }
}
