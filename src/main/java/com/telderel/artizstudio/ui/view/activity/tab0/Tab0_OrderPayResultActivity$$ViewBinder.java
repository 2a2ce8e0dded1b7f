/*
 * Shows the result page's top bar, result icon, result text, action button, product container and
 * refresh layout by looking each one up in the given source and storing it on the activity's
 * fields. It also attaches debounced click listeners to the action button and the home button, and
 * both listeners forward to the activity's onClick. Every lookup is optional, so a missing view
 * leaves its field null and skips its listener. unbind clears the six fields but leaves the
 * listeners attached.
 */
package com.telderel.artizstudio.ui.view.activity.tab0;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.telderel.artizstudio.R;
import com.telderel.artizstudio.ui.widget.CommonTopBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class Tab0_OrderPayResultActivity$$ViewBinder<T extends Tab0_OrderPayResultActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // CommonTopBar
    view = finder.findOptionalView(source, R.id.common_top_bar, null);
    target.topBar = finder.castView(view, R.id.common_top_bar, "field 'topBar'");
    // ImageView
    view = finder.findOptionalView(source, R.id.iv_result, null);
    target.ivResult = finder.castView(view, R.id.iv_result, "field 'ivResult'");
    // TextView
    view = finder.findOptionalView(source, R.id.tv_result, null);
    target.tvResult = finder.castView(view, R.id.tv_result, "field 'tvResult'");
    // Button
    view = finder.findOptionalView(source, R.id.btn_action, null);
    target.button = finder.castView(view, R.id.btn_action, "field 'button'");
    // The action button lookup is optional, so this null check keeps a layout without btn_action
    // from throwing when the listener is attached.
    if (view != null) {
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
    }
    // View
    view = finder.findOptionalView(source, R.id.product_layout_root, null);
    // productView is stored as a plain View with no cast, so a view of any type with this id is
    // accepted.
    target.productView = view;
    // SmartRefreshLayout
    view = finder.findOptionalView(source, R.id.refresh_layout, null);
    target.refresh = finder.castView(view, R.id.refresh_layout, "field 'refresh'");
    // Find and bind OnClick listener #2 for method onClick
    view = finder.findOptionalView(source, R.id.btn_home, null);
    if (view != null) {
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
    }
  }

  @Override
  public void unbind(T target) {
    target.topBar = null;
    target.ivResult = null;
    target.tvResult = null;
    target.button = null;
    target.productView = null;
    target.refresh = null;
  }
}
