/*
 * Binds four views of the follow-list screen onto Tab3_MyWatchActivity fields with optional
 * lookups, so a missing id leaves its field null. It adds no click listeners. The refresh_layout
 * id goes into the field named refresh. unbind nulls all four fields so the activity no longer
 * holds the views.
 */
package com.telderel.artizstudio.ui.view.activity.tab3;

import android.view.View;

import butterknife.ButterKnife;

import com.telderel.artizstudio.R;

public class Tab3_MyWatchActivity$$ViewBinder<T extends com.telderel.artizstudio.ui.view.activity.tab3.Tab3_MyWatchActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findOptionalView(source, R.id.recycler_view, null);
        target.recyclerView = (android.support.v7.widget.RecyclerView) finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
        view = finder.findOptionalView(source, R.id.refresh_layout, null);
        target.refresh = (com.scwang.smartrefresh.layout.SmartRefreshLayout) finder.castView(view, R.id.refresh_layout, "field 'refresh'");
        view = finder.findOptionalView(source, R.id.ll_empty, null);
        target.llEmpty = (android.widget.LinearLayout) finder.castView(view, R.id.ll_empty, "field 'llEmpty'");
        view = finder.findOptionalView(source, R.id.topBar, null);
        target.topBar = (com.telderel.artizstudio.ui.widget.CommonTopBar) finder.castView(view, R.id.topBar, "field 'topBar'");
    }
    @Override
    public void unbind(T target) {
        target.recyclerView = null;
        target.refresh = null;
        target.llEmpty = null;
        target.topBar = null;
    }
}
