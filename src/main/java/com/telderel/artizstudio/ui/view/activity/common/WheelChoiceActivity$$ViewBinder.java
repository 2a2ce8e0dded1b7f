/*
 * Binds WheelChoiceActivity's views for ButterKnife. bind looks up the wheel, the outer layout and
 * the OK view in the source, stores the wheel in the target's field, and routes clicks on all
 * three through debouncing listeners to the target's single onClick, which tells them apart by id.
 * unbind clears the only stored field.
 */
package com.telderel.artizstudio.ui.view.activity.common;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.telderel.artizstudio.R;
import com.telderel.artizstudio.ui.widget.wheel.WheelView;

public class WheelChoiceActivity$$ViewBinder<T extends WheelChoiceActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is missing from the layout, and the description string is
    // used only in that error message; castView then casts the same view to the wheelView field's
    // type.
    view = finder.findRequiredView(source, R.id.wheel_view, "method 'onClick'");
    target.wheelView = finder.castView(view, R.id.wheel_view, "field 'wheelView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_parent, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_ok, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the wheel is held in a field; the layout and OK views are reached only through their
    // listeners, so there is nothing else to clear.
    target.wheelView = null;
  }
}
