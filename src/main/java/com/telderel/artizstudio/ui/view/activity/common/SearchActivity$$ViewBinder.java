/*
 * Connects the search screen's views and click handlers to a SearchActivity instance. bind looks
 * up each id as optional and assigns the view to its field, casting it where the field has a
 * narrower type. For view_empty, tv_cancel and tv_history_clean it also attaches a debouncing
 * listener that forwards the click to target.onClick, which switches on the view id. unbind clears
 * the eleven view fields.
 */
package com.telderel.artizstudio.ui.view.activity.common;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.telderel.artizstudio.R;

public class SearchActivity$$ViewBinder<T extends SearchActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findOptionalView(source, R.id.edit_search, null);
    target.editSearch = finder.castView(view, R.id.edit_search, "field 'editSearch'");
    view = finder.findOptionalView(source, R.id.view_empty, null);
    // viewEmpty and layoutSearchNormal are declared as plain View, so no cast is needed. This same
    // view also receives a click listener just below.
    target.viewEmpty = view;
    // A listener is attached only when the view exists, because an optional lookup yields null for
    // a missing id.
    if (view != null) {
      // The debouncing wrapper keeps a burst of taps from reaching onClick more than once at a
      // time.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }
    view = finder.findOptionalView(source, R.id.layout_search_normal, null);
    target.layoutSearchNormal = view;
    view = finder.findOptionalView(source, R.id.layout_hot_search_normal, null);
    target.layoutHotSearchNormal = finder.castView(view, R.id.layout_hot_search_normal, "field 'layoutHotSearchNormal'");
    view = finder.findOptionalView(source, R.id.layout_history_title, null);
    target.layoutHistoryTitle = finder.castView(view, R.id.layout_history_title, "field 'layoutHistoryTitle'");
    view = finder.findOptionalView(source, R.id.layout_history_content, null);
    target.layoutHistoryContent = finder.castView(view, R.id.layout_history_content, "field 'layoutHistoryContent'");
    view = finder.findOptionalView(source, R.id.layout_search_empty, null);
    target.layoutSearchEmpty = finder.castView(view, R.id.layout_search_empty, "field 'layoutSearchEmpty'");
    view = finder.findOptionalView(source, R.id.layout_hot_search_empty, null);
    target.layoutHotSearchEmpty = finder.castView(view, R.id.layout_hot_search_empty, "field 'layoutHotSearchEmpty'");
    view = finder.findOptionalView(source, R.id.ll_content, null);
    target.llContent = finder.castView(view, R.id.ll_content, "field 'llContent'");
    view = finder.findOptionalView(source, R.id.viewpager_tab, null);
    target.viewpagerTab = finder.castView(view, R.id.viewpager_tab, "field 'viewpagerTab'");
    view = finder.findOptionalView(source, R.id.viewpager, null);
    target.viewpager = finder.castView(view, R.id.viewpager, "field 'viewpager'");
    // tv_cancel and tv_history_clean have no fields; they are looked up only so they can receive
    // click listeners.
    view = finder.findOptionalView(source, R.id.tv_cancel, null);
    if (view != null) {
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }
    view = finder.findOptionalView(source, R.id.tv_history_clean, null);
    if (view != null) {
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }
  }

  /**
   * Only the fields are cleared; the click listeners stay attached to their views.
   */
  @Override
  public void unbind(T target) {
    target.editSearch = null;
    target.viewEmpty = null;
    target.layoutSearchNormal = null;
    target.layoutHotSearchNormal = null;
    target.layoutHistoryTitle = null;
    target.layoutHistoryContent = null;
    target.layoutSearchEmpty = null;
    target.layoutHotSearchEmpty = null;
    target.llContent = null;
    target.viewpagerTab = null;
    target.viewpager = null;
  }
}
