/*
 * Binds the home fragment's layout views to its fields and clears them again. bind looks up each
 * id as optional in the source view and casts it to the field's type; unbind sets the same five
 * fields back to null.
 */
package com.telderel.artizstudio.ui.view.fragment.tab0;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.telderel.artizstudio.R;
import com.telderel.artizstudio.ui.widget.MenuBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class Tab0_Home2Fragment$$ViewBinder<T extends Tab0_Home2Fragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.smartRefresh = finder.castView((View)finder.findOptionalView(source, R.id.smart_refresh, null), R.id.smart_refresh, "field 'smartRefresh'");
        target.menuBar = finder.castView((View)finder.findOptionalView(source, R.id.menu_bar, null), R.id.menu_bar, "field 'menuBar'");
        target.rvBottom = finder.castView((View)finder.findOptionalView(source, R.id.rv_bottom, null), R.id.rv_bottom, "field 'rvBottom'");
        // viewTop is declared as a plain View, so the found view is assigned without a cast.
        target.viewTop = (View)finder.findOptionalView(source, R.id.view_top, null);
        target.ivCustom = finder.castView((View)finder.findOptionalView(source, R.id.iv_custom, null), R.id.iv_custom, "field 'ivCustom'");
    }

    @Override
    public void unbind(T target) {
        // Reached when the fragment calls ButterKnife.unbind from onDestroyView; every field that
        // bind set is nulled here.
        target.smartRefresh = null;
        target.menuBar = null;
        target.rvBottom = null;
        target.viewTop = null;
        target.ivCustom = null;
    }
}
