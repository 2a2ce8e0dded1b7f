/*
 * Attaches the account screen's views to their fields and wires its record button. bind looks up
 * each id optionally and casts it into rv, llEmpty and refresh; unbind clears those same fields so
 * the activity stops holding the views.
 */
package com.telderel.artizstudio.ui.view.activity.tab2;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.telderel.artizstudio.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class Tab2_AccountActivity$$ViewBinder<T extends Tab2_AccountActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Passing null as the description makes a missing id yield null instead of failing, which
        // matches the @Nullable fields.
        view = finder.findOptionalView(source, R.id.rv, null);
        target.rv = finder.castView(view, R.id.rv, "field 'rv'");
        view = finder.findOptionalView(source, R.id.ll_empty, null);
        target.llEmpty = finder.castView(view, R.id.ll_empty, "field 'llEmpty'");
        view = finder.findOptionalView(source, R.id.refresh, null);
        target.refresh = finder.castView(view, R.id.refresh, "field 'refresh'");
        view = finder.findOptionalView(source, R.id.tv_record, null);
        if (view != null) {
            // Debouncing drops a repeat tap that arrives before the previous one has been handled,
            // so one tap opens the editor once.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(
                        View p0
                ) {
                    target.onViewClicked();
                }
            });
        }
    }

    @Override
    public void unbind(T target) {
        target.rv = null;
        target.llEmpty = null;
        target.refresh = null;
    }
}
