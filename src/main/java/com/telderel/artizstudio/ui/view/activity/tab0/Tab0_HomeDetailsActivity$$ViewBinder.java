/*
 * Wires the home details screen's views into its activity. bind looks up each of the four ids in
 * the source as an optional view, so an id missing from the layout leaves its field null instead
 * of throwing. unbind clears the same fields. The call and service text views also get click
 * listeners that forward to the activity's onViewClicked, which tells them apart by view id.
 */
package com.telderel.artizstudio.ui.view.activity.tab0;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.telderel.artizstudio.R;
import com.telderel.artizstudio.ui.widget.CommonTopBar;

public class Tab0_HomeDetailsActivity$$ViewBinder<T extends Tab0_HomeDetailsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findOptionalView(source, R.id.topbar, null);
    target.topBar = finder.castView(view, R.id.topbar, "field 'topBar'");
    view = finder.findOptionalView(source, R.id.tv_call_400, null);
    target.tvCall400 = finder.castView(view, R.id.tv_call_400, "field 'tvCall400'");
    // A listener is attached only when the view was found, and the debouncing listener filters
    // rapid repeated clicks.
    if (view != null) {
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    }
    view = finder.findOptionalView(source, R.id.tv_53_service, null);
    target.tv53Service = finder.castView(view, R.id.tv_53_service, "field 'tv53Service'");
    if (view != null) {
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    }
    view = finder.findOptionalView(source, R.id.rv, null);
    target.rv = finder.castView(view, R.id.rv, "field 'rv'");
  }

  @Override
  public void unbind(T target) {
    target.topBar = null;
    target.tvCall400 = null;
    target.tv53Service = null;
    target.rv = null;
  }
}
