/*
 * Wires the publish screen's views and clicks to the activity when ButterKnife binds it. bind
 * looks up each view by id as optional and stores it in the matching field, then attaches a
 * debouncing click listener to the three clickable rows that forwards to target.onViewClicked.
 * unbind clears the six view fields afterwards.
 */
package com.telderel.artizstudio.ui.view.activity.tab2;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.telderel.artizstudio.R;

public class Tab2_CommunityPublishActivity$$ViewBinder<T extends Tab2_CommunityPublishActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findOptionalView gives null when the layout lacks the id, which matches the @Nullable
        // fields; castView then assigns the typed view, and the string names the field in its
        // error text.
        view = finder.findOptionalView(source, R.id.rv_pic, null);
        target.rvPic = finder.castView(view, R.id.rv_pic, "field 'rvPic'");
        view = finder.findOptionalView(source, R.id.rv_video, null);
        target.rvVideo = finder.castView(view, R.id.rv_video, "field 'rvVideo'");
        view = finder.findOptionalView(source, R.id.et_title, null);
        target.etTitle = finder.castView(view, R.id.et_title, "field 'etTitle'");
        view = finder.findOptionalView(source, R.id.et_content, null);
        target.etContent = finder.castView(view, R.id.et_content, "field 'etContent'");
        view = finder.findOptionalView(source, R.id.tv_store, null);
        target.tvStore = finder.castView(view, R.id.tv_store, "field 'tvStore'");
        view = finder.findOptionalView(source, R.id.tv_address, null);
        target.tvAddress = finder.castView(view, R.id.tv_address, "field 'tvAddress'");
        view = finder.findOptionalView(source, R.id.rl_issue, null);
        // The listener is attached only when the view exists, so a layout without this row simply
        // has no click for it.
        if (view != null) {
            // DebouncingOnClickListener drops further clicks that arrive right after one, so a
            // double tap triggers doClick only once.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
        }
        view = finder.findOptionalView(source, R.id.rl_location, null);
        if (view != null) {
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
        }
        view = finder.findOptionalView(source, R.id.tv_commit, null);
        if (view != null) {
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
        }
    }

    @Override
    public void unbind(T target) {
        // Only the field references are cleared here; the click listeners set in bind are left on
        // their views.
        target.rvPic = null;
        target.rvVideo = null;
        target.etTitle = null;
        target.etContent = null;
        target.tvStore = null;
        target.tvAddress = null;
    }
}
