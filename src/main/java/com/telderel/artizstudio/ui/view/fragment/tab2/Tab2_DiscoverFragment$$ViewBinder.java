/*
 * Connects the discover fragment's view fields and click handlers to the views found in the given
 * source, and clears those fields again on unbind. bind looks up every id as optional and casts
 * each result into its field. Where a view is found, it attaches a debouncing listener that
 * forwards the click to one of the fragment's two onViewClicked methods. unbind nulls the six view
 * fields and leaves the listeners on the views.
 */
package com.telderel.artizstudio.ui.view.fragment.tab2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.androidkun.xtablayout.XTabLayout;
import com.telderel.artizstudio.R;
import com.telderel.artizstudio.ui.widget.CustomViewPager;

public class Tab2_DiscoverFragment$$ViewBinder<T extends Tab2_DiscoverFragment> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The shared view variable lets the listener below attach to the same view that was stored
        // in the field.
        view = finder.findOptionalView(source, R.id.viewpager_tab, null);
        target.viewpagerTab = finder.castView(view, R.id.viewpager_tab, "field 'viewpagerTab'");
        target.viewpager = finder.castView((View) finder.findOptionalView(source, R.id.viewpager, null), R.id.viewpager, "field 'viewpager'");
        target.viewStatusBarPlace = (View) finder.findOptionalView(source, R.id.view_status_bar_place, null);
        target.tvSearch = finder.castView((View) finder.findOptionalView(source, R.id.tv_search, null), R.id.tv_search, "field 'tvSearch'");
        view = finder.findOptionalView(source, R.id.iv_message, null);
        target.ivMessage = finder.castView(view, R.id.iv_message, "field 'ivMessage'");
        // An optional lookup can return null; the field then stays null and no listener is
        // attached, so the fragment must cope with a missing view.
        if (view != null) {
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    target.onViewClicked(view);
                }
            });
        }
        view = finder.findOptionalView(source, R.id.tv_msg_count, null);
        target.tvMsgCount = finder.castView(view, R.id.tv_msg_count, "field 'tvMsgCount'");
        if (view != null) {
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    target.onViewClicked(view);
                }
            });
        }
        // rl_search and iv_publish get click handlers but no field, so unbind has nothing to clear
        // for them.
        view = finder.findOptionalView(source, R.id.rl_search, null);
        if (view != null) {
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    // The search area calls the no-argument overload, which opens search directly,
                    // not the id switch.
                    target.onViewClicked();
                }
            });
        }
        view = finder.findOptionalView(source, R.id.iv_publish, null);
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
        target.viewpagerTab = null;
        target.viewpager = null;
        target.viewStatusBarPlace = null;
        target.tvSearch = null;
        target.ivMessage = null;
        target.tvMsgCount = null;
    }
}
