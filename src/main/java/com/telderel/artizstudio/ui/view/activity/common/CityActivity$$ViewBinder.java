/*
 * Assigns the city screen's views to the target activity's fields by id and attaches click
 * handlers to the search surface and the cancel button, then clears those fields again in unbind.
 * Both clickable views call the same target.onViewClicked, which tells them apart by view id.
 * Every lookup here is optional, so each block only acts on what the layout actually contains.
 */
package com.telderel.artizstudio.ui.view.activity.common;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.telderel.artizstudio.R;

public class CityActivity$$ViewBinder<T extends CityActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each view is looked up with findOptionalView, so an id absent from the layout does not
        // fail the lookup; the description string names the field in castView's error when the
        // view has the wrong type.
        view = finder.findOptionalView(source, R.id.topbar, null);
        target.topbar = finder.castView(view, R.id.topbar, "field 'topbar'");
        view = finder.findOptionalView(source, R.id.ll_search, null);
        target.llSearch = finder.castView(view, R.id.ll_search, "field 'llSearch'");
        view = finder.findOptionalView(source, R.id.ll_search_surface, null);
        target.llSearchSurface = finder.castView(view, R.id.ll_search_surface, "field 'llSearchSurface'");
        // The listener is attached only when the view was found; DebouncingOnClickListener drops
        // extra clicks that arrive right after one it has just handled.
        if (view != null) {
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
        }
        view = finder.findOptionalView(source, R.id.rv_all_city, null);
        target.rvAllCity = finder.castView(view, R.id.rv_all_city, "field 'rvAllCity'");
        view = finder.findOptionalView(source, R.id.rv_search, null);
        target.rvSearch = finder.castView(view, R.id.rv_search, "field 'rvSearch'");
        view = finder.findOptionalView(source, R.id.ll_index, null);
        target.llIndex = finder.castView(view, R.id.ll_index, "field 'llIndex'");
        view = finder.findOptionalView(source, R.id.tv_empty_search, null);
        target.tvEmptySearch = finder.castView(view, R.id.tv_empty_search, "field 'tvEmptySearch'");
        view = finder.findOptionalView(source, R.id.et_search, null);
        target.etSearch = finder.castView(view, R.id.et_search, "field 'etSearch'");
        // tv_cancel is never stored in a field; it only receives the click handler, which is why
        // unbind has nothing to clear for it.
        view = finder.findOptionalView(source, R.id.tv_cancel, null);
        if (view != null) {
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
        }
    }

    /**
     * Clears exactly the eight fields that bind assigned; the click listeners stay on the views
     * themselves.
     */
    @Override public void unbind(T target) {
        target.topbar = null;
        target.llSearch = null;
        target.llSearchSurface = null;
        target.rvAllCity = null;
        target.rvSearch = null;
        target.llIndex = null;
        target.tvEmptySearch = null;
        target.etSearch = null;
    }
}
