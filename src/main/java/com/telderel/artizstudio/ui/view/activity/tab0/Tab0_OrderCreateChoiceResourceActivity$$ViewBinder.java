/*
 * Connects the order-resource screen to its layout. bind looks up four views by id in source,
 * casts them and stores them in the target's fields. It also gives three clickable views a
 * debounced listener that forwards to target.onClick. Every lookup is optional, so an id absent
 * from the layout leaves its field null or its view without a listener. unbind clears only the
 * four view fields; the click listeners stay attached to their views.
 */
package com.telderel.artizstudio.ui.view.activity.tab0;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.telderel.artizstudio.R;
import com.telderel.artizstudio.ui.widget.CommonTopBar;

public class Tab0_OrderCreateChoiceResourceActivity$$ViewBinder<T extends Tab0_OrderCreateChoiceResourceActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each lookup passes a null description, so an id absent from source yields a null view
        // instead of an error.
        view = (View) finder.findOptionalView(source, R.id.layout_content, null);
        target.layoutRoot = (ViewGroup) finder.castView(view, R.id.layout_content, "field 'layoutRoot'");
        view = (View) finder.findOptionalView(source, R.id.tv_next, null);
        target.tvNext = (TextView) finder.castView(view, R.id.tv_next, "field 'tvNext'");
        view = (View) finder.findOptionalView(source, R.id.tv_total_money, null);
        target.tvTotalMoney = (TextView) finder.castView(view, R.id.tv_total_money, "field 'tvTotalMoney'");
        view = (View) finder.findOptionalView(source, R.id.top_bar, null);
        target.topBar = (CommonTopBar) finder.castView(view, R.id.top_bar, "field 'topBar'");
        view = (View) finder.findOptionalView(source, R.id.view_order_detail, null);
        if (view != null) {
            // The debouncing listener drops rapid repeat taps, so a double tap cannot launch the
            // detail screen twice.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onClick(v);
                }
            });
        }
        view = (View) finder.findOptionalView(source, R.id.tv_contact_service, null);
        if (view != null) {
            // Like the others, this forwards to the same target.onClick, which tells the three
            // views apart by their id.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onClick(v);
                }
            });
        }
        view = (View) finder.findOptionalView(source, R.id.ll_next, null);
        if (view != null) {
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onClick(v);
                }
            });
        }
    }

    @Override
    public void unbind(T target) {
        // Releasing the view references lets the activity's views be collected after unbind.
        target.layoutRoot = null;
        target.tvNext = null;
        target.tvTotalMoney = null;
        target.topBar = null;
    }
}
