/*
 * Copies the coupon list and its placeholder from the source into the fragment's fields on bind,
 * and nulls them on unbind. Both lookups are optional, which matches the @Nullable fields.
 */
package com.telderel.artizstudio.ui.view.fragment.tab0;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.telderel.artizstudio.R;
import com.telderel.artizstudio.ui.widget.PlaceHolderLinearLayout;

public class Tab0_CouponFragment$$ViewBinder<T extends Tab0_CouponFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findOptionalView(source, R.id.rv, null);
    target.rv = finder.castView(view, R.id.rv, "field 'rv'");
    view = finder.findOptionalView(source, R.id.placeHolder, null);
    target.placeHolder = finder.castView(view, R.id.placeHolder, "field 'placeHolder'");
  }

  @Override
  public void unbind(T target) {
    target.rv = null;
    target.placeHolder = null;
  }
}
