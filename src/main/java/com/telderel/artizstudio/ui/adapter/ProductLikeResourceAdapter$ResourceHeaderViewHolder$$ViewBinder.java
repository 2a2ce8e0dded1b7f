/*
 * Fills and clears the three view fields of a ResourceHeaderViewHolder for ButterKnife, reached
 * through ButterKnife.bind in the holder's constructor.
 */
package com.telderel.artizstudio.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.telderel.artizstudio.R;

public class ProductLikeResourceAdapter$ResourceHeaderViewHolder$$ViewBinder<T extends ProductLikeResourceAdapter.ResourceHeaderViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findOptionalView yields null instead of failing when an id is absent, which matches the
        // @Nullable fields.
        view = finder.findOptionalView(source, R.id.tv_group_title, null);
        target.tvTitle = finder.castView(view, R.id.tv_group_title, "field 'tvTitle'");
        view = finder.findOptionalView(source, R.id.tv_group_more, null);
        target.tvMore = finder.castView(view, R.id.tv_group_more, "field 'tvMore'");
        view = finder.findOptionalView(source, R.id.divide_top, null);
        // divideTop is a plain View, so no cast is needed.
        target.divideTop = view;
    }

    @Override
    public void unbind(T target) {
        target.tvTitle = null;
        target.tvMore = null;
        target.divideTop = null;
    }
}
