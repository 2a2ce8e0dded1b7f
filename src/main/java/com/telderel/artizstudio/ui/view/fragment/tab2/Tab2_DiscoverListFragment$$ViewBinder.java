/*
 * Binds the discover list fragment's recycler view and root layout as optional views, and its
 * refresh layout as a required one. unbind sets all three fields back to null.
 */
package com.telderel.artizstudio.ui.view.fragment.tab2;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.telderel.artizstudio.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class Tab2_DiscoverListFragment$$ViewBinder<T extends Tab2_DiscoverListFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.recyclerView = finder.castView((View) finder.findOptionalView(source, R.id.recycler_view, null), R.id.recycler_view, "field 'recyclerView'");
        target.rootView = finder.castView((View) finder.findOptionalView(source, R.id.root_layout, null), R.id.root_layout, "field 'rootView'");
        // findRequiredView fails with the given field description when the id is missing, unlike
        // the two optional lookups, which may leave their fields null.
        target.refresh = finder.castView((View) finder.findRequiredView(source, R.id.refresh_layout, "field 'refresh'"), R.id.refresh_layout, "field 'refresh'");
    }

    @Override
    public void unbind(T target) {
        target.recyclerView = null;
        target.rootView = null;
        target.refresh = null;
    }
}
