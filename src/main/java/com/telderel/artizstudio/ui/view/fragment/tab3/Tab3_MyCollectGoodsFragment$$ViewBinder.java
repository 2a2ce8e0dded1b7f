/*
 * Binds the collected-goods fragment's recycler view, refresh layout and placeholder from the view
 * source to its fields by resource id. It clears the fields on unbind. Each lookup is optional,
 * which matches the @Nullable fields.
 */
package com.telderel.artizstudio.ui.view.fragment.tab3;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.telderel.artizstudio.R;
import com.telderel.artizstudio.ui.widget.PlaceHolderLinearLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class Tab3_MyCollectGoodsFragment$$ViewBinder<T extends Tab3_MyCollectGoodsFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findOptionalView(source, R.id.recycler_view, null);
        target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
        view = finder.findOptionalView(source, R.id.refresh_layout, null);
        target.refresh = finder.castView(view, R.id.refresh_layout, "field 'refresh'");
        view = finder.findOptionalView(source, R.id.place_holder, null);
        target.placeHolder = finder.castView(view, R.id.place_holder, "field 'placeHolder'");
    }

    @Override
    public void unbind(T target) {
        // Once these are nulled, any code that touches the views after unbind sees null instead of
        // a detached view.
        target.recyclerView = null;
        target.refresh = null;
        target.placeHolder = null;
    }
}
