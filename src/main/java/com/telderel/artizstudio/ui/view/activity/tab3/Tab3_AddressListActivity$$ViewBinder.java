/*
 * Binds the address list screen's top bar, divider and list to Tab3_AddressListActivity fields by
 * id. Each lookup is optional, so a missing view leaves its field null. unbind sets all three
 * fields back to null.
 */
package com.telderel.artizstudio.ui.view.activity.tab3;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.telderel.artizstudio.R;
import com.telderel.artizstudio.ui.widget.CommonTopBar;

public class Tab3_AddressListActivity$$ViewBinder<T extends Tab3_AddressListActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findOptionalView(source, R.id.topbar, null);
        target.topbar = finder.castView(view, R.id.topbar, "field 'topbar'");
        // The divider is stored as a plain View, so no cast is needed.
        view = finder.findOptionalView(source, R.id.div_view, null);
        target.divView = view;
        view = finder.findOptionalView(source, R.id.rv_address_list, null);
        target.rvAddressList = finder.castView(view, R.id.rv_address_list, "field 'rvAddressList'");
    }

    @Override
    public void unbind(T target) {
        target.topbar = null;
        target.divView = null;
        target.rvAddressList = null;
    }
}
