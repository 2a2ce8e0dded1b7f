/*
 * Binds the gallery fragment's views: bind looks up the type label, grid and header layout as
 * optional views and stores them on the target, and sends debounced clicks on the type label,
 * close icon and next button to the target's onViewClicked; unbind clears the three stored fields.
 */
package com.telderel.artizstudio.ui.view.fragment.tab2;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.telderel.artizstudio.R;

public class Tab2_PublishGalleryFragment$$ViewBinder<T extends Tab2_PublishGalleryFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every lookup is optional and each setOnClickListener sits behind a null check, so a layout
    // without one of these ids gets no listener for it.
    view = finder.findOptionalView(source, R.id.tv_type, null);
    target.tvType = finder.castView(view, R.id.tv_type, "field 'tvType'");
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
    view = finder.findOptionalView(source, R.id.rl, null);
    target.rl = finder.castView(view, R.id.rl, "field 'rl'");
    view = finder.findOptionalView(source, R.id.iv_close, null);
    if (view != null) {
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    }
    view = finder.findOptionalView(source, R.id.tv_next, null);
    if (view != null) {
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    }
  }

  @Override
  public void unbind(T target) {
    // Only the field references are dropped; listeners set in bind stay on the views.
    target.tvType = null;
    target.rv = null;
    target.rl = null;
  }
}
