/*
 * Copies the three optional views of Tab2_WatchedNoteFragment out of the inflated source by id
 * into its fields, and clears them again on unbind. Each lookup goes through findOptionalView, so
 * a layout without that id leaves the field null instead of failing, and castView converts each
 * found view to the field's type, using the quoted field name in its error message.
 */
package com.telderel.artizstudio.ui.view.fragment.tab2;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.telderel.artizstudio.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class Tab2_WatchedNoteFragment$$ViewBinder<T extends Tab2_WatchedNoteFragment> implements ButterKnife.ViewBinder<T> {

    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.recyclerView = (RecyclerView) finder.castView((View) finder.findOptionalView(source, R.id.rv, null), R.id.rv, "field 'recyclerView'");
        target.refresh = (SmartRefreshLayout) finder.castView((View) finder.findOptionalView(source, R.id.refresh_layout, null), R.id.refresh_layout, "field 'refresh'");
        target.llEmpty = (LinearLayout) finder.castView((View) finder.findOptionalView(source, R.id.ll_empty, null), R.id.ll_empty, "field 'llEmpty'");
    }

    @Override
    public void unbind(T target) {
        target.recyclerView = null;
        target.refresh = null;
        target.llEmpty = null;
    }
}
