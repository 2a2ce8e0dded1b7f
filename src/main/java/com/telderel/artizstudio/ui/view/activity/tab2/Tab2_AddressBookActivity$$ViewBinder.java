/*
 * Connects the address-book dialog's name field and container to etName and llDialog. Taps on
 * view_empty, tv_address_book and tv_confirm all go to the single onViewClicked(View), which tells
 * them apart by id. Lookups are optional, so an absent id leaves a null field or no listener.
 * unbind clears the two fields but leaves the listeners set.
 */
package com.telderel.artizstudio.ui.view.activity.tab2;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.telderel.artizstudio.R;

public class Tab2_AddressBookActivity$$ViewBinder<T extends Tab2_AddressBookActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findOptionalView(source, R.id.et_name, null);
        target.etName = finder.castView(view, R.id.et_name, "field 'etName'");
        view = finder.findOptionalView(source, R.id.ll_dialog, null);
        target.llDialog = finder.castView(view, R.id.ll_dialog, "field 'llDialog'");
        view = finder.findOptionalView(source, R.id.view_empty, null);
        if (view != null) {
            // Each listener passes the tapped view through because the handler switches on its id;
            // debouncing ignores a repeat tap made before the first has been handled.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(
                        View p0
                ) {
                    target.onViewClicked(p0);
                }
            });
        }
        view = finder.findOptionalView(source, R.id.tv_address_book, null);
        if (view != null) {
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(
                        View p0
                ) {
                    target.onViewClicked(p0);
                }
            });
        }
        view = finder.findOptionalView(source, R.id.tv_confirm, null);
        if (view != null) {
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(
                        View p0
                ) {
                    target.onViewClicked(p0);
                }
            });
        }
    }

    @Override
    public void unbind(T target) {
        target.etName = null;
        target.llDialog = null;
    }
}
