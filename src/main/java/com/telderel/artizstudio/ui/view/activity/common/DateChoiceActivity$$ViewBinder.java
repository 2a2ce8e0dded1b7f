/*
 * Assigns the three wheel views of the date picker to the target's fields and routes clicks on the
 * outer layout, the wheel panel and the OK button to target.onClick. The wheels are looked up
 * optionally, but the three clickable ids are required. unbind only clears the wheel fields.
 */
package com.telderel.artizstudio.ui.view.activity.common;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.telderel.artizstudio.R;

public class DateChoiceActivity$$ViewBinder<T extends DateChoiceActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Optional lookups: a missing wheel id does not fail here.
        view = finder.findOptionalView(source, R.id.wheel_view_year, null);
        target.wheelViewYear = finder.castView(view, R.id.wheel_view_year, "field 'wheelViewYear'");
        view = finder.findOptionalView(source, R.id.wheel_view_month, null);
        target.wheelViewMonth = finder.castView(view, R.id.wheel_view_month, "field 'wheelViewMonth'");
        view = finder.findOptionalView(source, R.id.wheel_view_day, null);
        target.wheelViewDay = finder.castView(view, R.id.wheel_view_day, "field 'wheelViewDay'");
        // findRequiredView fails when the id is absent; the description names the method that
        // needed the view.
        view = finder.findRequiredView(source, R.id.layout_parent, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The wheel panel gets a click listener too, so taps inside it are handled by the panel
        // and do not reach layout_parent, which closes the dialog.
        view = finder.findRequiredView(source, R.id.layout_wheel, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_ok, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Only the three wheel fields are cleared; the click listeners stay attached.
     */
    @Override public void unbind(T target) {
        target.wheelViewYear = null;
        target.wheelViewMonth = null;
        target.wheelViewDay = null;
    }
}
