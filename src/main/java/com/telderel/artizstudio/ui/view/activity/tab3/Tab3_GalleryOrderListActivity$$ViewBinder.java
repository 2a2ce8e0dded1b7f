/*
 * Looks up the order list's recycler view, product feed root, empty-state view and refresh layout
 * by id for the activity's fields. A missing id leaves its field null, and unbind nulls all four
 * fields.
 */
package com.telderel.artizstudio.ui.view.activity.tab3;

import android.view.View;

import butterknife.ButterKnife;

import com.telderel.artizstudio.R;

public class Tab3_GalleryOrderListActivity$$ViewBinder<T extends Tab3_GalleryOrderListActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findOptionalView(source, R.id.recycler_view_order, null);
        target.rv = finder.castView(view, R.id.recycler_view_order, "field 'rv'");
        // These two plain View fields skip the cast step.
        target.productView = (View) finder.findOptionalView(source, R.id.product_layout_root, null);
        target.emptyView = (View) finder.findOptionalView(source, R.id.view_empty, null);
        view = finder.findOptionalView(source, R.id.refresh_layout, null);
        target.refresh = finder.castView(view, R.id.refresh_layout, "field 'refresh'");
    }

    @Override
    public void unbind(T target) {
        target.rv = null;
        target.productView = null;
        target.emptyView = null;
        target.refresh = null;
    }
}
