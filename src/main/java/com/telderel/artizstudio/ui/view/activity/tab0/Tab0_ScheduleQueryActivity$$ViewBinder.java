/*
 * Binds the schedule query screen. Three views are looked up optionally, cast and stored on the
 * activity's fields. The submit view gets a debouncing click listener that calls the no-argument
 * onViewClicked. unbind nulls the three stored fields so the activity no longer holds those views;
 * it does not touch the listener.
 */
package com.telderel.artizstudio.ui.view.activity.tab0;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.telderel.artizstudio.R;

public class Tab0_ScheduleQueryActivity$$ViewBinder<T extends Tab0_ScheduleQueryActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        View view;
        view = finder.findOptionalView(source, R.id.topbar, null);
        // castView checks the found view against the field's type, and the description string
        // names the field in any resulting error.
        target.topbar = finder.castView(view, R.id.topbar, "field 'topbar'");
        view = finder.findOptionalView(source, R.id.tv_current_date, null);
        target.tvCurrentDate = finder.castView(view, R.id.tv_current_date, "field 'tvCurrentDate'");
        view = finder.findOptionalView(source, R.id.calendar_view, null);
        target.calendarView = finder.castView(view, R.id.calendar_view, "field 'calendarView'");
        view = finder.findOptionalView(source, R.id.tv_commit, null);
        // The submit listener is attached only when the view exists in this layout.
        if (view != null) {
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View clicked) {
                    target.onViewClicked();
                }
            });
        }
    }

    @Override
    public void unbind(T target) {
        target.topbar = null;
        target.tvCurrentDate = null;
        target.calendarView = null;
    }
}
