/*
 * Binds Tab0_AllCommentActivity for ButterKnife. bind looks up the comment list and the refresh
 * layout as optional views and stores them in the target's fields, which stay null if the layout
 * lacks an id. unbind clears both, and no click listeners are set.
 */
package com.telderel.artizstudio.ui.view.activity.tab0;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.telderel.artizstudio.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class Tab0_AllCommentActivity$$ViewBinder<T extends Tab0_AllCommentActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findOptionalView(source, R.id.rv_comment, null);
    target.rvComment = finder.castView(view, R.id.rv_comment, "field 'rvComment'");
    view = finder.findOptionalView(source, R.id.refresh_layout, null);
    target.refresh = finder.castView(view, R.id.refresh_layout, "field 'refresh'");
  }

  @Override
  public void unbind(T target) {
    target.rvComment = null;
    target.refresh = null;
  }
}
