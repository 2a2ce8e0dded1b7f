/*
 * Binds the views of the settings screen to a SettingActivity instance. bind looks up each view by
 * id in source, casts it into the matching field and attaches a debounced click listener that
 * forwards to target.onClick. unbind clears the fields again. Every lookup is optional, so a
 * missing view leaves its field null and gets no listener instead of failing the bind. The info
 * and address rows only get click listeners and are not stored in any field.
 */
package com.telderel.artizstudio.ui.view.activity.tab3;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.telderel.artizstudio.R;
import com.telderel.artizstudio.ui.widget.CommonTopBar;
import com.telderel.artizstudio.ui.widget.SettingView;

public class SettingActivity$$ViewBinder<T extends SettingActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findOptionalView gives null instead of throwing when the id is absent. The quoted field
        // name is only used in castView's message when the view has the wrong type.
        view = finder.findOptionalView(source, R.id.item_view_version, null);
        target.itemVersion = finder.castView(view, R.id.item_view_version, "field 'itemVersion'");
        // The null check keeps an absent row from crashing when the listener is attached.
        if (view != null) {
            // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double
            // tap does not run target.onClick twice.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onClick(v);
                }
            });
        }
        view = finder.findOptionalView(source, R.id.item_view_400, null);
        target.itemService400 = finder.castView(view, R.id.item_view_400, "field 'itemService400'");
        if (view != null) {
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onClick(v);
                }
            });
        }
        view = finder.findOptionalView(source, R.id.item_view_logout, null);
        target.itemLogout = finder.castView(view, R.id.item_view_logout, "field 'itemLogout'");
        if (view != null) {
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onClick(v);
                }
            });
        }
        // The photo grid and the top bar are stored without listeners, because SettingActivity
        // sets up their handlers itself in initData.
        view = finder.findOptionalView(source, R.id.rv_photo, null);
        target.rvPhoto = finder.castView(view, R.id.rv_photo, "field 'rvPhoto'");
        view = finder.findOptionalView(source, R.id.topbar, null);
        target.topBar = finder.castView(view, R.id.topbar, "field 'topBar'");
        view = finder.findOptionalView(source, R.id.item_view_info, null);
        if (view != null) {
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onClick(v);
                }
            });
        }
        view = finder.findOptionalView(source, R.id.item_address, null);
        if (view != null) {
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onClick(v);
                }
            });
        }
    }

    /**
     * Only the five stored fields are cleared here; the click listeners stay on the views.
     */
    @Override
    public void unbind(T target) {
        target.itemVersion = null;
        target.itemService400 = null;
        target.itemLogout = null;
        target.rvPhoto = null;
        target.topBar = null;
    }
}
