/*
 * Wires the views of Tab2_PublishVideoFragment after its layout is inflated. bind looks up each id
 * as an optional view in source through the finder and casts it into the matching field of the
 * target. Clickable views get a DebouncingOnClickListener whose doClick forwards to
 * target.onViewClicked, so all five taps share one switch in the fragment. unbind nulls the five
 * view fields, and the listeners stay on the views.
 */
package com.telderel.artizstudio.ui.view.fragment.tab2;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.telderel.artizstudio.R;

/**
 * Tab2_PublishVideoFragment ViewBinder
 */

public class Tab2_PublishVideoFragment$$ViewBinder<T extends Tab2_PublishVideoFragment> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findOptionalView lets a missing id yield null instead of failing, which is why every
        // listener is attached only inside a null check and why the fields are declared @Nullable.
        view = finder.findOptionalView(source, R.id.iv_video, null);
        target.ivVideo = finder.castView(view, R.id.iv_video, "field 'ivVideo'");
        if (view != null) {
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
        }
        view = finder.findOptionalView(source, R.id.ll_next, null);
        target.llNext = finder.castView(view, R.id.ll_next, "field 'llNext'");
        if (view != null) {
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
        }
        target.tvTime = finder.castView(finder.findOptionalView(source, R.id.tv_time, null), R.id.tv_time, "field 'tvTime'");
        target.rlTop = finder.castView(finder.findOptionalView(source, R.id.rl_top, null), R.id.rl_top, "field 'rlTop'");
        target.mLQRVideoRecordView = finder.castView(finder.findOptionalView(source, R.id.LQRVideoRecordView, null), R.id.LQRVideoRecordView, "field 'mLQRVideoRecordView'");
        // iv_back, iv_turn and iv_scale have no field in the fragment, so only their click
        // listener is set up.
        view = finder.findOptionalView(source, R.id.iv_back, null);
        if (view != null) {
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
        }
        view = finder.findOptionalView(source, R.id.iv_turn, null);
        if (view != null) {
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
        }
        view = finder.findOptionalView(source, R.id.iv_scale, null);
        if (view != null) {
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
        }
    }

    /**
     * Clears exactly the fields that bind assigned; the three listener-only views need nothing
     * here.
     */
    @Override
    public void unbind(T target) {
        target.ivVideo = null;
        target.llNext = null;
        target.tvTime = null;
        target.rlTop = null;
        target.mLQRVideoRecordView = null;
    }
}
