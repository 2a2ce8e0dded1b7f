/*
 * Binds the category chooser's top bar, list, root layout and top spacer to its activity. Taps on
 * the root layout and on the add-type view both go to the single onViewClicked, which tells them
 * apart by view id. unbind clears the four view fields.
 */
package com.telderel.artizstudio.ui.view.activity.tab3;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.telderel.artizstudio.R;
import com.telderel.artizstudio.ui.widget.CommonTopBar;

public class NoteChooseTypeActivity$$ViewBinder<T extends NoteChooseTypeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.topbar = (CommonTopBar) finder.castView((View) finder.findOptionalView(source, R.id.topbar, null), R.id.topbar, "field 'topbar'");
    target.rv = (RecyclerView) finder.castView((View) finder.findOptionalView(source, R.id.rv, null), R.id.rv, "field 'rv'");
    View view;
    // One lookup both stores the root layout and gives it a listener; if the view is missing,
    // llRoot stays null and no listener is set.
    view = (View) finder.findOptionalView(source, R.id.ll_root, null);
    target.llRoot = (LinearLayout) finder.castView(view, R.id.ll_root, "field 'llRoot'");
    if (view != null) {
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0) {
          target.onViewClicked(p0);
        }
      });
    }
    // viewTop gets no listener; the activity only shows or hides it.
    target.viewTop = (View) finder.findOptionalView(source, R.id.view_top, null);
    view = (View) finder.findOptionalView(source, R.id.tv_add_type, null);
    if (view != null) {
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0) {
          target.onViewClicked(p0);
        }
      });
    }
  }

  @Override
  public void unbind(T target) {
    target.topbar = null;
    target.rv = null;
    target.llRoot = null;
    target.viewTop = null;
  }
}
