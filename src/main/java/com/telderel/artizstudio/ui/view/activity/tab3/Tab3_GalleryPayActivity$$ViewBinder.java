/*
 * Connects the pay screen's views to an activity: bind looks up each view by id in the given
 * source, casts it into the matching field, and wires the pay button's click to onViewClicked.
 * unbind clears the four view fields.
 */
package com.telderel.artizstudio.ui.view.activity.tab3;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.telderel.artizstudio.R;

public class Tab3_GalleryPayActivity$$ViewBinder<T extends Tab3_GalleryPayActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findOptionalView gives null for an id that is absent, so each field may end up null. The
    // label string names the field in the error raised when the view has the wrong type.
    view = finder.findOptionalView(source, R.id.tv_total_amount, null);
    target.tvTotalAmount = (TextView) finder.castView(view, R.id.tv_total_amount, "field 'tvTotalAmount'");
    view = finder.findOptionalView(source, R.id.tv_to_get_money, null);
    target.tvToGetMoney = (TextView) finder.castView(view, R.id.tv_to_get_money, "field 'tvToGetMoney'");
    view = finder.findOptionalView(source, R.id.et_to_pay_money, null);
    target.etToPayMoney = (EditText) finder.castView(view, R.id.et_to_pay_money, "field 'etToPayMoney'");
    view = finder.findOptionalView(source, R.id.tv_remain_money, null);
    target.tvRemainMoney = (TextView) finder.castView(view, R.id.tv_remain_money, "field 'tvRemainMoney'");
    view = finder.findOptionalView(source, R.id.tv_to_pay, null);
    // The listener is attached only when the pay button exists. The debouncing listener drops
    // rapid repeat clicks.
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
    // Only the fields are released; the click listener stays on the button view.
    target.tvTotalAmount = null;
    target.tvToGetMoney = null;
    target.etToPayMoney = null;
    target.tvRemainMoney = null;
  }
}
