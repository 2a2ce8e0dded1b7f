/*
 * Connects a MessageActivity to its layout. It stores the empty-state view, the root container,
 * the refresh layout and the list, and sends clicks on the go-home view to the target's onClick.
 * Each lookup is optional, so a missing view leaves its field null or its click unset.
 */
package com.telderel.artizstudio.ui.view.activity.common;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.telderel.artizstudio.R;

public class MessageActivity$$ViewBinder<T extends com.telderel.artizstudio.ui.view.activity.common.MessageActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findOptionalView(source, R.id.layout_empty, null);
    // The field's type is plain View, so the found view is assigned without a cast.
    target.viewEmpty = view;
    view = finder.findOptionalView(source, R.id.layout_root, null);
    target.rootView = finder.castView(view, R.id.layout_root, "field 'rootView'");
    view = finder.findOptionalView(source, R.id.refresh_layout, null);
    target.refresh = finder.castView(view, R.id.refresh_layout, "field 'refresh'");
    view = finder.findOptionalView(source, R.id.recycler_view, null);
    target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
    view = finder.findOptionalView(source, R.id.tv_go_home, null);
    if (view != null) {
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          // The click is debounced, so a rapid double tap posts the go-home event only once.
          target.onClick(p0);
        }
      });
    }
  }

  @Override public void unbind(T target) {
    target.viewEmpty = null;
    target.rootView = null;
    target.refresh = null;
    target.recyclerView = null;
  }
}
