/*
 * Binds the happiness time screen's views from the given source. The recycler view, refresh
 * layout, empty-state layout and top bar are each looked up as optional and cast into the
 * activity's fields. The model-choose button, when present, forwards taps to onViewClicked. unbind
 * clears the four view fields.
 */
package com.telderel.artizstudio.ui.view.activity.tab3;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.telderel.artizstudio.R;
import com.telderel.artizstudio.ui.widget.CommonTopBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

// Generated code from Butter Knife. Do not modify!
public class Tab3_HappinessTimeActivity$$ViewBinder<T extends com.telderel.artizstudio.ui.view.activity.tab3.Tab3_HappinessTimeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findOptionalView(source, R.id.recycler_view, null);
    target.recyclerView = (RecyclerView) finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
    view = finder.findOptionalView(source, R.id.refresh_layout, null);
    target.refresh = (SmartRefreshLayout) finder.castView(view, R.id.refresh_layout, "field 'refresh'");
    view = finder.findOptionalView(source, R.id.rl_no_date, null);
    target.rlNoDate = (RelativeLayout) finder.castView(view, R.id.rl_no_date, "field 'rlNoDate'");
    view = finder.findOptionalView(source, R.id.topbar, null);
    target.topbar = (CommonTopBar) finder.castView(view, R.id.topbar, "field 'topbar'");
    view = finder.findOptionalView(source, R.id.tv_model_choose, null);
    // The click handler is attached only if tv_model_choose exists in the layout; without it, that
    // id is ignored.
    if (view != null) {
      // DebouncingOnClickListener drops further taps that arrive right after one it has handled,
      // so a fast double tap opens the model screen only once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onViewClicked();
        }
      });
    }
  }

  @Override public void unbind(T target) {
    target.recyclerView = null;
    target.refresh = null;
    target.rlNoDate = null;
    target.topbar = null;
  }
}
