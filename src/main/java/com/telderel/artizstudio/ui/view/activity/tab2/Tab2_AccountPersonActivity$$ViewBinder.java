/*
 * Binds the guest picker's top bar and list to topBar and rv, looking up each id optionally so an
 * absent view leaves null; unbind clears both fields.
 */
package com.telderel.artizstudio.ui.view.activity.tab2;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.telderel.artizstudio.R;
import com.telderel.artizstudio.ui.widget.CommonTopBar;

public class Tab2_AccountPersonActivity$$ViewBinder<T extends Tab2_AccountPersonActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findOptionalView(source, R.id.topBar, null);
        target.topBar = finder.castView(view, R.id.topBar, "field 'topBar'");
        view = finder.findOptionalView(source, R.id.rv, null);
        target.rv = finder.castView(view, R.id.rv, "field 'rv'");
    }

    @Override
    public void unbind(T target) {
        target.topBar = null;
        target.rv = null;
    }
}
