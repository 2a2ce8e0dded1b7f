/*
 * Binds the video list screen's recycler view, back-button container and refresh layout to the
 * activity's fields, each looked up by id as an optional view. unbind clears all three fields. No
 * listeners are attached here; the activity sets its own listeners in initData.
 */
package com.telderel.artizstudio.ui.view.activity.tab0;

import android.view.View;

import butterknife.ButterKnife;

import com.telderel.artizstudio.R;

public class Tab0_VideoListActivity$$ViewBinder<T extends Tab0_VideoListActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        View view;
        view = finder.findOptionalView(source, R.id.rv, null);
        target.rv = finder.castView(view, R.id.rv, "field 'rv'");
        view = finder.findOptionalView(source, R.id.rl_back, null);
        target.rlBack = finder.castView(view, R.id.rl_back, "field 'rlBack'");
        view = finder.findOptionalView(source, R.id.refresh_layout, null);
        target.refresh = finder.castView(view, R.id.refresh_layout, "field 'refresh'");
    }

    @Override
    public void unbind(T target) {
        target.rv = null;
        target.rlBack = null;
        target.refresh = null;
    }
}
