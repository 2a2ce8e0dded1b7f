/*
 * Binds the fragment's city label and list by looking up each view optionally in the source,
 * casting it into the target's field and wiring the label's click to onViewClicked; unbind clears
 * both fields.
 */
package com.telderel.artizstudio.ui.view.fragment.tab2;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.telderel.artizstudio.R;

public class Tab2_StoreInfoFragment$$ViewBinder<T extends com.telderel.artizstudio.ui.view.fragment.tab2.Tab2_StoreInfoFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findOptionalView(source, R.id.tv_city, null);
    target.tvCity = finder.castView(view, R.id.tv_city, "field 'tvCity'");
    // The optional lookup may return null, so the debounced click handler is attached only when
    // the label exists.
    if (view != null) {
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked();
        }
      });
    }
    view = finder.findOptionalView(source, R.id.rv, null);
    target.rv = finder.castView(view, R.id.rv, "field 'rv'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields drops the target's references to the bound views.
    target.tvCity = null;
    target.rv = null;
  }
}
