/*
 * Binds the views of the order date screen to the activity's fields and routes clicks on five
 * views to its onClick method. bind looks up each id in source through the finder, casts it to the
 * field's type and stores it on target. For clickable ids it also installs a debouncing listener.
 * unbind is meant to run after bind and nulls the same fields so the activity no longer holds the
 * views. A new bound view needs matching changes in bind, in unbind and in the activity's field
 * list.
 */
package com.telderel.artizstudio.ui.view.activity.tab0;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.telderel.artizstudio.R;
import com.telderel.artizstudio.ui.widget.CountEditView;
import com.telderel.artizstudio.ui.widget.LabelEditView;
import com.telderel.artizstudio.ui.widget.LabelTextView;
import com.telderel.artizstudio.ui.widget.calendarview.weiget.CalendarView;

public class Tab0_OrderCreateChoiceDateActivity$$ViewBinder<T extends Tab0_OrderCreateChoiceDateActivity>
        implements ButterKnife.ViewBinder<T> {
    /**
     * Every lookup uses findOptionalView, so an id missing from the layout yields null instead of
     * an error. The field then stays null and, for clickable ids, no listener is set. The quoted
     * field text is what castView reports when the found view has another type.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view = (View) finder.findOptionalView(source, R.id.tv_current_date, null);
        target.tvCurrentDate = ((TextView) finder.castView(view, R.id.tv_current_date, "field 'tvCurrentDate'"));
        view = (View) finder.findOptionalView(source, R.id.calendar_view, null);
        target.calendarView = ((CalendarView) finder.castView(view, R.id.calendar_view, "field 'calendarView'"));
        view = (View) finder.findOptionalView(source, R.id.view_budget_money, null);
        target.editBudgetMoney = ((LabelEditView) finder.castView(view, R.id.view_budget_money, "field 'editBudgetMoney'"));
        view = (View) finder.findOptionalView(source, R.id.view_phone, null);
        target.editPhone = ((LabelEditView) finder.castView(view, R.id.view_phone, "field 'editPhone'"));
        view = (View) finder.findOptionalView(source, R.id.count_edit_view, null);
        target.editTableCount = ((CountEditView) finder.castView(view, R.id.count_edit_view, "field 'editTableCount'"));
        view = (View) finder.findOptionalView(source, R.id.view_store, null);
        target.viewStore = ((LabelTextView) finder.castView(view, R.id.view_store, "field 'viewStore'"));
        // All five listeners call the same target.onClick, which tells the views apart by id, so a
        // new clickable id also needs a case there. DebouncingOnClickListener filters quick
        // repeated clicks before they reach onClick.
        if (view != null) {
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View clickedView) {
                    target.onClick(clickedView);
                }
            });
        }
        view = (View) finder.findOptionalView(source, R.id.edit_remark, null);
        target.editRemark = ((EditText) finder.castView(view, R.id.edit_remark, "field 'editRemark'"));
        view = (View) finder.findOptionalView(source, R.id.rl_table_count, null);
        target.rlTableCount = ((RelativeLayout) finder.castView(view, R.id.rl_table_count, "field 'rlTableCount'"));
        view = (View) finder.findOptionalView(source, R.id.view_table_count, null);
        // Stored as a plain View, so no cast is needed.
        target.viewTableCount = view;
        view = (View) finder.findOptionalView(source, R.id.tv_noon, null);
        target.tvNoon = ((TextView) finder.castView(view, R.id.tv_noon, "field 'tvNoon'"));
        if (view != null) {
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View clickedView) {
                    target.onClick(clickedView);
                }
            });
        }
        view = (View) finder.findOptionalView(source, R.id.tv_evening, null);
        target.tvEvening = ((TextView) finder.castView(view, R.id.tv_evening, "field 'tvEvening'"));
        if (view != null) {
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View clickedView) {
                    target.onClick(clickedView);
                }
            });
        }
        view = (View) finder.findOptionalView(source, R.id.ll_banquet, null);
        target.llBanquet = ((LinearLayout) finder.castView(view, R.id.ll_banquet, "field 'llBanquet'"));
        // This id and tv_choice_resource have no field and are looked up only to attach a click
        // listener.
        view = (View) finder.findOptionalView(source, R.id.tv_contact_400, null);
        if (view != null) {
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View clickedView) {
                    target.onClick(clickedView);
                }
            });
        }
        view = (View) finder.findOptionalView(source, R.id.tv_choice_resource, null);
        if (view != null) {
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View clickedView) {
                    target.onClick(clickedView);
                }
            });
        }
    }

    /**
     * Clears the twelve fields set in bind. The click listeners stay on the views.
     */
    @Override
    public void unbind(T target) {
        target.tvCurrentDate = null;
        target.calendarView = null;
        target.editBudgetMoney = null;
        target.editPhone = null;
        target.editTableCount = null;
        target.viewStore = null;
        target.editRemark = null;
        target.rlTableCount = null;
        target.viewTableCount = null;
        target.tvNoon = null;
        target.tvEvening = null;
        target.llBanquet = null;
    }
}
