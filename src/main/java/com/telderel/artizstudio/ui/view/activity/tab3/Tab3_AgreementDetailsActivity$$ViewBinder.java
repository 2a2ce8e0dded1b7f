/*
 * Binds the agreement detail screen's top bar and zoomable image view to the activity's fields by
 * id, and nulls both again on unbind.
 */
package com.telderel.artizstudio.ui.view.activity.tab3;

import android.view.View;

import butterknife.ButterKnife;

import com.github.chrisbanes.photoview.PhotoView;
import com.telderel.artizstudio.R;
import com.telderel.artizstudio.ui.widget.CommonTopBar;

public class Tab3_AgreementDetailsActivity$$ViewBinder<T extends Tab3_AgreementDetailsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Either view may be absent from the layout, which is why the matching fields are declared
    // @Nullable.
    view = finder.findOptionalView(source, R.id.topBar, null);
    target.topBar = (CommonTopBar) finder.castView(view, R.id.topBar, "field 'topBar'");
    view = finder.findOptionalView(source, R.id.iv, null);
    target.iv = (PhotoView) finder.castView(view, R.id.iv, "field 'iv'");
  }

  @Override
  public void unbind(T target) {
    target.topBar = null;
    target.iv = null;
  }
}
