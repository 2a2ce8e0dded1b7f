/*
 * Connects the order-detail popup to its layout. bind looks up seven label and container views by
 * id, casts them and stores them in the target, and stores the attach divider as a plain View
 * without a cast. The popup background and the close icon both get a debounced listener that
 * forwards to target.onClick. Every lookup is optional, so a view absent from source leaves its
 * field null or its view without a listener. unbind clears the eight view fields and leaves the
 * listeners in place.
 */
package com.telderel.artizstudio.ui.view.activity.tab0;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.telderel.artizstudio.R;
import com.telderel.artizstudio.ui.widget.LabelTextView;

public class Tab0_OrderCreateDetailActivity$$ViewBinder<T extends Tab0_OrderCreateDetailActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // A null description makes each lookup optional, so an id missing from source gives null
        // instead of an error.
        view = (View) finder.findOptionalView(source, R.id.view_product_must, null);
        target.viewProductMust = (LabelTextView) finder.castView(view, R.id.view_product_must, "field 'viewProductMust'");
        view = (View) finder.findOptionalView(source, R.id.layout_product_must, null);
        target.layoutProductMust = (LinearLayout) finder.castView(view, R.id.layout_product_must, "field 'layoutProductMust'");
        view = (View) finder.findOptionalView(source, R.id.view_product_attach, null);
        target.viewProductAttach = (LabelTextView) finder.castView(view, R.id.view_product_attach, "field 'viewProductAttach'");
        view = (View) finder.findOptionalView(source, R.id.layout_product_attach, null);
        target.layoutProductAttach = (LinearLayout) finder.castView(view, R.id.layout_product_attach, "field 'layoutProductAttach'");
        view = (View) finder.findOptionalView(source, R.id.view_coupon, null);
        target.viewCoupon = (LabelTextView) finder.castView(view, R.id.view_coupon, "field 'viewCoupon'");
        view = (View) finder.findOptionalView(source, R.id.label_total_money, null);
        // The field name differs from the id; the label_total_money view becomes viewTotalMoney.
        target.viewTotalMoney = (LabelTextView) finder.castView(view, R.id.label_total_money, "field 'viewTotalMoney'");
        view = (View) finder.findOptionalView(source, R.id.tv_first_money, null);
        target.viewFirstMoney = (LabelTextView) finder.castView(view, R.id.tv_first_money, "field 'viewFirstMoney'");
        view = (View) finder.findOptionalView(source, R.id.view_div_attch, null);
        // Only visibility is changed on this view, so it is kept as a plain View.
        target.viewDivAttch = view;
        view = (View) finder.findOptionalView(source, R.id.layout_parent, null);
        if (view != null) {
            // Background taps are routed to onClick as well, and the target decides which ids act.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onClick(v);
                }
            });
        }
        view = (View) finder.findOptionalView(source, R.id.iv_close, null);
        if (view != null) {
            // Debouncing drops rapid repeat taps on the close icon.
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
        // Clearing the references after unbind stops the binder from keeping the popup's views
        // alive.
        target.viewProductMust = null;
        target.layoutProductMust = null;
        target.viewProductAttach = null;
        target.layoutProductAttach = null;
        target.viewCoupon = null;
        target.viewTotalMoney = null;
        target.viewFirstMoney = null;
        target.viewDivAttch = null;
    }
}
