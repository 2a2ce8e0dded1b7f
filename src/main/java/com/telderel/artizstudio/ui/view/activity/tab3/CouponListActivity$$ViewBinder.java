/*
 * Binds the coupon screen's list, refresh layout, empty view and exchange input by id. A field
 * stays null when its view is absent. The exchange button is wired through a debouncing listener,
 * and unbind nulls the four fields.
 */
package com.telderel.artizstudio.ui.view.activity.tab3;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.telderel.artizstudio.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CouponListActivity$$ViewBinder<T extends CouponListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findOptionalView(source, R.id.recycler_view, null);
    target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
    view = finder.findOptionalView(source, R.id.refresh_layout, null);
    target.refresh = finder.castView(view, R.id.refresh_layout, "field 'refresh'");
    view = finder.findOptionalView(source, R.id.view_empty, null);
    target.emptyView = view;
    view = finder.findOptionalView(source, R.id.edit_exchange, null);
    target.editText = finder.castView(view, R.id.edit_exchange, "field 'editText'");
    view = finder.findOptionalView(source, R.id.btn_exchange, null);
    if (view != null) {
      // Both click methods bound to the button run in turn. The view-taking one switches on no
      // ids, so the exchange request comes only from the no-argument one.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
          target.onClick();
        }
      });
    }
  }

  @Override public void unbind(T target) {
    target.recyclerView = null;
    target.refresh = null;
    target.emptyView = null;
    target.editText = null;
  }
}
