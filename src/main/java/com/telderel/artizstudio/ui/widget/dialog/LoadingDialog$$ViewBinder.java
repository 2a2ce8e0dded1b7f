/*
 * ButterKnife view binder for LoadingDialog. bind looks up the circle and center images by id in
 * the source and assigns them to the dialog's package-private fields; findRequiredView fails if
 * either id is missing from the layout. unbind clears both fields so the views are no longer
 * referenced.
 */
package com.telderel.artizstudio.ui.widget.dialog;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.telderel.artizstudio.R;

public class LoadingDialog$$ViewBinder<T extends LoadingDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_circle, "field 'ivCircle'");
    // castView checks the found view against the declared ImageView type and reports the field
    // name on mismatch.
    target.ivCircle = (ImageView) finder.castView(view, R.id.iv_circle, "field 'ivCircle'");
    view = finder.findRequiredView(source, R.id.iv_center, "field 'ivCenter'");
    target.ivCenter = (ImageView) finder.castView(view, R.id.iv_center, "field 'ivCenter'");
  }

  @Override public void unbind(T target) {
    target.ivCircle = null;
    target.ivCenter = null;
  }
}
