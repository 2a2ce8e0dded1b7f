/*
 * Binds four order-category rows of Tab3_MyOrderSurfaceActivity. Each row is looked up optionally
 * by id, cast to SettingView, stored on a target field and, when found, given a debounced click
 * listener. Every listener forwards the clicked view to target.onViewClicked, which switches on
 * the view id. unbind clears the four fields. The field names do not match the ids one for one, so
 * the mapping below is worth checking before renaming anything.
 */
package com.telderel.artizstudio.ui.view.activity.tab3;

import android.view.View;

import butterknife.ButterKnife;

import com.telderel.artizstudio.R;

public class Tab3_MyOrderSurfaceActivity$$ViewBinder<T extends com.telderel.artizstudio.ui.view.activity.tab3.Tab3_MyOrderSurfaceActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findOptionalView(source, R.id.label_store_order, null);
        target.viewStoreOrder = (com.telderel.artizstudio.ui.widget.SettingView) finder.castView(view, R.id.label_store_order, "field 'viewStoreOrder'");
        // Each listener is attached only when its view exists, so a layout missing a row still
        // binds without error.
        if (view != null) {
            view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                        android.view.View p0
                    ) {
                        // The same handler serves all four rows. It tells them apart by the
                        // clicked view's id.
                        target.onViewClicked(p0);
                    }
                });
        }
        // The gallery-order row is stored in viewServiceOrder, and the activity fills it with
        // serviceOrderNum.
        view = finder.findOptionalView(source, R.id.label_gallery_order, null);
        target.viewServiceOrder = (com.telderel.artizstudio.ui.widget.SettingView) finder.castView(view, R.id.label_gallery_order, "field 'viewServiceOrder'");
        if (view != null) {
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
        // points_store_order is stored in viewScoreOrder, which the activity fills with
        // integralOrderNum.
        view = finder.findOptionalView(source, R.id.points_store_order, null);
        target.viewScoreOrder = (com.telderel.artizstudio.ui.widget.SettingView) finder.castView(view, R.id.points_store_order, "field 'viewScoreOrder'");
        if (view != null) {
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
        // The car row gets its listener here even though the activity makes it visible only for
        // car users.
        view = finder.findOptionalView(source, R.id.points_car_order, null);
        target.viewCarOrder = (com.telderel.artizstudio.ui.widget.SettingView) finder.castView(view, R.id.points_car_order, "field 'viewCarOrder'");
        if (view != null) {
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
    }

    /**
     * Only the field references are cleared. The listeners stay on the views.
     */
    @Override
    public void unbind(T target) {
        target.viewStoreOrder = null;
        target.viewServiceOrder = null;
        target.viewScoreOrder = null;
        target.viewCarOrder = null;
    }
}
