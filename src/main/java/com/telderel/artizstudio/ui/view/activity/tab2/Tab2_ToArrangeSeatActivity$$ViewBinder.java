/*
 * Looks up the seat-arrangement screen's views in the given source by resource id, stores them in
 * the target activity's fields, and sends clicks on three of the views to the activity's single
 * onViewClicked handler. Every lookup is optional, so a view missing from the layout does not make
 * binding fail. unbind clears the same eight stored fields once the screen no longer needs them.
 */
package com.telderel.artizstudio.ui.view.activity.tab2;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.telderel.artizstudio.R;
import com.telderel.artizstudio.ui.widget.CommonTopBar;
import com.telderel.artizstudio.ui.widget.PersonControl;

public class Tab2_ToArrangeSeatActivity$$ViewBinder<T extends Tab2_ToArrangeSeatActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Each lookup reuses this variable, so every assignment below must read it before the next
        // lookup overwrites it.
        View view;
        view = (View) finder.findOptionalView(source, R.id.topBar, null);
        target.topBar = (CommonTopBar) finder.castView(view, R.id.topBar, "field 'topBar'");
        view = (View) finder.findOptionalView(source, R.id.tv_need_seat, null);
        target.tvNeedSeat = (TextView) finder.castView(view, R.id.tv_need_seat, "field 'tvNeedSeat'");
        view = (View) finder.findOptionalView(source, R.id.rv, null);
        target.rv = (RecyclerView) finder.castView(view, R.id.rv, "field 'rv'");
        view = (View) finder.findOptionalView(source, R.id.ll_top, null);
        target.llTop = (LinearLayout) finder.castView(view, R.id.ll_top, "field 'llTop'");
        view = (View) finder.findOptionalView(source, R.id.view_div_bot, null);
        target.viewDivBot = view;
        view = (View) finder.findOptionalView(source, R.id.tv_delete_table, null);
        target.tvDeleteTable = (TextView) finder.castView(view, R.id.tv_delete_table, "field 'tvDeleteTable'");
        // The listener is attached only when the view exists. The debouncing listener drops taps
        // that arrive in quick succession.
        if (view != null) {
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    target.onViewClicked(view);
                }
            });
        }
        view = (View) finder.findOptionalView(source, R.id.et_alisa, null);
        target.etAlisa = (EditText) finder.castView(view, R.id.et_alisa, "field 'etAlisa'");
        view = (View) finder.findOptionalView(source, R.id.pc_seat_total, null);
        target.pcSeatTotal = (PersonControl) finder.castView(view, R.id.pc_seat_total, "field 'pcSeatTotal'");
        view = (View) finder.findOptionalView(source, R.id.tv_added_person, null);
        // Only a click handler is wired for this id; no field stores the view.
        if (view != null) {
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    target.onViewClicked(view);
                }
            });
        }
        view = (View) finder.findOptionalView(source, R.id.tv_add_address_book, null);
        if (view != null) {
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    target.onViewClicked(view);
                }
            });
        }
    }

    @Override
    public void unbind(T target) {
        // Only the fields are cleared here; the click listeners already set on the views stay
        // attached.
        target.topBar = null;
        target.tvNeedSeat = null;
        target.rv = null;
        target.llTop = null;
        target.viewDivBot = null;
        target.tvDeleteTable = null;
        target.etAlisa = null;
        target.pcSeatTotal = null;
    }
}
