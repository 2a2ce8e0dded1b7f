/*
 * Wires click handling for the schedule-commit success screen. bind looks up the two clickable
 * views by id in the given source. For each view it finds, it installs a debouncing listener that
 * passes the clicked view to the activity's onViewClicked, which then dispatches on the view's id.
 * unbind has nothing to clear because no view references are stored on the target.
 */
package com.telderel.artizstudio.ui.view.activity.tab0;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.telderel.artizstudio.R;

public class Tab0_ScheduleCommitSucActivity$$ViewBinder<T extends Tab0_ScheduleCommitSucActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        View view;
        // The lookup is optional: if the layout lacks this id, the result is null and the listener
        // is skipped instead of failing.
        view = finder.findOptionalView(source, R.id.ll_store_call, null);
        if (view != null) {
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View clicked) {
                    target.onViewClicked(clicked);
                }
            });
        }
        view = finder.findOptionalView(source, R.id.view_400, null);
        if (view != null) {
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View clicked) {
                    target.onViewClicked(clicked);
                }
            });
        }
    }

    @Override
    public void unbind(T target) {

    }
}
