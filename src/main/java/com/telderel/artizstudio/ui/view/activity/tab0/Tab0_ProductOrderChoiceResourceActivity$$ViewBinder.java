/*
 * Connects the choice activity to its layout. bind looks up four views by resource id and stores
 * them in the target's fields, then attaches debounced click listeners to three ids, all of which
 * forward to target.onClick. unbind clears the stored fields. Every lookup is optional, so a view
 * missing from the layout leaves its field null and skips its listener instead of throwing.
 */
package com.telderel.artizstudio.ui.view.activity.tab0;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.telderel.artizstudio.R;
import com.telderel.artizstudio.ui.widget.CommonTopBar;

public class Tab0_ProductOrderChoiceResourceActivity$$ViewBinder<T extends Tab0_ProductOrderChoiceResourceActivity>
        implements ButterKnife.ViewBinder<T>
{
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source)
    {
        View view;
        // findOptionalView gives null when the id is absent. castView only casts to the field's
        // declared type, and the quoted string names the field in the error raised if that cast
        // fails.
        view = finder.findOptionalView(source, R.id.recycler_view_product, null);
        target.recyclerView = finder.castView(view, R.id.recycler_view_product, "field 'recyclerView'");
        view = finder.findOptionalView(source, R.id.tv_next, null);
        target.tvNext = finder.castView(view, R.id.tv_next, "field 'tvNext'");
        view = finder.findOptionalView(source, R.id.tv_total_money, null);
        target.tvTotalMoney = finder.castView(view, R.id.tv_total_money, "field 'tvTotalMoney'");
        view = finder.findOptionalView(source, R.id.top_bar, null);
        target.topBar = finder.castView(view, R.id.top_bar, "field 'topBar'");

        // Each id is looked up again here instead of reusing the view from above. Debouncing drops
        // rapid repeat taps, and the single onClick switches on the view id.
        if ((view = finder.findOptionalView(source, R.id.tv_next, null)) != null) {
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
        }
        if ((view = finder.findOptionalView(source, R.id.view_order_detail, null)) != null) {
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
        }
        if ((view = finder.findOptionalView(source, R.id.tv_contact_service, null)) != null) {
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
        }
    }

    /**
     * Only the four field references are nulled; the click listeners stay attached to their views.
     */
    @Override
    public void unbind(T target)
    {
        target.recyclerView = null;
        target.tvNext = null;
        target.tvTotalMoney = null;
        target.topBar = null;
    }
}
