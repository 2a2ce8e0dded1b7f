/*
 * Binds the four optional views of Tab2_ServiceOrderFragment: the list and the refresh layout are
 * cast to their field types, while the product and empty containers are stored as plain views.
 * unbind nulls all four.
 */
package com.telderel.artizstudio.ui.view.fragment.tab2;

import butterknife.ButterKnife;

import com.telderel.artizstudio.R;

/**
 * Tab2_ServiceOrderFragment ViewBinder
 */

public class Tab2_ServiceOrderFragment$$ViewBinder<T extends Tab2_ServiceOrderFragment> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.rv = finder.castView(finder.findOptionalView(source, R.id.recycler_view_order, null), R.id.recycler_view_order, "field 'rv'");
        // No castView is needed here because these two fields are typed View.
        target.productView = finder.findOptionalView(source, R.id.product_layout_root, null);
        target.emptyView = finder.findOptionalView(source, R.id.view_empty, null);
        target.refresh = finder.castView(finder.findOptionalView(source, R.id.refresh_layout, null), R.id.refresh_layout, "field 'refresh'");
    }

    @Override
    public void unbind(T target) {
        target.rv = null;
        target.productView = null;
        target.emptyView = null;
        target.refresh = null;
    }
}
