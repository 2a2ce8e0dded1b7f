/*
 * Attaches the store screen's top-left image to its activity field and sends its clicks,
 * debounced, to target.onViewClicked. If the layout lacks that id, no listener is set. unbind
 * clears only the field.
 */
package com.telderel.artizstudio.ui.view.activity.tab2;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.telderel.artizstudio.R;

public class Tab2_StoreActivity$$ViewBinder<T extends Tab2_StoreActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findOptionalView(source, R.id.top_bar_left_img, null);
    // The same looked-up view is both stored and given the listener.
    target.top_bar_left_img = (ImageView) finder.castView(view, R.id.top_bar_left_img, "field 'top_bar_left_img'");
    if (view != null) {
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.onViewClicked(clickedView);
        }
      });
    }
  }

  @Override
  public void unbind(T target) {
    // Clears the only field this binder assigned.
    target.top_bar_left_img = null;
  }
}
