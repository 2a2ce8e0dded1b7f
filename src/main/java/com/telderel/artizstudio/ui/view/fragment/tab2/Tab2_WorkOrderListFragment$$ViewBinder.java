/*
 * Binds Tab2_WorkOrderListFragment's list, refresh layout, placeholder, top bar and status-bar
 * spacer from the inflated source by id, and clears all five on unbind. The first four go through
 * findOptionalView, so a missing id leaves that field null, and castView turns each found view
 * into the field's type.
 */
package com.telderel.artizstudio.ui.view.fragment.tab2;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.telderel.artizstudio.R;
import com.telderel.artizstudio.ui.widget.CommonTopBar;
import com.telderel.artizstudio.ui.widget.PlaceHolderLinearLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class Tab2_WorkOrderListFragment$$ViewBinder<T extends Tab2_WorkOrderListFragment> implements ButterKnife.ViewBinder<T> {

    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.recyclerView = (RecyclerView) finder.castView((View) finder.findOptionalView(source, R.id.recycler_view, null), R.id.recycler_view, "field 'recyclerView'");
        target.refresh = (SmartRefreshLayout) finder.castView((View) finder.findOptionalView(source, R.id.refresh_layout, null), R.id.refresh_layout, "field 'refresh'");
        target.placeHolder = (PlaceHolderLinearLayout) finder.castView((View) finder.findOptionalView(source, R.id.place_holder, null), R.id.place_holder, "field 'placeHolder'");
        target.topbar = (CommonTopBar) finder.castView((View) finder.findOptionalView(source, R.id.topbar, null), R.id.topbar, "field 'topbar'");
        // The status-bar spacer uses findRequiredView, so a layout without this id fails at bind
        // time rather than leaving the field null.
        target.view_status_bar_place = (View) finder.findRequiredView(source, R.id.view_status_bar_place, "field 'view_status_bar_place'");
    }

    @Override
    public void unbind(T target) {
        target.recyclerView = null;
        target.refresh = null;
        target.placeHolder = null;
        target.topbar = null;
        target.view_status_bar_place = null;
    }
}
