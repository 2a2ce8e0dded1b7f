/*
 * Binds three optional views of the search content fragment by resource id and clears them again
 * on unbind. findOptionalView passes null through, so a view missing from the layout leaves its
 * field null instead of failing.
 */
package com.telderel.artizstudio.ui.view.fragment.common;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.telderel.artizstudio.R;
import com.telderel.artizstudio.ui.widget.PlaceHolderLinearLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class Common_SearchContentFragment$$ViewBinder<T extends Common_SearchContentFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findOptionalView(source, R.id.recycler_view, null);
        target.recyclerView = (RecyclerView) finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
        view = (View) finder.findOptionalView(source, R.id.refresh_layout, null);
        target.refresh = (SmartRefreshLayout) finder.castView(view, R.id.refresh_layout, "field 'refresh'");
        view = (View) finder.findOptionalView(source, R.id.place_holder, null);
        target.placeHolder = (PlaceHolderLinearLayout) finder.castView(view, R.id.place_holder, "field 'placeHolder'");
    }

    @Override
    public void unbind(T target) {
        // Clearing the fields drops the fragment's references to the old view tree.
        target.recyclerView = null;
        target.refresh = null;
        target.placeHolder = null;
    }
}
