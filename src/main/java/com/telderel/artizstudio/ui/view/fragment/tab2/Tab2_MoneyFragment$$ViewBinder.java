/*
 * Copies four optional views from the inflated layout into the fragment's fields on bind and
 * clears them on unbind, so the fragment can use them only between the two calls.
 */
package com.telderel.artizstudio.ui.view.fragment.tab2;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.telderel.artizstudio.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class Tab2_MoneyFragment$$ViewBinder<T extends Tab2_MoneyFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // findOptionalView returns null when the id is absent instead of failing, and castView
        // then checks the view's type, naming the field in any error.
        target.rv = (RecyclerView) finder.castView(finder.findOptionalView(source, R.id.recycler_view_order, null), R.id.recycler_view_order, "field 'rv'");
        target.productView = (View) finder.findOptionalView(source, R.id.product_layout_root, null);
        target.refresh = (SmartRefreshLayout) finder.castView(finder.findOptionalView(source, R.id.refresh_layout, null), R.id.refresh_layout, "field 'refresh'");
        target.emptyView = (LinearLayout) finder.castView(finder.findOptionalView(source, R.id.view_empty, null), R.id.view_empty, "field 'emptyView'");
    }

    @Override
    public void unbind(T target) {
        // Clearing every field drops the fragment's references to the old view hierarchy.
        target.rv = null;
        target.productView = null;
        target.refresh = null;
        target.emptyView = null;
    }
}
