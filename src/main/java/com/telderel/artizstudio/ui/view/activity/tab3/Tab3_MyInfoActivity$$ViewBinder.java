/*
 * Binds the profile screen's widgets onto Tab3_MyInfoActivity. bind looks up each id in source
 * with findOptionalView, casts the result to the field's widget type and stores it on the target.
 * It also gives the date item a click listener that forwards to target.onViewClicked. unbind
 * clears the same seven fields. Because every lookup is optional, a layout without one of these
 * ids leaves that field null instead of failing the bind.
 */
package com.telderel.artizstudio.ui.view.activity.tab3;

import android.view.View;

import butterknife.ButterKnife;

import com.telderel.artizstudio.R;

public class Tab3_MyInfoActivity$$ViewBinder<T extends com.telderel.artizstudio.ui.view.activity.tab3.Tab3_MyInfoActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The null passed as the last argument marks the lookup as optional, which matches the
        // Nullable annotations on the activity's fields.
        view = finder.findOptionalView(source, R.id.view_name, null);
        target.viewName = (com.telderel.artizstudio.ui.widget.LabelEditView) finder.castView(view, R.id.view_name, "field 'viewName'");
        view = finder.findOptionalView(source, R.id.view_remark, null);
        target.viewRemark = (com.telderel.artizstudio.ui.widget.LabelEditView) finder.castView(view, R.id.view_remark, "field 'viewRemark'");
        view = finder.findOptionalView(source, R.id.view_age, null);
        target.viewAge = (com.telderel.artizstudio.ui.widget.LabelEditView) finder.castView(view, R.id.view_age, "field 'viewAge'");
        view = finder.findOptionalView(source, R.id.view_phone, null);
        target.viewPhone = (com.telderel.artizstudio.ui.widget.LabelTextView) finder.castView(view, R.id.view_phone, "field 'viewPhone'");
        view = finder.findOptionalView(source, R.id.view_email, null);
        target.viewEmail = (com.telderel.artizstudio.ui.widget.LabelEditView) finder.castView(view, R.id.view_email, "field 'viewEmail'");
        view = finder.findOptionalView(source, R.id.item_date, null);
        target.itemDate = (com.telderel.artizstudio.ui.widget.LabelTextView) finder.castView(view, R.id.item_date, "field 'itemDate'");
        // Only the date item gets a listener, and only when it was found. Without this check, a
        // layout lacking item_date would throw here.
        if (view != null) {
            // ButterKnife's debouncing listener ignores a second tap that arrives before the first
            // one has been handled, so quick double taps open one picker.
            view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                        android.view.View p0
                    ) {
                        target.onViewClicked(p0);
                    }
                });
        }
        view = finder.findOptionalView(source, R.id.topbar, null);
        target.topbar = (com.telderel.artizstudio.ui.widget.CommonTopBar) finder.castView(view, R.id.topbar, "field 'topbar'");
    }
    /**
     * Nulling the fields lets the activity drop its view references after teardown. The click
     * listener set in bind is not removed here.
     */
    @Override
    public void unbind(T target) {
        target.viewName = null;
        target.viewRemark = null;
        target.viewAge = null;
        target.viewPhone = null;
        target.viewEmail = null;
        target.itemDate = null;
        target.topbar = null;
    }
}
