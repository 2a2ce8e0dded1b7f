/*
 * Fills and clears the five view fields of a ResourceItemViewHolder for ButterKnife, reached
 * through ButterKnife.bind in the holder's constructor.
 */
package com.telderel.artizstudio.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.telderel.artizstudio.R;

public class ProductLikeResourceAdapter$ResourceItemViewHolder$$ViewBinder<T extends ProductLikeResourceAdapter.ResourceItemViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each lookup is optional, so a layout without an id leaves that field null rather than
        // throwing.
        view = finder.findOptionalView(source, R.id.iv_picture, null);
        target.ivPicture = finder.castView(view, R.id.iv_picture, "field 'ivPicture'");
        view = finder.findOptionalView(source, R.id.iv_choice_flag, null);
        target.ivChoiceFlag = finder.castView(view, R.id.iv_choice_flag, "field 'ivChoiceFlag'");
        view = finder.findOptionalView(source, R.id.tv_title, null);
        target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        view = finder.findOptionalView(source, R.id.tv_price, null);
        target.tvPrice = finder.castView(view, R.id.tv_price, "field 'tvPrice'");
        view = finder.findOptionalView(source, R.id.root_resource, null);
        // rootView keeps the View type, so it is assigned without castView.
        target.rootView = view;
    }

    @Override
    public void unbind(T target) {
        target.ivPicture = null;
        target.ivChoiceFlag = null;
        target.tvTitle = null;
        target.tvPrice = null;
        target.rootView = null;
    }
}
