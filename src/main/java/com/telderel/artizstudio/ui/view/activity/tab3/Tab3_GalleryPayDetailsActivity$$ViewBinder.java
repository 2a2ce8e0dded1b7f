/*
 * Binds the payment-details screen's list and placeholder views into an activity by id, leaving a
 * field null when its id is absent. unbind clears both fields so the activity no longer holds
 * those views.
 */
package com.telderel.artizstudio.ui.view.activity.tab3;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.telderel.artizstudio.R;
import com.telderel.artizstudio.ui.widget.PlaceHolderLinearLayout;

public class Tab3_GalleryPayDetailsActivity$$ViewBinder<T extends Tab3_GalleryPayDetailsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is optional, and castView's label names the field in the error raised when the
    // view has another type.
    view = finder.findOptionalView(source, R.id.rv, null);
    target.rv = (RecyclerView) finder.castView(view, R.id.rv, "field 'rv'");
    view = finder.findOptionalView(source, R.id.place_holder, null);
    target.placeHolder = (PlaceHolderLinearLayout) finder.castView(view, R.id.place_holder, "field 'placeHolder'");
  }

  @Override
  public void unbind(T target) {
    target.rv = null;
    target.placeHolder = null;
  }
}
