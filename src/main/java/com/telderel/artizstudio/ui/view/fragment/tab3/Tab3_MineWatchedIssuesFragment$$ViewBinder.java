/*
 * Binds the watched-issues fragment's recycler view, refresh layout and empty-state layout from
 * the view source to its fields by resource id. It clears the fields again on unbind. Each lookup
 * is an optional one, which matches the @Nullable fields.
 */
package com.telderel.artizstudio.ui.view.fragment.tab3;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.telderel.artizstudio.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class Tab3_MineWatchedIssuesFragment$$ViewBinder<T extends Tab3_MineWatchedIssuesFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findOptionalView(source, R.id.recycler_view, null);
        target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
        view = finder.findOptionalView(source, R.id.refresh_layout, null);
        target.refresh = finder.castView(view, R.id.refresh_layout, "field 'refresh'");
        view = finder.findOptionalView(source, R.id.ll_empty, null);
        target.llEmpty = finder.castView(view, R.id.ll_empty, "field 'llEmpty'");
    }

    @Override
    public void unbind(T target) {
        // Dropping the references leaves the fragment holding no views once its layout is gone, so
        // any later use of these fields sees null.
        target.recyclerView = null;
        target.refresh = null;
        target.llEmpty = null;
    }
}
