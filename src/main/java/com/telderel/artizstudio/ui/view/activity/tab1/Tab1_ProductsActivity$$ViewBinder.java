/*
 * Wires the product list screen's view fields and click handlers. bind looks up each view by
 * resource id in the source, stores it on the target activity, and gives the four tappable views a
 * click listener that calls onViewClicked. unbind clears every field again. The target's fields
 * stay unset until bind has run.
 */
package com.telderel.artizstudio.ui.view.activity.tab1;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.telderel.artizstudio.R;
import com.telderel.artizstudio.ui.widget.MenuBar;
import com.telderel.artizstudio.ui.widget.PlaceHolderLinearLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class Tab1_ProductsActivity$$ViewBinder<T extends Tab1_ProductsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One reusable local holds each looked-up view in turn, so each listener block has to follow
    // its own lookup, because it reads this variable.
    View view;
    // Every lookup is optional: a missing id yields a null view, and the listener block below is
    // then skipped instead of failing.
    view = finder.findOptionalView(source, R.id.tv_type, null);
    target.tvType = finder.castView(view, R.id.tv_type, "field 'tvType'");
    if (view != null) {
      // DebouncingOnClickListener suppresses rapid repeated taps. All four listeners call the same
      // handler, which tells the buttons apart by the id of the view passed in.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    }
    // The list, the refresh container and the menu bar get no listener here; the activity attaches
    // its own in initData.
    view = finder.findOptionalView(source, R.id.rv, null);
    target.rv = finder.castView(view, R.id.rv, "field 'rv'");
    view = finder.findOptionalView(source, R.id.refresh, null);
    target.refresh = finder.castView(view, R.id.refresh, "field 'refresh'");
    view = finder.findOptionalView(source, R.id.tv_news, null);
    target.tvNews = finder.castView(view, R.id.tv_news, "field 'tvNews'");
    if (view != null) {
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    }
    view = finder.findOptionalView(source, R.id.tv_price, null);
    target.tvPrice = finder.castView(view, R.id.tv_price, "field 'tvPrice'");
    if (view != null) {
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    }
    view = finder.findOptionalView(source, R.id.iv_price, null);
    target.ivPrice = finder.castView(view, R.id.iv_price, "field 'ivPrice'");
    if (view != null) {
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    }
    // viewLine is declared as a plain View, so the found view is stored without a castView call.
    view = finder.findOptionalView(source, R.id.view_line, null);
    target.viewLine = view;
    view = finder.findOptionalView(source, R.id.menu_bar, null);
    target.menuBar = finder.castView(view, R.id.menu_bar, "field 'menuBar'");
    view = finder.findOptionalView(source, R.id.place_holder, null);
    target.placeHolder = finder.castView(view, R.id.place_holder, "field 'placeHolder'");
  }

  @Override
  public void unbind(T target) {
    // Nulls each field bound above so the activity no longer references the views. The click
    // listeners set in bind are not removed.
    target.tvType = null;
    target.rv = null;
    target.refresh = null;
    target.tvNews = null;
    target.tvPrice = null;
    target.ivPrice = null;
    target.viewLine = null;
    target.menuBar = null;
    target.placeHolder = null;
  }
}
