/*
 * Wires Tab3_MineMyLikeFragment's three view fields to views in an inflated layout, and clears
 * them again. bind looks each view up by id as optional, so a missing id does not fail the lookup
 * itself. It then casts the view to the field's type, naming the field in any cast error. unbind
 * nulls the same three fields so the fragment keeps no stale views.
 */
package com.telderel.artizstudio.ui.view.fragment.tab3;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.telderel.artizstudio.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class Tab3_MineMyLikeFragment$$ViewBinder<T extends Tab3_MineMyLikeFragment> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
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
        target.recyclerView = null;
        target.refresh = null;
        target.llEmpty = null;
    }
}
