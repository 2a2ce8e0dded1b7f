/*
 * Wires the QR code screen: stores the image view in ivEwm and, when tv_save exists, sends its
 * clicks to the activity's onViewClicked through a listener that ignores rapid repeat taps. Unbind
 * clears only ivEwm.
 */
package com.telderel.artizstudio.ui.view.activity.tab2;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.telderel.artizstudio.R;

public class Tab2_SeatEWMActivity$$ViewBinder<T extends Tab2_SeatEWMActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
  target.ivEwm = finder.castView(finder.findOptionalView(source, R.id.iv_ewm, null), R.id.iv_ewm, "field 'ivEwm'");
    View view;
    view = finder.findOptionalView(source, R.id.tv_save, null);
    // Without the button in the layout no listener is set, so the save action cannot be reached.
    if (view != null) {
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked();
        }
      });
    }
  }

  @Override
  public void unbind(T target) {
    target.ivEwm = null;
  }
}
