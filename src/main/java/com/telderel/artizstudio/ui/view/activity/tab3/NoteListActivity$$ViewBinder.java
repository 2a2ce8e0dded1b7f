/*
 * Fills the activity's annotated view fields from a layout source when bind runs, and clears those
 * same seven fields when unbind runs. Every lookup goes through findOptionalView, so an id missing
 * from the layout leaves its field null instead of stopping the bind. Fields typed as a widget
 * pass through castView with a field description, while plain View fields take the found view as
 * is. bind has to run before the activity touches these fields.
 */
package com.telderel.artizstudio.ui.view.activity.tab3;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.telderel.artizstudio.R;

public class NoteListActivity$$ViewBinder<T extends com.telderel.artizstudio.ui.view.activity.tab3.NoteListActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.tvTitle = (TextView) finder.castView((View) finder.findOptionalView(source, R.id.top_bar_title, null), R.id.top_bar_title, "field 'tvTitle'");
        target.viewDivide = (View) finder.findOptionalView(source, R.id.view_divide, null);
        target.rv = (RecyclerView) finder.castView((View) finder.findOptionalView(source, R.id.rv, null), R.id.rv, "field 'rv'");
        target.viewTopBar2 = (View) finder.findOptionalView(source, R.id.view_topBar2, null);
        target.viewTopBar = (View) finder.findOptionalView(source, R.id.view_topBar, null);
        target.ivBack = (ImageView) finder.castView((View) finder.findOptionalView(source, R.id.iv_back, null), R.id.iv_back, "field 'ivBack'");
        target.ivCollect = (ImageView) finder.castView((View) finder.findOptionalView(source, R.id.iv_collect, null), R.id.iv_collect, "field 'ivCollect'");
    }

    @Override
    public void unbind(T target) {
        target.tvTitle = null;
        target.viewDivide = null;
        target.rv = null;
        target.viewTopBar2 = null;
        target.viewTopBar = null;
        target.ivBack = null;
        target.ivCollect = null;
    }
}
