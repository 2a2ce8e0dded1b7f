/*
 * Copies the views of the order layout into the fragment's fields by id, and clears them again.
 * bind uses findOptionalView, so an absent id leaves its field null. castView casts the view to
 * the field's type. unbind nulls all six fields that bind set.
 */
package com.telderel.artizstudio.ui.view.fragment.tab3;

import android.view.View;

import butterknife.ButterKnife;

import com.telderel.artizstudio.R;

public class Tab3_ServiceProcessOrderFragment$$ViewBinder<T extends com.telderel.artizstudio.ui.view.fragment.tab3.Tab3_ServiceProcessOrderFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The null third argument is the optional lookup that matches the @Nullable fields.
    view = finder.findOptionalView(source, R.id.rv, null);
    target.rv = finder.castView(view, R.id.rv, "field 'rv'");
    view = finder.findOptionalView(source, R.id.place_holder, null);
    target.placeHolder = finder.castView(view, R.id.place_holder, "field 'placeHolder'");
    view = finder.findOptionalView(source, R.id.cardView, null);
    target.cardView = finder.castView(view, R.id.cardView, "field 'cardView'");
    view = finder.findOptionalView(source, R.id.rl_root, null);
    target.rlRoot = finder.castView(view, R.id.rl_root, "field 'rlRoot'");
    view = finder.findOptionalView(source, R.id.tv_amount, null);
    target.tvAmount = finder.castView(view, R.id.tv_amount, "field 'tvAmount'");
    view = finder.findOptionalView(source, R.id.tv_pay, null);
    target.tvPay = finder.castView(view, R.id.tv_pay, "field 'tvPay'");
  }

  @Override
  public void unbind(T target) {
    // Has to mirror bind field for field, or a view would outlive the fragment's view.
    target.rv = null;
    target.placeHolder = null;
    target.cardView = null;
    target.rlRoot = null;
    target.tvAmount = null;
    target.tvPay = null;
  }
}
