/*
 * Connects the seat list screen's views to its activity: the RecyclerView and search field go into
 * the target's fields, and five tappable views send clicks to target.onViewClicked. Each listener
 * is a DebouncingOnClickListener, so every button shares one handler but rapid repeat taps are
 * filtered. Every lookup is optional, so an id missing from the layout skips its click wiring
 * instead of failing. unbind clears only the two stored view fields; the listeners stay on the
 * views.
 */
package com.telderel.artizstudio.ui.view.activity.tab2;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.telderel.artizstudio.R;
import com.telderel.artizstudio.ui.widget.ClearEditText;

public class Tab2_SeatListActivity$$ViewBinder<T extends Tab2_SeatListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The list view is stored on the target because initData later attaches the adapter and layout
    // manager to it.
    view = finder.findOptionalView(source, R.id.rv, null);
    target.rv = (RecyclerView) finder.castView(view, R.id.rv, "field 'rv'");
    view = finder.findOptionalView(source, R.id.et_search, null);
    target.etSearch = (ClearEditText) finder.castView(view, R.id.et_search, "field 'etSearch'");
    // This is the first of five click bindings. Each one passes the clicked view, so onViewClicked
    // can tell them apart by id.
    view = finder.findOptionalView(source, R.id.iv_back, null);
    if (view != null) {
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.onViewClicked(clickedView);
        }
      });
    }
    view = finder.findOptionalView(source, R.id.tv_add_table, null);
    if (view != null) {
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.onViewClicked(clickedView);
        }
      });
    }
    view = finder.findOptionalView(source, R.id.tv_preview, null);
    if (view != null) {
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.onViewClicked(clickedView);
        }
      });
    }
    view = finder.findOptionalView(source, R.id.tv_erweima, null);
    if (view != null) {
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.onViewClicked(clickedView);
        }
      });
    }
    view = finder.findOptionalView(source, R.id.tv_search_table, null);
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
    target.rv = null;
    target.etSearch = null;
  }
}
